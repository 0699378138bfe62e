/*
 * Runs an addition drill. onCreate reads the level from the starting Intent, picks the number
 * range from it and shows the first sum. CheckAnswer compares the typed text with the stored
 * answer and draws a new sum only when the answer is right. GameExit and the back key both start
 * FirstActivity and finish this screen. The fields n1, n2 and answer hold the current sum between
 * newSum and CheckAnswer, so newSum has to run in onCreate before any check.
 */
package pelsavel.dog_addition;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Random;

/**
 * Level screen: asks sums of two numbers, from 1 to 5 on level 1 and from 1 to 10 on level 2, and
 * checks the typed answer.
 */
public class MainActivity extends Activity {

    private int level;
    private int randlimit;
    private int n1;
    private int n2;
    private int answer;
    private Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // FirstActivity sends the level as text, "1" or "2".
        level = Integer.parseInt(getIntent().getStringExtra("MNAME1"));
        // Any level other than 1 gets 10; for example "2" gives randlimit 10.
        randlimit = (level == 1) ? 5 : 10;
        newSum();
    }

    private void newSum(){
        // nextInt(randlimit) returns 0 to randlimit-1, so adding 1 gives 1 to randlimit; with 5
        // that is 1 to 5.
        n1 = random.nextInt(randlimit) + 1;
        n2 = random.nextInt(randlimit) + 1;
        // The sum is kept here, so CheckAnswer never has to parse the shown text.
        answer = n1 + n2;
        final TextView textView = (TextView) findViewById(R.id.sum);
        textView.setText(n1 + " + " + n2 + " =");
    }

    public void CheckAnswer(View v){
        final EditText editText = (EditText) findViewById(R.id.answer);
        final TextView result = (TextView) findViewById(R.id.result);
        String typed = editText.getText().toString();
        // Checked before parseInt, which throws NumberFormatException on an empty string.
        if(typed.isEmpty()) {
            result.setText("Type a number");
        }
        else if(Integer.parseInt(typed) == answer) {
            result.setText("Right!");
            // Clears the field before the new sum is shown; a wrong answer keeps both the sum and
            // the typed text.
            editText.setText("");
            newSum();
        }
        else {
            result.setText("Try again");
        }
    }

    public void GameExit(View v){
        // Starts a new launch screen rather than returning to an earlier one; finish removes this
        // screen.
        Intent intent = new Intent(this, FirstActivity.class);
        startActivity(intent);
        finish();
    }

    //return to first activity if press back
    @Override
    public void onBackPressed()
    {
        // Same steps as GameExit, so the back key never leaves this screen on the stack.
        Intent intent = new Intent(this, FirstActivity.class);
        startActivity(intent);
        finish();
    }
}
