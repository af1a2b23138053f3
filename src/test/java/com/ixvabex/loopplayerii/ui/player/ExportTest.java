/*
 * Robolectric tests for exporting the loop of the loaded file. Setup loads a 4000 ms WAV straight
 * into the activity's player, waits until its duration is known, sets the loop to 1000..3000 ms
 * and takes the PlayerFragment's view model, whose exporting flag and playback state the tests
 * read. export presses the cut button and answers the name prompt, pay completes a test purchase
 * first, and awaitExport polls until exporting turns false. Results are checked through the last
 * dialog message and the file TestMedia reports for cut.mp4.
 */
package com.ixvabex.loopplayerii.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.ixvabex.loopplayerii.LoopPlayerApplication;
import com.ixvabex.loopplayerii.MainActivity;
import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.TestMedia;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import store.PlayStore;
import unnamed.MediaFile;
import unnamed.PlayerState;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    private MainActivity activity;
    private PlayerViewModel model;

    /** The player with a four-second WAV loaded and the loop set to 1..3 s */
    @Before
    public void openFileWithLoop() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestMedia.install(activity);
        String fileId = TestMedia.addAudio(activity, "Music", "song.wav", 4000);
        MediaFile file = ((LoopPlayerApplication) activity.getApplication()).getMediaLibrary().findEntry(fileId, true);
        file.context = activity.getApplicationContext();
        activity.loopPlayer.playAudioForChapter(file, false);
        // Polls up to 400 rounds until the duration is non-zero, so the loop positions are set on
        // a prepared file.
        for (int wait = 0; wait < 400 && activity.loopPlayer.mediaDurationMs.getValue() == 0L; wait++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // Sets the loop to 1000..3000 ms, so an export is expected to be 2000 ms long.
        activity.loopPlayer.updatePositions(1000L, 3000L);
        ShadowLooper.idleMainLooper();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The player is the start destination, so the primary navigation fragment is the
        // PlayerFragment.
        model = ((PlayerFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).getViewModel();
    }

    /** Media3 keeps the ids of unreleased sessions for the whole test run */
    @After
    public void releasePlayer() {
        activity.loopPlayer.unloadMediaFile();
    }

    /** Clicks export and, for a paid user, types the name into the prompt or cancels it */
    private void export(String name) {
        View button = activity.findViewById(R.id.cut_button);
        assertTrue(button.isEnabled());
        button.performClick();
        ShadowLooper.idleMainLooper();
        // null stops right after the click; this is the unpaid case, where the premium notice
        // appears instead of the prompt.
        if (name == null) {
            return;
        }
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(prompt).getView()).setText(name);
        // An empty name presses cancel instead of confirming.
        prompt.getButton(name.isEmpty() ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void pay() {
        PlayStore.get(activity).completePurchaseForTest();
        ShadowLooper.idleMainLooper();
    }

    private void awaitExport() throws InterruptedException {
        // Stops as soon as exporting is false or after 400 rounds; it asserts nothing and leaves
        // the callers to check the outcome.
        for (int wait = 0; wait < 400 && model.exporting.getValue(); wait++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private CharSequence lastMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
    }

    @Test
    public void unpaidUserGetsThePremiumNoticeAndNothingIsExported() {
        export(null);
        assertEquals(activity.getString(R.string.premium_required), lastMessage());
        assertFalse(model.exporting.getValue());
        assertNull(TestMedia.file("cut.mp4"));
    }

    @Test
    public void paidExportSavesTheLoopUnderTheTypedName() throws Exception {
        pay();
        LiveData<PlayerState> state = model.playbackState;
        // A no-op observer keeps the LiveData active, so its value updates while the test reads
        // it.
        state.observeForever(value -> { });
        export("cut");
        assertEquals(PlayerState.Exporting, state.getValue());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.export_layout).getVisibility());
        awaitExport();

        assertEquals(activity.getString(R.string.exportSuccess), lastMessage());
        byte[] mp4 = Files.readAllBytes(TestMedia.file("cut.mp4").toPath());
        // The movie header (version 0) holds the time scale and then the duration
        int header = new String(mp4, "ISO-8859-1").indexOf("mvhd");
        ByteBuffer movie = ByteBuffer.wrap(mp4);
        // From the type field, 4 bytes of version and flags and 8 bytes of creation and
        // modification times put the time scale at +16 and the duration at +20. Duration × 1000 /
        // time scale gives milliseconds, expected to be 2000 for the 1..3 s loop, within 50 ms.
        assertEquals(2000L, movie.getInt(header + 20) * 1000L / movie.getInt(header + 16), 50L);
        // No temporary files remain in the external cache after the export.
        assertEquals(0, activity.getExternalCacheDir().list().length);
    }

    @Test
    public void cancellingTheNameExportsNothing() {
        pay();
        export("");
        assertFalse(model.exporting.getValue());
        assertNull(TestMedia.file("cut.mp4"));
    }

    @Test
    public void aFailingExportReportsFailureAndStopsExporting() throws Exception {
        pay();
        // Overwriting the source with text makes the export fail.
        Files.write(TestMedia.file("song.wav").toPath(), "not a media file".getBytes());
        export("cut");
        awaitExport();
        assertEquals(activity.getString(R.string.exportFailed), lastMessage());
        assertFalse(model.exporting.getValue());
        assertNull(TestMedia.file("cut.mp4"));
    }
}
