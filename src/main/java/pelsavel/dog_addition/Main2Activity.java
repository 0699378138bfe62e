/*
 * Runs a timed lesson: it plays the lecture audio, starts a talking animation, and steps through a
 * chain of delayed runnables in step with the audio. The chain builds the text "6 + 2 = 8", then
 * shows ball pictures and a stars animation, then the text "4 + 8 = 12", and finally a hand
 * picture. timer9 runs on its own and stops the talking animation. Every delay counts from
 * onStart, where both chains begin. Pausing, exiting or pressing back stops the audio and returns
 * to FirstActivity, and onDestroy clears pending steps and releases the player.
 */
package pelsavel.dog_addition;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Main2Activity extends Activity {

    public String letter;
    private int level;
    private int answer;
    private String say;
    private String check;
    private int randlimit;
    private MediaPlayer mPlayer;
    /**
     * Set to 1 once the matching animation has started. timer9 checks anim1 so that stop is only
     * called on an animation that exists.
     */
    private int anim1 = 0;
    private int anim2 = 0;
    /**
     * Held so that timer9 can stop the talking animation later.
     */
    private AnimationDrawable myanimation1;
    private AnimationDrawable myanimation2;
    /**
     * Every lesson step is posted to this one handler, so onDestroy can cancel them all with a
     * single call.
     */
    private Handler handler = new Handler();
    private int n1 = 0;
    private int n2 = 0;
    private int first = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    private void DoAnimationTalk()
    {
        ImageView imageView3 = (ImageView) findViewById(R.id.shiva4);
        imageView3.setBackgroundResource(R.drawable.talk);
        // The cast requires the drawable to be an animation list, otherwise it throws
        // ClassCastException.
        myanimation1  = (AnimationDrawable) imageView3.getBackground();
        myanimation1.start();
        anim1 = 1;
    }

    private void DoAnimationStars()
    {
        ImageView imageView4 = (ImageView) findViewById(R.id.blank1);
        imageView4.setBackgroundResource(R.drawable.stars);
        // Replaces whatever background blank1 had with the stars animation.
        myanimation2  = (AnimationDrawable) imageView4.getBackground();
        myanimation2.start();
        anim2 = 1;
    }

    /**
     * The chain's cumulative times from onStart are 15.5 s for "+", then 34 s, 39.3 s, 59.3 s,
     * 72.3 s, 95.8 s, 97.3 s, 109.3 s, 131.3 s and 141.3 s for the hand.
     */
    public void timer1(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final TextView textView = (TextView) findViewById(R.id.text38);
                textView.setText("+");
                // text38 is made visible here and hidden again in timer5.
                textView.setVisibility(View.VISIBLE);
                timer2();
            }
        }, 15500);
    }

    public void timer2(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final TextView textView = (TextView) findViewById(R.id.text38);
                textView.setText("6 + 2");
                timer3();
            }
        }, 18500);
    }

    public void timer3(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final TextView textView = (TextView) findViewById(R.id.text38);
                textView.setText("6 + 2 =");
                timer4();
            }
        }, 5300);
    }

    public void timer4(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final TextView textView = (TextView) findViewById(R.id.text38);
                textView.setText("6 + 2 = 8");
                timer5();
            }
        }, 20000);
    }

    public void timer5(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final TextView textView = (TextView) findViewById(R.id.text38);
                // The text is hidden while the ball pictures show the same sum.
                textView.setVisibility(View.INVISIBLE);
                final ImageView imageView4 = (ImageView) findViewById(R.id.blank1);
                imageView4.setBackgroundResource(R.drawable.sixballs);
                final ImageView imageView5 = (ImageView) findViewById(R.id.blank2);
                imageView5.setBackgroundResource(R.drawable.plus);
                final ImageView imageView6 = (ImageView) findViewById(R.id.blank3);
                imageView6.setBackgroundResource(R.drawable.twoballs);
                timer6();
            }
        }, 13000);
    }

    public void timer6(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final ImageView imageView6 = (ImageView) findViewById(R.id.blank3);
                // The next two steps, 1.5 s apart, swap blank3 through two more pictures.
                imageView6.setBackgroundResource(R.drawable.twoballsb);
                timer7();
            }
        }, 23500);
    }

    public void timer7(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final ImageView imageView6 = (ImageView) findViewById(R.id.blank3);
                imageView6.setBackgroundResource(R.drawable.twoballsc);
                timer8();
            }
        }, 1500);
    }

    public void timer8(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final ImageView imageView6 = (ImageView) findViewById(R.id.blank3);
                imageView6.setBackgroundResource(R.drawable.eightballs);
                final ImageView imageView4 = (ImageView) findViewById(R.id.blank1);
                imageView4.setBackgroundResource(R.drawable.fourballs);
                // Called after blank1 has been set to fourballs, and it then sets blank1's
                // background to the stars animation.
                DoAnimationStars();
                timer10();
            }
        }, 12000);
    }

    public void timer10(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // One variable is reused to blank all three picture slots before the second sum is
                // shown as text.
                ImageView imageView3 = (ImageView) findViewById(R.id.blank3);
                imageView3.setBackgroundResource(R.drawable.blank);
                imageView3 = (ImageView) findViewById(R.id.blank1);
                imageView3.setBackgroundResource(R.drawable.blank);
                imageView3 = (ImageView) findViewById(R.id.blank2);
                imageView3.setBackgroundResource(R.drawable.blank);
                final TextView textView = (TextView) findViewById(R.id.text38);
                // Brings back the text that timer5 hid.
                textView.setVisibility(View.VISIBLE);
                textView.setText("4 + 8 = 12");
                timer11();
            }
        }, 22000);
    }

    public void timer11(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Last step of the chain, so it schedules nothing further.
                ImageView imageView3 = (ImageView) findViewById(R.id.hand);
                imageView3.setBackgroundResource(R.drawable.hand1);
            }
        }, 10000);
    }
    /**
     * Counts 156 s from onStart, independently of the timer1 chain.
     */
    public void timer9(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (anim1 == 1)
                {
                    myanimation1.stop();
                    anim1 = 0;
                }
            }
        }, 156000);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new player is made on every onStart. Because onPause always finishes the activity,
        // onStart runs once per instance.
        initPlayer();
        mPlayer.start();
        // Started before the timers, so anim1 is already 1 by the time timer9 fires.
        DoAnimationTalk();
        timer9();
        timer1();
        AdView mAdView = (AdView) findViewById(R.id.adViewMain);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest2);
    }

    public void initPlayer(){
            mPlayer = MediaPlayer.create(this, R.raw.lecture);
    }

    /**
     * Pausing stops the audio and goes back to FirstActivity, unless exit or back is already
     * finishing this activity and has started it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(mPlayer.isPlaying()) { mPlayer.stop(); }
        Intent intent = new Intent(this, FirstActivity.class);
        if (!isFinishing()) { startActivity(intent); }
        finish();
    }

    public void GameExit(View v){
        // finish() runs after the new activity starts, so the onPause that follows sees
        // isFinishing() as true and does not start FirstActivity a second time.
        if(mPlayer.isPlaying()) { mPlayer.stop(); }
        Intent intent = new Intent(this, FirstActivity.class);
        startActivity(intent);
        finish();
    }

    //return to first activity if press back
    @Override
    public void onBackPressed()
    {
        // The default handling finishes the activity, so the following onPause skips its own start
        // of FirstActivity and only this method starts it.
        super.onBackPressed();
        if(mPlayer.isPlaying()) { mPlayer.stop(); }
        Intent intent = new Intent(this, FirstActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every step still pending from both chains before the player is released.
        handler.removeCallbacksAndMessages(null);
        mPlayer.release();
    }
}
