/*
 * Robolectric tests of the launch screen. They check that the intro sound starts and the picture
 * changes at set times. They check that each button stops the sound, finishes the screen and opens
 * the expected screen with the expected level extra, and that rate opens the store page. The
 * @Before hook captures the shadow of each MediaPlayer created, so player always refers to the one
 * made by the latest launch.
 */
package pelsavel.dog_addition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    private ShadowMediaPlayer player;

    @Before
    public void soundsCanPlay() {
        // Gives every source an empty MediaInfo, so the shadow player can prepare and start raw
        // sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Each new player overwrites the field, so a test reads the sound of the screen it
        // launched last.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = shadow);
    }

    private FirstActivity launch() {
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    private void assertPictureAfter(FirstActivity activity, long millis, int drawable) {
        // Advances the main looper clock and runs the delayed tasks that fall due; calls add up,
        // so the checks in the intro test fall at 8 s, 82 s and 87 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        View picture = activity.findViewById(R.id.shiva4);
        // Compares the resource id that the background drawable was loaded from.
        assertEquals(drawable, shadowOf(picture.getBackground()).getCreatedFromResId());
    }

    @Test
    public void introPlaysAndThePictureChangesOnTime() {
        FirstActivity activity = launch();
        assertEquals(R.raw.intro, player.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertPictureAfter(activity, 8000, R.drawable.dogintro);
        assertPictureAfter(activity, 74000, R.drawable.dogintro2);
        assertPictureAfter(activity, 5000, R.drawable.dogintro3);
    }

    /** Presses a button on a new launch screen and returns the screen it opens. */
    private Intent press(int button) {
        // A fresh launch for each press, so every button starts from a playing sound and an
        // unfinished screen.
        FirstActivity activity = launch();
        activity.findViewById(button).performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());
        assertTrue(activity.isFinishing());
        // Takes the queued Intent off the shadow's list; a second call would see the next one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void levelAndLessonButtonsOpenTheirScreens() {
        Intent level1 = press(R.id.level1_btn);
        assertEquals(MainActivity.class.getName(), level1.getComponent().getClassName());
        // The level travels as text, matching MainActivity's parseInt.
        assertEquals("1", level1.getStringExtra("MNAME1"));
        Intent level2 = press(R.id.level2_btn);
        assertEquals(MainActivity.class.getName(), level2.getComponent().getClassName());
        assertEquals("2", level2.getStringExtra("MNAME1"));
        Intent lesson = press(R.id.lesson_btn);
        assertEquals(Main2Activity.class.getName(), lesson.getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStorePageAndExitAndBackFinish() {
        FirstActivity activity = launch();
        activity.findViewById(R.id.rate_btn).performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the app's package name.
        assertEquals("market://details?id=pelsavel.dog_addition", store.getDataString());

        // Exit is checked only through press: sound stopped and screen finishing; the Intent it
        // returns is ignored.
        press(R.id.exit_btn);

        // A new screen, so back is tested with a playing sound.
        activity = launch();
        activity.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());
        assertTrue(activity.isFinishing());
    }
}
