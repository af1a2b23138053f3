/*
 * Robolectric tests for the player screen's bottom sheets and its volume button, run against the
 * activity's LoopPlayer loaded with a generated 2000 ms WAV file. Each test presses a button on
 * the player screen and finds the sheet's dialog by its fragment tag. It then moves the sheet's
 * controls as a user would and checks the values in the player, its settings and the labels.
 * Helpers idle the main looper after every action, and await also sleeps so that work on other
 * threads can catch up before a condition is asserted.
 */
package com.ixvabex.loopplayerii.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.media3.common.PlaybackParameters;

import com.ixvabex.loopplayerii.MainActivity;
import com.ixvabex.loopplayerii.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LoopPlayer;
import unnamed.MediaFile;

@RunWith(RobolectricTestRunner.class)
public class SheetsTest {
    private MainActivity activity;
    private LoopPlayer player;

    @Before
    public void start() throws Exception {
        // setup() runs the activity through create, start and resume, so the player fragment and
        // its buttons exist before the first click.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        player = activity.getLoopPlayer();
        MediaFile file = new MediaFile("a", "a.wav", "Music", 0L, Uri.fromFile(PlayerFragmentTest.wav(activity.getFilesDir(), "a.wav", 2000)), null, false, false, false, false, 0);
        file.context = activity.getApplicationContext();
        player.playAudioForChapter(file, false);
        // Tests start only once the player reports the whole file's 2000 ms, so every clip
        // assertion compares against a known length.
        await(() -> player.player.getDuration() == 2000L);
    }

    @After
    public void release() {
        player.unloadMediaFile();
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 1500 times. Each pass sleeps 2 ms of real time for other threads and moves
        // the main looper's clock on by 10 ms, so a condition gets about 15 s of looper time
        // before the final assert fails the test.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread, so its effects are visible
        // when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a sheet from its button on the player screen */
    private View open(int button, String tag) {
        click(activity.getWindow().getDecorView(), button);
        // The player screen is the nav host's primary navigation fragment, and each sheet is a
        // DialogFragment held by that fragment's child manager under the given tag.
        Fragment playerFragment = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        // Searching from the dialog window's decor view reaches the sheet's views, which are not
        // in the activity's own view tree.
        return ((DialogFragment) playerFragment.getChildFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** Drags a bar to the given progress as the user would */
    private static void drag(View root, int id, int progress) {
        SeekBar bar = root.findViewById(id);
        // setProgress alone reports the change with fromUser false, so the listener is called
        // again with true to take the path a real drag takes.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loopEditorMovesClipsAndStoresTheRange() throws Exception {
        View sheet = open(R.id.config_button, "LoopEditorFragment");
        drag(sheet, R.id.start_point_seek_bar, 250);
        drag(sheet, R.id.end_point_seek_bar, 750);
        // The expected numbers fit a 1000-step bar over the 2000 ms file with 10 ms fine-tune
        // steps: 250 becomes 500 ms and then 510, and 750 becomes 1500 ms and then 1490, so the
        // clipped length is 1490 − 510 = 980 ms.
        click(sheet, R.id.fine_tune_forward_start_point_button);
        click(sheet, R.id.fine_tune_back_end_point_button);
        await(() -> player.player.getDuration() == 980L);
        assertEquals(510L, (long) player.settings.loopStart.getValue());
        assertEquals(1490L, (long) player.settings.loopEnd.getValue());
        assertEquals("0:00.510", text(sheet, R.id.start_point_text));
        // An end before the start is held at the start
        drag(sheet, R.id.end_point_seek_bar, 100);
        assertEquals(510L, (long) player.durationMs.getValue());
        click(sheet, R.id.clear_loop_button);
        await(() -> player.player.getDuration() == 2000L);
        assertEquals(0L, (long) player.settings.loopStart.getValue());
        // Clearing puts the end bar back at its top, 1000, which matches the whole file again.
        assertEquals(1000, ((SeekBar) sheet.findViewById(R.id.end_point_seek_bar)).getProgress());
    }

    @Test
    public void chosenSpeedAndPitchReachThePlayerAndLabels() {
        drag(open(R.id.playback_speed_button, "PlaybackSpeedFragment"), R.id.speed_seek_bar, 13);
        View pitch = open(R.id.pitch_button, "PitchSelectorDialog");
        drag(pitch, R.id.pitch_seek_bar, 8);
        // 1.1225 is the frequency ratio of two semitones, 2^(2/12), which is why both pitch labels
        // read +2st.
        assertEquals(new PlaybackParameters(1.5f, 1.1225f), player.player.getPlaybackParameters());
        // The sheets write back to the player screen's own buttons, so those labels are read from
        // the activity and not from a sheet.
        assertEquals("1.50x", text(activity.getWindow().getDecorView(), R.id.playback_speed_button));
        assertEquals("+2st", text(activity.getWindow().getDecorView(), R.id.pitch_button));
        assertEquals("+2st", text(pitch, R.id.pitch_text));
    }

    @Test
    public void autoSpeedUpToggleShowsItsMessage() {
        View sheet = open(R.id.playback_speed_button, "PlaybackSpeedFragment");
        click(sheet, R.id.auto_playback_speed_btn);
        assertTrue(player.showAds.getValue());
        // The message is a Material snackbar shown inside the sheet, found by the library's own
        // text id.
        assertEquals("The speed goes up every 5 repeats", text(sheet, com.google.android.material.R.id.snackbar_text));
        // A fast second tap is ignored
        click(sheet, R.id.auto_playback_speed_btn);
        assertTrue(player.showAds.getValue());
        // Moving the looper's clock on by a second lets the next tap count again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(sheet, R.id.auto_playback_speed_btn);
        assertFalse(player.showAds.getValue());
    }

    @Test
    public void volumeButtonStepsTheVolumeAndIcon() {
        ImageView button = activity.findViewById(R.id.volume_button);
        click(button, R.id.volume_button);
        // The first press mutes the player, and the second press raises the volume to 0.25.
        assertEquals(0f, player.player.getVolume(), 0f);
        assertEquals(R.drawable.volume_off, shadowOf(button.getDrawable()).getCreatedFromResId());
        click(button, R.id.volume_button);
        assertEquals(0.25f, player.player.getVolume(), 0f);
        assertEquals(R.drawable.volume_down, shadowOf(button.getDrawable()).getCreatedFromResId());
        // The stored setting holds the same volume in whole percent, so 0.25 is stored as 25.
        assertEquals(25, (int) player.settings.volume.getValue());
    }
}
