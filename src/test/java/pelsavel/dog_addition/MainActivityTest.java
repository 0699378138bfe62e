/*
 * Tests the level screen, opening it with the very Intent the launch screen's button sends, so the
 * level extra's format is exercised too. play answers 40 sums in a row. For each sum it checks the
 * shown form and range, that a wrong answer keeps the sum, and that a right one clears the field.
 * Across the 40 it checks that more than one distinct sum appears.
 */
package pelsavel.dog_addition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void soundsCanPlay() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Opens the level screen with the Intent that the launch screen's button sends. */
    private void openLevel(int button) {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(button).performClick();
        Intent intent = shadowOf(first).getNextStartedActivity();
        // setup runs the full start, so onCreate parses the extra and shows the first sum.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private String text(int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    private String answer(String typed) {
        ((TextView) activity.findViewById(R.id.answer)).setText(typed);
        // Clicking the button calls CheckAnswer; the result line is read back afterwards.
        activity.findViewById(R.id.check_btn).performClick();
        return text(R.id.result);
    }

    /** Answers 40 sums, right but for one wrong try each, and returns the largest number asked. */
    private int play() {
        Set<String> sums = new HashSet<>();
        int largest = 0;
        for (int i = 0; i < 40; i++) {
            String sum = text(R.id.sum);
            // "3 + 4 =" splits into "3", "+", "4", "=", so the numbers sit at indexes 0 and 2.
            String[] parts = sum.split(" ");
            int n1 = Integer.parseInt(parts[0]);
            int n2 = Integer.parseInt(parts[2]);
            // Rebuilding the text from the two numbers checks the exact spacing and trailing "=".
            assertEquals(sum, n1 + " + " + n2 + " =");
            assertTrue(sum, Math.min(n1, n2) >= 1);
            largest = Math.max(largest, Math.max(n1, n2));

            // The true sum plus one is always wrong.
            assertEquals("Try again", answer(String.valueOf(n1 + n2 + 1)));
            assertEquals(sum, text(R.id.sum));
            assertEquals("Right!", answer(String.valueOf(n1 + n2)));
            assertEquals("", text(R.id.answer));
            sums.add(sum);
        }
        // More than one distinct sum among 40 shows that a right answer draws again.
        assertTrue(sums.size() > 1);
        return largest;
    }

    @Test
    public void eachLevelAsksItsOwnSumsAndARightAnswerBringsANewOne() {
        openLevel(R.id.level1_btn);
        // Level 1 must reach 5 and never pass it; this needs a 5 among the 80 numbers drawn.
        assertEquals(5, play());
        openLevel(R.id.level2_btn);
        int largest = play();
        // Level 2 must go past level 1's top of 5 and stay within 10.
        assertTrue(largest > 5 && largest <= 10);
    }

    @Test
    public void anEmptyAnswerKeepsTheSumAndExitAndBackReturnToTheLaunchScreen() {
        openLevel(R.id.level1_btn);
        String sum = text(R.id.sum);
        // An empty answer only asks for a number; the sum stays the same.
        assertEquals("Type a number", answer(""));
        assertEquals(sum, text(R.id.sum));

        activity.findViewById(R.id.exit_btn).performClick();
        assertLaunchScreenOpens();
        // A fresh level screen, so back is tested on a screen that has not finished.
        openLevel(R.id.level1_btn);
        activity.onBackPressed();
        assertLaunchScreenOpens();
    }

    /**
     * Only the started screen's class is checked; the level screen puts no extras on that Intent.
     */
    private void assertLaunchScreenOpens() {
        assertTrue(activity.isFinishing());
        assertEquals(FirstActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
