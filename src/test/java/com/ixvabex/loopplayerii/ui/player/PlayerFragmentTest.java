/*
 * Robolectric tests of the player screen and the LoopPlayer behind it. Each test gets a new
 * MainActivity and its player, writes silent WAV files to the app's files directory, loads them
 * with playAudioForChapter and waits through await, which moves Robolectric's clock in 10 ms steps
 * until the condition holds. Tests drive buttons and player calls, then check views, player state,
 * the bookmark and cover tables read through raw SQL, toasts and dialogs. The player is unloaded
 * after each test.
 */
package com.ixvabex.loopplayerii.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.ixvabex.loopplayerii.MainActivity;
import com.ixvabex.loopplayerii.R;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoopPlayer;
import unnamed.MediaFile;

@RunWith(RobolectricTestRunner.class)
public class PlayerFragmentTest {
    private MainActivity activity;
    private LoopPlayer player;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        player = activity.getLoopPlayer();
    }

    @org.junit.After
    public void release() {
        player.unloadMediaFile();
    }

    /** Writes a silent 16-bit mono PCM WAV of the given length */
    public static File wav(File dir, String name, int ms) throws IOException {
        // 8000 samples a second at 2 bytes each: a 2000 ms file has 8000 × 2000 / 1000 × 2 = 32000
        // bytes of sample data, computed in int arithmetic.
        int rate = 8000, bytes = rate * ms / 1000 * 2;
        File file = new File(dir, name);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            // WAV fields are little-endian while DataOutputStream writes big-endian, hence every
            // reverseBytes.
            out.writeBytes("RIFF");
            // The RIFF size counts the 36 header bytes that follow this field plus the sample
            // data.
            out.writeInt(Integer.reverseBytes(36 + bytes));
            out.writeBytes("WAVEfmt ");
            // A 16-byte fmt chunk follows: format 1 (PCM), 1 channel, the sample rate, a byte rate
            // of rate × 2, a block size of 2 and 16 bits per sample.
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(rate));
            out.writeInt(Integer.reverseBytes(rate * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(bytes));
            // All-zero samples, so the file is silence.
            out.write(new byte[bytes]);
        }
        return file;
    }

    private MediaFile file(String name, int ms) throws IOException {
        // The name is passed as both the id and the file name; the URI points at the generated
        // file.
        MediaFile mediaFile = new MediaFile(name, name, "Music", 0L, Uri.fromFile(wav(activity.getFilesDir(), name, ms)), null, false, false, false, false, 0);
        mediaFile.context = activity.getApplicationContext();
        return mediaFile;
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1500 rounds with a 2 ms sleep each, covering up to 15 s of looper time.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(2);
            // The players' clock is Robolectric's: it moves only as the main looper idles
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        // On failure, the message shows the player's playback state and error, or null when there
        // is no player.
        assertTrue("state " + (player.player == null ? null : player.player.getPlaybackState() + " " + player.player.getPlayerError()), condition.getAsBoolean());
    }

    private void load(MediaFile mediaFile) throws InterruptedException {
        player.playAudioForChapter(mediaFile, false);
        // A positive duration is taken as the sign that the file has loaded.
        await(() -> player.mediaDurationMs.getValue() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void noMediaViewShowsAndOpensHelp() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_media_layout).getVisibility());
        activity.findViewById(R.id.help_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.helpFragment, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void loadingShowsTitleTimesAndRange() throws Exception {
        load(file("Artist - Song.wav", 2000));
        assertEquals(View.GONE, activity.findViewById(R.id.no_media_layout).getVisibility());
        // For "Artist - Song.wav", the part before " - " appears in title_text_view and the part
        // after it in artist_text_view.
        assertEquals("Artist", text(R.id.title_text_view));
        assertEquals("Song", text(R.id.artist_text_view));
        // Times show as m:ss.SSS; 2000 ms gives "0:02.000" both as the remaining time and on the
        // loop button.
        assertEquals("0:02.000", text(R.id.remaining_text_view));
        assertEquals("0:02.000", text(R.id.loop_button));
        assertEquals(2000L, (long) player.durationMs.getValue());
    }

    @Test
    public void playPauseAndSeekMoveThePlayer() throws Exception {
        load(file("a.wav", 3000));
        activity.findViewById(R.id.play_pause_button).performClick();
        // The play/pause button sets playWhenReady at once, so no wait is needed here; only the
        // seek is awaited.
        assertTrue(player.player.getPlayWhenReady());
        activity.findViewById(R.id.play_pause_button).performClick();
        assertFalse(player.player.getPlayWhenReady());
        player.seekTo(1500L);
        await(() -> player.player.getCurrentPosition() == 1500L);
    }

    @Test
    public void playWorksAgainAfterAnotherFileIsOpened() throws Exception {
        load(file("a.wav", 3000));
        activity.findViewById(R.id.play_pause_button).performClick();
        load(file("b.wav", 3000));
        // Opening another file leaves the player paused, and play then works again.
        assertFalse(player.isPlaying.getValue());
        activity.findViewById(R.id.play_pause_button).performClick();
        assertTrue(player.player.getPlayWhenReady());
    }

    @Test
    public void aStepAfterASeekWhilePausedStartsFromTheNewPlace() throws Exception {
        load(file("a.wav", 4000));
        player.seekTo(2000L);
        // Paused at 2000 ms, one step forward lands at 3000 ms, so the step starts from the seek
        // target.
        activity.findViewById(R.id.step_forward_button).performClick();
        await(() -> player.player.getCurrentPosition() == 3000L);
    }

    @Test
    public void loopLimitPausesAfterTheRepeats() throws Exception {
        load(file("a.wav", 600));
        // With a 600 ms file and 2 repeats, the player pauses itself once playCount reaches 2.
        player.setLoopCount(2);
        player.play();
        await(() -> !player.player.getPlayWhenReady());
        assertEquals(2, (int) player.playCount.getValue());
    }

    @Test
    public void pauseDelayCountsDownAndResumes() throws Exception {
        load(file("a.wav", 600));
        // With a 1000 ms pause delay, the player pauses with a countdown above zero, then resumes
        // and resets the countdown to 0.
        player.settings.pauseDelayMs.setValue(1000);
        player.play();
        await(() -> player.countdownSeconds.getValue() > 0);
        assertFalse(player.player.getPlayWhenReady());
        await(() -> player.player.getPlayWhenReady());
        assertEquals(0, (int) player.countdownSeconds.getValue());
    }

    @Test
    public void autoSpeedUpStopsAtUnpaidLimit() throws Exception {
        load(file("a.wav", 600));
        // showAds set to true and a speedUpInterval of 1, starting from 1.15: by the time
        // adCounter reaches 2, the speed has stopped at 1.2.
        player.settings.speedUpInterval.setValue(1);
        player.showAds.setValue(true);
        player.setSpeed(1.15f);
        player.play();
        await(() -> player.adCounter.getValue() >= 2);
        assertEquals(1.2f, player.playbackSpeed.getValue(), 0f);
    }

    @Test
    public void nextMovesThroughThePlaylistAndWraps() throws Exception {
        MediaFile first = file("1.wav", 500), second = file("2.wav", 500);
        player.setPlaylist(Arrays.asList(first, second));
        load(first);
        activity.findViewById(R.id.skip_next_button).performClick();
        // Next follows the list given to setPlaylist and wraps from the last file back to the
        // first.
        assertEquals(second, player.currentMediaFile);
        activity.findViewById(R.id.skip_next_button).performClick();
        assertEquals(first, player.currentMediaFile);
    }

    private int bookmarks() {
        return rowsIn("bookmark");
    }

    /** Taps save, types the name into the dialog and confirms it */
    private void save(String name) throws InterruptedException {
        // Resetting first makes the latest dialog the one this click opens.
        org.robolectric.shadows.ShadowAlertDialog.reset();
        activity.findViewById(R.id.save_bookmark_button).performClick();
        await(() -> android.app.Dialog.class.isInstance(org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()));
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        android.widget.EditText input = (android.widget.EditText) shadowOf(dialog).getView();
        // A dialog without a custom view, such as the premium notice, gets no name, and the caller
        // checks it instead.
        if (input == null) return;
        input.setText(name);
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void savingStoresTheLoopUnlessTheNameIsRefused() throws Exception {
        load(file("a.wav", 2000));
        player.updatePositions(500L, 1500L);
        player.setSpeed(1.5f);
        player.setLoopCount(3);
        // A blank name is refused with the empty-name toast.
        save(" ");
        await(() -> activity.getString(R.string.errorEmptyLoopName).equals(ShadowToast.getTextOfLatestToast()));
        // 51 NUL chars are turned into 51 'x' characters; a name of this length is refused with
        // the size toast.
        save(new String(new char[51]).replace('\0', 'x'));
        await(() -> activity.getString(R.string.errorLoopNameSize).equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused name stored anything.
        assertEquals(0, bookmarks());
        save("Solo");
        await(() -> bookmarks() == 1);
        android.database.Cursor row = player.bookmarkService.getDatabase().getOpenHelper().getReadableDatabase()
                .query("SELECT loop_name, start_point, end_point, playback_speed, max_repetitions FROM bookmark");
        row.moveToFirst();
        // Joining the values into one string lets a single assert check the name, the range
        // 500..1500, the speed 1.5 and the 3 repeats.
        assertEquals("Solo 500 1500 1.5 3", row.getString(0) + " " + row.getLong(1) + " " + row.getLong(2) + " " + row.getFloat(3) + " " + row.getInt(4));
        row.close();
    }

    @Test
    public void anUnpaidUserWithElevenBookmarksGetsThePrompt() throws Exception {
        load(file("a.wav", 2000));
        for (int i = 1; i <= 11; i++) {
            // Raw inserts create 11 bookmarks with ids 1..11 without going through the save
            // dialog.
            player.bookmarkService.getDatabase().getOpenHelper().getWritableDatabase().execSQL("INSERT INTO bookmark VALUES (?, 'b', 0, 1, 'f', 'a', 0, 1.0, 1.0, 0)", new Object[]{i});
        }
        save("More");
        // With 11 bookmarks stored, the unpaid user gets the premium notice instead of the name
        // prompt, and the count stays at 11.
        assertEquals(activity.getString(R.string.premium_required),
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(11, bookmarks());
    }

    /** A one-pixel PNG */
    static final String COVER = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    @Test
    public void theCoverComesFromTheCacheElseFromTheSearchPageWhichIsCached() throws Exception {
        // A cover_data row keyed by 'cached.wav' makes the first load take its cover from the
        // table.
        player.bookmarkService.getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO cover_data VALUES (1, 'cached.wav', ?, 0)", new Object[]{COVER});
        load(file("cached.wav", 500));
        await(() -> COVER.equals(player.coverResource.getValue()));

        // With a search prefix set, a file without a cached cover makes the web view load the
        // prefix plus its title, where "Artist - Song" becomes "Artist%20Song".
        player.settings.coverSearchUrl.setValue("https://covers.example/search?q=");
        load(file("Artist - Song.wav", 500));
        android.webkit.WebView webView = activity.findViewById(R.id.cover_art_web_view);
        await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals("https://covers.example/search?q=Artist%20Song", shadowOf(webView).getLastLoadedUrl());
        // Simulates the page finishing and the evaluated script returning the cover as a quoted
        // JSON string; the cover is used and stored, giving a second cover_data row.
        player.coverService.getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + COVER + "\"");
        await(() -> COVER.equals(player.coverResource.getValue()) && rowsIn("cover_data") == 2);
    }

    private int rowsIn(String table) {
        // Counts the rows of the named table and closes the cursor before returning.
        android.database.Cursor cursor = player.bookmarkService.getDatabase().getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM " + table);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    @Test
    public void brokenFileIsToasted() throws Exception {
        File broken = new File(activity.getFilesDir(), "broken.wav");
        // A zero-length file cannot be played, and the test expects a toast.
        new FileOutputStream(broken).close();
        MediaFile mediaFile = new MediaFile("b", "broken.wav", "Music", 0L, Uri.fromFile(broken), null, false, false, false, false, 0);
        player.playAudioForChapter(mediaFile, false);
        await(() -> ShadowToast.getLatestToast() != null);
    }
}
