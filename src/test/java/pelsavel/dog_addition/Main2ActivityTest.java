/*
 * Tests the lesson screen. They check that the lecture sound and the talking animation start on
 * create, and that text, pictures and animations change at fixed moments. They also check that
 * exit and back stop the lecture and open the launch screen. The helper after moves a shared
 * clock, so each wait counts from the previous check; text and picture read the current view
 * state.
 */
package pelsavel.dog_addition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    private ShadowMediaPlayer player;
    private Main2Activity activity;

    @Before
    public void startLesson() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = shadow);
        // The create listener is set first, so player captures the lecture's MediaPlayer made
        // during setup.
        activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
    }

    private void after(long millis) {
        // Delayed tasks posted by the screen run only when the clock passes their time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String text() {
        return ((TextView) activity.findViewById(R.id.text38)).getText().toString();
    }

    private int picture(int view) {
        return shadowOf(activity.findViewById(view).getBackground()).getCreatedFromResId();
    }

    @Test
    public void lessonBuildsTheSumsOnTime() {
        assertEquals(R.raw.lecture, player.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        AnimationDrawable talk = (AnimationDrawable) activity.findViewById(R.id.shiva4).getBackground();
        assertTrue(talk.isRunning());

        // Waits add up: "+" at 15.5 s, "6 + 2" at 34 s, "6 + 2 =" at 39.3 s, the full sum at 59.3
        // s.
        after(15500);
        assertEquals("+", text());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text38).getVisibility());
        after(18500);
        assertEquals("6 + 2", text());
        after(5300);
        assertEquals("6 + 2 =", text());
        after(20000);
        assertEquals("6 + 2 = 8", text());
        after(13000);
        // At 72.3 s the text hides and the ball pictures take its place.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.text38).getVisibility());
        assertEquals(R.drawable.sixballs, picture(R.id.blank1));
        assertEquals(R.drawable.plus, picture(R.id.blank2));
        assertEquals(R.drawable.twoballs, picture(R.id.blank3));
        after(23500);
        // The picture in blank3 changes at 95.8 s and 97.3 s, and shows eight balls at 109.3 s.
        assertEquals(R.drawable.twoballsb, picture(R.id.blank3));
        after(1500);
        assertEquals(R.drawable.twoballsc, picture(R.id.blank3));
        after(12000);
        assertEquals(R.drawable.eightballs, picture(R.id.blank3));
        assertTrue(((AnimationDrawable) activity.findViewById(R.id.blank1).getBackground()).isRunning());
        after(22000);
        // At 131.3 s the second sum shows; the hand appears at 141.3 s.
        assertEquals("4 + 8 = 12", text());
        assertEquals(R.drawable.blank, picture(R.id.blank1));
        after(10000);
        assertEquals(R.drawable.hand1, picture(R.id.hand));
        assertTrue(talk.isRunning());
        after(14700);
        // By 156 s the talking animation has stopped.
        assertFalse(talk.isRunning());
    }

    private void assertLectureStopsAndLaunchScreenOpens() {
        assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void exitAndBackStopTheLectureAndOpenTheLaunchScreen() {
        activity.findViewById(R.id.exit_btn).performClick();
        assertLectureStopsAndLaunchScreenOpens();
        // Rebuilds the screen and its player, so back is tested on a new lecture.
        startLesson();
        activity.onBackPressed();
        assertLectureStopsAndLaunchScreenOpens();
    }
}
