/*
 * Robolectric tests of the bookmark list screen. Each test seeds the bookmark table through the
 * suspending DAO and opens MainActivity with the loop picker as its start destination. It then
 * acts on rows, the filter field, the "show all" switch, the star and the delete dialog, and
 * checks the database, the shared LoopPlayer and the visible views. Nothing moves on its own:
 * waitFor advances the main looper in fixed steps and sleeps briefly so database and player work
 * can finish, then asserts. One test starts MainActivity with its default graph to check that a
 * saved session is restored.
 */
package com.ixvabex.loopplayerii.ui.looppicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvabex.loopplayerii.LoopPlayerApplication;
import com.ixvabex.loopplayerii.MainActivity;
import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.TestMedia;
import com.ixvabex.loopplayerii.settings.Bookmark;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.LoopPlayer;
import unnamed.PlayerState;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    private final LoopPlayerApplication app = (LoopPlayerApplication) RuntimeEnvironment.getApplication();

    /** MainActivity with the loop picker as its first screen */
    private MainActivity picker(Bookmark... bookmarks) throws Exception {
        // runBlocking drives the suspending insert to completion before the activity starts, so
        // the list's first query already sees the rows; the lambda hands the coroutine's
        // continuation to the DAO.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> app.getDatabase().getBookmarkDao().insert(bookmarks, c));
        // With "show all" on, every stored bookmark is listed even though no media file is loaded;
        // the filter test shows that turning it off empties the list.
        app.getSettings().showAllBookmarks.setValue(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController navController = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.xml.nav_graph);
        // Changing the start destination and setting the graph again replaces the default first
        // screen with the picker.
        graph.setStartDestination(R.id.loopPickerFragment);
        navController.setGraph(graph);
        // Waits until the adapter count matches and the last row has a view holder, so callers can
        // click row views at once; with no bookmarks only a count of 0 is needed, which rows
        // reports only once the list view exists.
        waitFor(() -> rows(activity) == bookmarks.length && (bookmarks.length == 0 || row(activity, bookmarks.length - 1) != null));
        return activity;
    }

    private List<Bookmark> stored() throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> app.getDatabase().getBookmarkDao().getAll(c));
    }

    private static Bookmark bookmark(long id, String name, String fileId) {
        return new Bookmark(id, name, 500L, 1500L, fileId, "song.wav", 0, 0.75f, 1f, 2);
    }

    private static int rows(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.bookmark_list);
        // -1 marks a list that is not inflated yet, so a wait for zero rows is not met too early.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View row(MainActivity activity, int position) {
        // Null until the RecyclerView has laid out and bound that position.
        RecyclerView.ViewHolder holder = ((RecyclerView) activity.findViewById(R.id.bookmark_list)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, each moving the main looper 50 ms of emulated time and sleeping 10
        // ms of real time for other threads; the final check runs even when the loop ends by
        // count, so a timeout fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Media3 keeps the ids of unreleased sessions for the whole test run */
    @After
    public void releasePlayer() {
        app.getLoopPlayer().unloadMediaFile();
    }

    @Test
    public void withoutBookmarksTheEmptyStateShows() throws Exception {
        MainActivity activity = picker();
        waitFor(() -> activity.findViewById(R.id.empty_state).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.bookmark_content).getVisibility());
    }

    @Test
    public void listFiltersAsTypedClearsAndShowsOnlyTheLoadedFilesWithoutShowAll() throws Exception {
        // Both names differ in case from the filter text, so a single match for "CHO" shows that
        // the filter ignores case.
        MainActivity activity = picker(bookmark(1, "Chorus", "a"), bookmark(2, "Intro", "b"));

        ((EditText) activity.findViewById(R.id.filter_edit_text)).setText("CHO");
        waitFor(() -> rows(activity) == 1);
        // The count can change before the new row is bound, hence the second wait.
        waitFor(() -> row(activity, 0) != null);
        assertEquals("Chorus", ((TextView) row(activity, 0).findViewById(R.id.title_view)).getText().toString());

        activity.findViewById(R.id.clear_filter_button).performClick();
        waitFor(() -> rows(activity) == 2);

        // No file is loaded, so without "show all" no bookmark is shown
        ((CompoundButton) activity.findViewById(R.id.show_all_switch)).setChecked(false);
        waitFor(() -> rows(activity) == 0);
        // Unchecking the switch also writes false back to the shared setting.
        assertFalse(app.getSettings().showAllBookmarks.getValue());
    }

    @Test
    public void tappingARowLoadsItsRangeAndSpeedIntoThePlayer() throws Exception {
        TestMedia.install(app);
        // addAudio registers a 3000 ms file and returns its id; the bookmark points at that id so
        // the picker can find the file.
        String fileId = TestMedia.addAudio(app, "Music", "song.wav", 3000);
        MainActivity activity = picker(bookmark(1, "Solo", fileId));
        LoopPlayer player = app.getLoopPlayer();
        // The speed last chosen is already the bookmark's: the new player must get it all the same
        player.setSpeed(0.75f);

        row(activity, 0).performClick();
        waitFor(() -> player.playerState.getValue() == PlayerState.Loaded);
        assertEquals(fileId, player.currentMediaFile.fileId);
        // The player now holds the fixed values from bookmark(): start 500 in positionMs, end 1500
        // in durationMs, speed 0.75 in both the setting and the underlying player, and a loop
        // count of 2.
        assertEquals(500L, (long) player.positionMs.getValue());
        assertEquals(1500L, (long) player.durationMs.getValue());
        assertEquals(0.75f, player.playbackSpeed.getValue(), 0f);
        assertEquals(0.75f, player.player.getPlaybackParameters().speed, 0f);
        assertEquals(2, (int) player.loopCount.getValue());
        // "Play in background" is off: the service is told to stop; then back (here the picker is the only screen)
        assertEquals("com.ixvabex.loopplayerii.action.stop_foreground", shadowOf(activity).getNextStartedService().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRowWhoseFileIsGoneShowsTheError() throws Exception {
        // This id is never registered with TestMedia, so the file lookup fails.
        MainActivity activity = picker(bookmark(1, "Solo", "gone.wav-Music-1000-44"));

        row(activity, 0).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.error_file_not_found, "gone.wav-Music-1000-44"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Nothing is loaded when the lookup fails.
        assertNull(app.getLoopPlayer().currentMediaFile);
    }

    @Test
    public void theStarAndAConfirmedDeleteChangeTheDatabase() throws Exception {
        MainActivity activity = picker(bookmark(1, "Solo", "a"));

        row(activity, 0).findViewById(R.id.favorite_button).performClick();
        // call lets the DAO read throw checked exceptions inside a BooleanSupplier; the first
        // stored row is the only bookmark.
        waitFor(() -> call(() -> stored().get(0).getFavorite() == 1));

        // The star update can rebind the list, so the row is looked up again before the long
        // press.
        waitFor(() -> row(activity, 0) != null);
        row(activity, 0).performLongClick();
        // The positive button confirms the delete; the database is checked first, then the empty
        // state.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> call(() -> stored().isEmpty()));
        waitFor(() -> activity.findViewById(R.id.empty_state).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRestartWithASavedSessionLoadsTheSameFileAndRange() throws Exception {
        TestMedia.install(app);
        String fileId = TestMedia.addAudio(app, "Music", "song.wav", 3000);
        // These settings form the saved session that start-up restores: the file id, a loop of
        // 400..1200 ms and a speed of 1.5.
        app.getSettings().lastMediaFileId.setValue(fileId);
        app.getSettings().loopStart.setValue(400L);
        app.getSettings().loopEnd.setValue(1200L);
        app.getSettings().playbackSpeed.setValue(1.5f);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        // The default graph is used here, so the restore alone must bring the player to Loaded.
        Robolectric.buildActivity(MainActivity.class).setup();
        LoopPlayer player = app.getLoopPlayer();
        waitFor(() -> player.playerState.getValue() == PlayerState.Loaded);
        assertEquals(fileId, player.currentMediaFile.fileId);
        assertEquals(400L, (long) player.positionMs.getValue());
        assertEquals(1200L, (long) player.durationMs.getValue());
        assertEquals(1.5f, player.playbackSpeed.getValue(), 0f);
    }

    /**
     * Like BooleanSupplier, but allowed to throw the checked exceptions that the DAO reads
     * declare.
     */
    private interface Check {
        boolean get() throws Exception;
    }

    /**
     * Rethrows any exception as an AssertionError, so a failing read ends the surrounding wait at
     * once and fails the test with the cause attached.
     */
    private static boolean call(Check check) {
        try {
            return check.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
