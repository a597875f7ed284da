/*
 * Robolectric tests for PlayWhistleActivity. Each test launches the activity through launch with a
 * faked media player, then drives it through its intent, touch events or lifecycle. The tests
 * check the shadow objects: which drawable and sound the intent picks, how the player loops,
 * pauses and resumes on touch, and that the player is released on destroy.
 */
package com.lorvovex.whistleapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayWhistleActivityTest {

    private static ActivityController<PlayWhistleActivity> launch(Intent intent) {
        // Gives every media source a 5000 ms duration and no preparation delay, so the activity's
        // player has media info for any source it sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // setup() runs create, start and resume, so the player exists before any test touches it.
        return Robolectric.buildActivity(PlayWhistleActivity.class, intent.setAction(Intent.ACTION_MAIN)).setup();
    }

    private static void assertWhistle(Intent intent, int image, int sound) {
        PlayWhistleActivity activity = launch(intent).get();
        // Compares resource ids, not bitmaps, via the shadow drawable.
        assertEquals(image, shadowOf(activity.imgview_whistle.getDrawable()).getCreatedFromResId());
        assertEquals(sound, shadowOf(activity.mMediaPlayer).getSourceResId());
    }

    @Test
    public void openingPicksTheWhistleOfItsType() {
        // With no extra the activity shows its default whistle; the two extras pick other image
        // and sound pairs.
        assertWhistle(new Intent(), R.drawable.stainless, R.raw.stain_w);
        assertWhistle(new Intent().putExtra("whistle_type", 2), R.drawable.plastic, R.raw.plastic_w);
        assertWhistle(new Intent().putExtra("whistle_type", 7), R.drawable.plain_platstic, R.raw.wide_whistle_w);
    }

    private static void touch(PlayWhistleActivity activity, int action) {
        // Arguments are downTime, eventTime, action, x, y and metaState, all zero except the
        // action.
        activity.imgview_whistle.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void pressingLoopsTheSoundAndReleasingPausesIt() {
        PlayWhistleActivity activity = launch(new Intent()).get();
        MediaPlayer player = activity.mMediaPlayer;

        touch(activity, MotionEvent.ACTION_DOWN);
        assertTrue(player.isPlaying() && player.isLooping());
        // Robolectric's sleep advances the fake clock by 300 ms, so the shadow player's position
        // moves to 300 while it plays.
        SystemClock.sleep(300);

        touch(activity, MotionEvent.ACTION_UP);
        assertFalse(player.isLooping());
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());

        touch(activity, MotionEvent.ACTION_DOWN);
        // Runs anything the press posted to the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        // Expects playback to resume at 300 ms, where the release paused it, rather than restart
        // at 0.
        assertEquals(300, player.getCurrentPosition());
        touch(activity, MotionEvent.ACTION_CANCEL);
        assertFalse(player.isPlaying());
    }

    @Test
    public void homeFinishesTheScreen() {
        PlayWhistleActivity activity = launch(new Intent()).get();
        activity.findViewById(R.id.imgbtn_home).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingReleasesThePlayer() {
        ActivityController<PlayWhistleActivity> controller = launch(new Intent());
        MediaPlayer player = controller.get().mMediaPlayer;
        controller.destroy();
        // END is the state a released player reaches.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
