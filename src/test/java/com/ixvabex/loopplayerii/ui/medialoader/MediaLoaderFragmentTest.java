/*
 * Robolectric tests of the media loader screen. Before each test, TestMedia provides two audio
 * files in Music, added in reverse name order, and a video in Movies. open() starts MainActivity
 * with the loader as the first screen and keeps the fragment, so the helpers can read its adapter
 * and rows. Tests browse folders, switch tabs, filter, load a file into the player, and create,
 * extend and delete playlists, checking playlist contents through PlaylistRepository and its DAO.
 * Suspending repository calls run through await, and waitFor idles the main looper in 10 ms steps
 * until a condition holds or the test fails.
 */
package com.ixvabex.loopplayerii.ui.medialoader;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvabex.loopplayerii.LoopPlayerApplication;
import com.ixvabex.loopplayerii.MainActivity;
import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.TestMedia;
import com.ixvabex.loopplayerii.settings.Playlist;
import com.ixvabex.loopplayerii.settings.PlaylistItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.BindableItem;
import unnamed.MediaFile;
import unnamed.MediaFileAdapter;
import unnamed.PlayerState;
import unnamed.PlaylistRepository;

@RunWith(RobolectricTestRunner.class)
public class MediaLoaderFragmentTest {
    private final LoopPlayerApplication app = (LoopPlayerApplication) RuntimeEnvironment.getApplication();
    /**
     * The repository comes from the application, so it shares the database the screen writes to.
     */
    private final PlaylistRepository repository = app.getPlaylistRepository();
    private MainActivity activity;
    private MediaLoaderFragment fragment;

    @Before
    public void addMedia() throws Exception {
        TestMedia.install(app);
        // "b song.wav" goes in first, so lists that show "a song.wav" before it show an order by
        // name rather than by insertion.
        TestMedia.addAudio(app, "Music", "b song.wav", 500);
        TestMedia.addAudio(app, "Music", "a song.wav", 500);
        TestMedia.addVideo(app, "Movies", "clip.mp4", 500);
    }

