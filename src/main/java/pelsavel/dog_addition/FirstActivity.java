/*
 * Shows the app's home screen, which plays an intro track and swaps the picture in shiva4 on a
 * chain of delayed steps. Its three buttons lead either to MainActivity, which is given a level,
 * or to Main2Activity. Each button sets the shared fields level and lesson, then shows the
 * interstitial if one is loaded. If an ad is shown, onAdClosed reads lesson to pick the same
 * launch method the button would otherwise call directly. The player is created in onCreate,
 * stopped on every way out, and released in onDestroy.
 */
package pelsavel.dog_addition;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FirstActivity extends Activity {

    /**
     * Requested once in onCreate and again each time an ad is closed, so a loaded ad may be ready
     * for the next button press.
     */
    private InterstitialAd mInterstitialAd;
    public String letter1;
    public String letter2;
    /**
     * Set to 1 or 2 by the level buttons and forwarded to MainActivity as a string.
     */
    private int level;
    /**
     * 1 routes a closed ad to launchSecond and 2 routes it to launchMain2. It starts at 0, but an
     * ad is only shown after a button has set it.
     */
    private int lesson;
    private MediaPlayer mPlayer;
    private int test = 0;
    private int lecture = 0;
    /**
     * Created on the UI thread, so the posted timer runnables also run there and may change views.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // show() returns without waiting, so moving on to the next screen has to happen here, once
        // the user closes the ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The next ad is requested before leaving, and the launch that follows finishes
                // this activity.
                requestNewInterstitial();
                if(lesson == 1){launchSecond();}
                if(lesson == 2){launchMain2();}
            }
        });
        requestNewInterstitial();

        //Level one button
        final ImageButton btn1 = (ImageButton) this.findViewById(R.id.level1_btn);
        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // level is passed on as the MNAME1 extra; it must be set
                // before show() or launchSecond() reads it.
                level = 1;
                lesson = 1;
                // If no ad has loaded yet, the code goes straight on to the next screen, so the
                // button never waits for an ad.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                else {
                    launchSecond();}
            }
        });

        //Lesson button
        final ImageButton btn3 = (ImageButton) this.findViewById(R.id.lesson_btn);
        btn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // level is left unchanged because launchMain2 does not read it.
                lesson = 2;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                else {
                    launchMain2();
                }
            }
        });

        //Level two button
        final ImageButton btn2 = (ImageButton) this.findViewById(R.id.level2_btn);
        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Works like the level one button, except that MainActivity receives "2".
                level = 2;
                lesson = 1;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                else {
                    launchSecond();}
            }
        });

        // The player is made once here. Every exit path stops it through isPlaying, and onDestroy
        // releases it.
        initPlayer();
        mPlayer.start();
        // The picture changes at 8 s, then at 8 + 74 = 82 s, then at 82 + 5 = 87 s after onCreate.
        timer2();
    }

    private void requestNewInterstitial() {
        // The test-device entry applies only to interstitial requests. The banner request in
        // onStart has none.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Each timer posts the next one from inside its own callback, so the delays add up rather than
     * all counting from onCreate. All post on one handler, which onDestroy clears.
     */
    public void timer2(){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImageView imageView = (ImageView) findViewById(R.id.shiva4);
                    imageView.setBackgroundResource(R.drawable.dogintro);
                    timer1();
                }
            }, 8000);
        }

    public void timer1(){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImageView imageView = (ImageView) findViewById(R.id.shiva4);
                    imageView.setBackgroundResource(R.drawable.dogintro2);
                    timer3();
                }
            }, 74000);
        }

    public void timer3(){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImageView imageView = (ImageView) findViewById(R.id.shiva4);
                    imageView.setBackgroundResource(R.drawable.dogintro3);
                }
            }, 5000);
        }

    public void initPlayer(){
        mPlayer = MediaPlayer.create(this, R.raw.intro);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner is reloaded on every onStart. Because onPause finishes the activity, in
        // practice that means once per instance.
        AdView mAdView = (AdView) findViewById(R.id.adViewMain);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest2);
    }

    /**
     * Takes a View, as a layout click handler does, and uses it only to get a Context.
     */
    public void RateApp(View v) {
        if(mPlayer.isPlaying()) { mPlayer.stop(); }
        // The store URI is built from this app's own package name.
        Uri uri = Uri.parse("market://details?id=" + v.getContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        v.getContext().startActivity(goToMarket);
    }

    public void GameExit(View v){
        if(mPlayer.isPlaying()) { mPlayer.stop(); }
        finish();
    }

    /**
     * Reads the level field at call time. The activity is finished after the new one starts, so it
     * leaves the back stack.
     */
    public void launchSecond(){
        if(mPlayer.isPlaying()) { mPlayer.stop(); }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("MNAME1", String.valueOf(level));
        startActivity(intent);
        finish();
    }

    public void launchMain2(){
        if(mPlayer.isPlaying()) { mPlayer.stop(); }
        Intent intent = new Intent(this, Main2Activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause stops the music and finishes the activity, so returning later runs a fresh
        // onCreate.
        if(mPlayer.isPlaying()) { mPlayer.stop(); }
        finish();
    }

    //Leave the application if press back
    @Override
    public void onBackPressed()
    {
        if(mPlayer.isPlaying()) { mPlayer.stop(); }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending picture steps so that none runs after the views are gone. The player
        // is then released.
        handler.removeCallbacksAndMessages(null);
        mPlayer.release();
    }
}