    @org.junit.After
    public void release() {
        // Unloads whatever the player holds, so no session outlives the test.
        app.getLoopPlayer().unloadMediaFile();
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = host.getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.xml.nav_graph);
        graph.setStartDestination(R.id.mediaLoaderFragment);
        navController.setGraph(graph);
        // Idling runs the navigation, so the loader fragment exists before it is read as the
        // primary navigation fragment.
        ShadowLooper.idleMainLooper();
        fragment = (MediaLoaderFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The root listing shows folders; once the Music row is on screen, the first load and
        // layout are done.
        waitFor(() -> row("Music") != null);
    }

    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) {
        try {
            // Blocks until the suspending call returns; only InterruptedException is checked here,
            // and it becomes an AssertionError.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A playlist "Practice" holding "a song.wav" */
    private Playlist practice() {
        Playlist playlist = await((scope, continuation) -> repository.createPlaylist("Practice", continuation));
        // The entry carries the same file name as the real file, so item names match what the list
        // shows.
        MediaFile file = new MediaFile("a-id", "a song.wav", "", 0L, null, null, false, false, false, false, 0);
        await((scope, continuation) -> repository.addToPlaylist(asList(file), playlist, continuation));
        return playlist;
    }

    /** The item names of the first playlist; null without playlists */
    private List<String> items() {
        List<Playlist> playlists = await((scope, continuation) -> repository.getAll(continuation));
        // Null rather than an empty list tells callers that no playlist exists at all; the delete
        // test relies on this.
        if (playlists.isEmpty()) return null;
        List<String> names = new ArrayList<>();
        // Items come in the order findByPlaylistId returns them, which the ordering test compares.
        for (PlaylistItem item : this.<List<PlaylistItem>>await((scope, continuation) -> repository.getDatabase()
                .getPlaylistItemDao().findByPlaylistId(playlists.get(0).getId(), continuation))) names.add(item.getName());
        return names;
    }

    private void waitFor(BooleanSupplier condition) throws Exception {
        // Up to 300 rounds of 10 ms looper time plus a 5 ms sleep; the final assert fails the test
        // on timeout.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data, not its views, so it includes rows not yet laid out; folder
        // entries and ".." are also MediaFile items named by fileName.
        for (Object item : ((MediaFileAdapter) fragment.binding.list.getAdapter()).getCurrentList()) {
            names.add(((MediaFile) ((BindableItem<?>) item).getData()).fileName);
        }
        return names;
    }

    private View row(String name) {
        RecyclerView list = fragment.binding.list;
        // Only attached child views are searched, so rows that are off screen or not yet bound
        // give null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.fileName)).getText().toString())) return row;
        }
        return null;
    }

    private View waitForRow(String name) throws Exception {
        waitFor(() -> row(name) != null);
        return row(name);
    }

    private void showsAfter(List<String> names, Runnable action) throws Exception {
        action.run();
        // Matching the data is not enough: the last expected row must also be on screen, so later
        // clicks find their views. names must not be empty, or get(size - 1) throws.
        waitFor(() -> names.equals(names()) && row(names.get(names.size() - 1)) != null);
    }

    private static ListView listIn(View view) {
        // Depth-first search that returns the first ListView in the tree, or null when there is
        // none.
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void foldersBrowseDownAndUp() throws Exception {
        open();
        // At the root only the two folders show, sorted by name.
        assertEquals(asList("Movies", "Music"), names());
        // Entering a folder puts ".." first, then its files by name.
        showsAfter(asList("..", "a song.wav", "b song.wav"), () -> row("Music").performClick());
        showsAfter(asList("Movies", "Music"), () -> row("..").performClick());
    }

    @Test
    public void tabsListAllFilesAndThePlaylists() throws Exception {
        // The playlist is made before open, so the first load of the playlists tab already
        // includes it.
        practice();
        open();
        // Tab 1 lists every file across the folders; tab 2 lists the playlists.
        showsAfter(asList("a song.wav", "b song.wav", "clip.mp4"), () -> fragment.binding.tabs.getTabAt(1).select());
        showsAfter(asList("Practice"), () -> fragment.binding.tabs.getTabAt(2).select());
    }

    @Test
    public void filterNarrowsTheListAndClearRestoresIt() throws Exception {
        open();
        // "Mov" keeps only the Movies folder.
        showsAfter(asList("Movies"), () -> fragment.binding.searchInput.setText("Mov"));
        showsAfter(asList("Movies", "Music"), () -> activity.findViewById(R.id.clearFilterButton).performClick());
    }

    @Test
    public void theHomeButtonGoesBackToThePlayer() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController navController = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        // The player stays the start destination and the loader is reached through the navigation
        // action, so home has a screen to return to.
        navController.navigate(R.id.action_player_to_media_loader);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.homeButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.playerFragment, navController.getCurrentDestination().getId());
    }

    @Test
    public void tappingAFileLoadsItIntoThePlayer() throws Exception {
        open();
        waitForRow("Music").performClick();
        waitForRow("a song.wav").performClick();
        // The click starts loading; the test waits for the player's Loaded state before checking
        // the file.
        waitFor(() -> activity.getLoopPlayer().playerState.getValue() == PlayerState.Loaded);
        assertEquals("a song.wav", activity.getLoopPlayer().currentMediaFile.fileName);
    }

    @Test
    public void aNewPlaylistFromAFileMenuHoldsTheFile() throws Exception {
        open();
        waitForRow("Music").performClick();
        // With no playlist yet, the file's more button opens a dialog that asks for a new playlist
        // name.
        waitForRow("a song.wav").findViewById(R.id.moreButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.nameEditText)).setText("Practice");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Creating the playlist also puts the file in it.
        waitFor(() -> asList("a song.wav").equals(items()));
        showsAfter(asList("Practice"), () -> fragment.binding.tabs.getTabAt(2).select());
    }

    @Test
    public void addingASecondFileKeepsTheOrder() throws Exception {
        Playlist playlist = practice();
        open();
        waitForRow("Music").performClick();
        // Practice already holds "a song.wav"; the more button of "b song.wav" now opens a list in
        // a new window.
        waitForRow("b song.wav").findViewById(R.id.moreButton).performClick();
        ShadowLooper.idleMainLooper();
        // The newest window view is taken as that popup; listIn finds its list, and position 0,
        // the first entry, is clicked.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        listIn(windows.get(windows.size() - 1)).performItemClick(null, 0, 0);
        waitFor(() -> asList("a song.wav", "b song.wav").equals(items()));
        List<PlaylistItem> stored = await((scope, continuation) -> repository.getDatabase().getPlaylistItemDao()
                .findByPlaylistId(playlist.getId(), continuation));
        // Stored indexes 0 and 1 confirm that the new item goes after the existing one.
        assertEquals(asList(0, 1), asList(stored.get(0).getIdx(), stored.get(1).getIdx()));
    }

    /**
     * Opens the playlists tab, long-presses Practice and presses the given button of the dialog
     * that appears; returns the playlist so its id can be checked afterwards.
     */
    private Playlist longPressPractice(int button) throws Exception {
        Playlist playlist = practice();
        open();
        fragment.binding.tabs.getTabAt(2).select();
        waitForRow("Practice").performLongClick();
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        return playlist;
    }

    @Test
    public void aConfirmedLongPressDeletesThePlaylistAndItsItems() throws Exception {
        Playlist playlist = longPressPractice(AlertDialog.BUTTON_POSITIVE);
        // The playlists tab empties once the delete is done.
        waitFor(() -> names().isEmpty());
        assertEquals(null, items());
        // The items are gone too, looked up by the deleted playlist's id.
        assertEquals(asList(), await((scope, continuation) -> repository.getDatabase().getPlaylistItemDao()
                .findByPlaylistId(playlist.getId(), continuation)));
    }

    @Test
    public void aCancelledLongPressKeepsThem() throws Exception {
        longPressPractice(AlertDialog.BUTTON_NEGATIVE);
        // After cancelling, the playlist and its one item remain.
        assertEquals(asList("a song.wav"), items());
    }
}
