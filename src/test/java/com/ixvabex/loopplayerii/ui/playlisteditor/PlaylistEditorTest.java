/*
 * Robolectric tests for the playlist editor and for playing a stored playlist, run against the
 * application's own PlaylistRepository and LoopPlayer. Before each test, three generated audio
 * files are added through TestMedia and kept as MediaFile objects, and playlist then stores
 * "Practice" with some of them. Kotlin suspend calls are driven from Java through runBlocking, and
 * screen checks poll with waitFor while advancing the main looper. Editor tests reach the screen
 * as a user would, from the player through the media loader's playlists tab. Playback tests skip
 * the UI and open the playlist through the player.
 */
package com.ixvabex.loopplayerii.ui.playlisteditor;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvabex.loopplayerii.LoopPlayerApplication;
import com.ixvabex.loopplayerii.MainActivity;
import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.TestMedia;
import com.ixvabex.loopplayerii.settings.Playlist;
import com.ixvabex.loopplayerii.settings.PlaylistItem;
import com.ixvabex.loopplayerii.ui.medialoader.MediaLoaderFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.FragmentPlaylistEditorBinding;
import unnamed.LoopPlayer;
import unnamed.MediaFile;
import unnamed.PlaylistRepository;
import unnamed.ReorderCallback;
import unnamed.ReorderDelegate;

@RunWith(RobolectricTestRunner.class)
public class PlaylistEditorTest {
    private final LoopPlayerApplication app = (LoopPlayerApplication) RuntimeEnvironment.getApplication();
    private final PlaylistRepository repository = app.getPlaylistRepository();
    private final LoopPlayer player = app.getLoopPlayer();
    /**
     * Filled in the order 1.wav, 2.wav, 3.wav, which every order assertion relies on.
     */
    private final List<MediaFile> files = new ArrayList<>();
    private NavController navController;
    private FragmentPlaylistEditorBinding binding;

    @Before
    public void addMedia() throws Exception {
        TestMedia.install(app);
        for (String name : asList("1.wav", "2.wav", "3.wav")) {
            // Each MediaFile is built from the value TestMedia.addAudio returns for the added
            // audio, with the name as its file name.
            files.add(new MediaFile(TestMedia.addAudio(app, "Music", name, 300), name, "", 0L, null, null, false, false, false, false, 0));
        }
    }

    @After
    public void release() {
        player.unloadMediaFile();
    }

    /**
     * A suspend function called from Java takes a Continuation as its last argument, so each
     * lambda passes the one runBlocking supplies and gets the result back as the return value. An
     * interruption becomes an AssertionError, so callers need not declare it.
     */
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
        } catch (InterruptedException e) { throw new AssertionError(e); }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 1000 passes of 2 ms real sleep and 10 ms of looper time, about 10 s of looper
        // time, before the final assert.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** "Practice" (id 1) holding the first count files, shuffled or not */
    private void playlist(int count, int shuffle) {
        Playlist playlist = new Playlist(0, shuffle, 1L, "Practice");
        // The playlist row is stored first so that addToPlaylist has a playlist to attach items
        // to. Because of subList, count runs from 0 to 3, and 0 leaves the playlist empty.
        await((scope, continuation) -> repository.getDatabase().getPlaylistDao().insert(new Playlist[]{playlist}, continuation));
        await((scope, continuation) -> repository.addToPlaylist(files.subList(0, count), playlist, continuation));
    }

    private Playlist stored() {
        // Reads playlist 1 back from storage on each call, so checks see what was saved and not
        // what the screen holds.
        return await((scope, continuation) -> repository.findPlaylist(1L, true, continuation));
    }

    private List<String> storedItems() {
        return stored().getItems().stream().map(PlaylistItem::getName).collect(Collectors.toList());
    }

    private static List<String> names(RecyclerView list, int textId) {
        List<String> names = new ArrayList<>();
        // Only children attached to the RecyclerView are read; openEditor waits until all three
        // rows are attached.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return names;
    }

    private List<String> shown() {
        return names(binding.fileList, R.id.item_name);
    }

    /** From the player to the media loader's playlists tab, then the playlist's edit button */
    private void openEditor() throws Exception {
        playlist(3, 0);
        // A fresh MainActivity starts on the player screen, and its nav host's child manager marks
        // the current destination as the primary navigation fragment.
        var host = (NavHostFragment) Robolectric.buildActivity(MainActivity.class).setup().get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        FragmentManager fragments = host.getChildFragmentManager();
        navController = host.getNavController();
        navController.navigate(R.id.action_player_to_media_loader);
        waitFor(() -> fragments.getPrimaryNavigationFragment() instanceof MediaLoaderFragment);
        var loader = ((MediaLoaderFragment) fragments.getPrimaryNavigationFragment()).binding;
        // Tab index 2 is the playlists tab. Its list must show exactly the one stored playlist
        // before the first row's edit button is pressed.
        loader.tabs.getTabAt(2).select();
        waitFor(() -> asList("Practice").equals(names(loader.list, R.id.fileName)));
        loader.list.getChildAt(0).findViewById(R.id.editButton).performClick();
        waitFor(() -> fragments.getPrimaryNavigationFragment() instanceof PlaylistEditorFragment);
        binding = ((PlaylistEditorFragment) fragments.getPrimaryNavigationFragment()).getBinding();
        // The editor fills its list after it opens, so the helper returns only when all three rows
        // are shown.
        waitFor(() -> shown().size() == 3);
    }

    @Test
    public void showsNameShuffleAndItems() throws Exception {
        openEditor();
        assertEquals("Practice", binding.playlistNameTextView.getText().toString());
        assertFalse(binding.shuffleSwitch.isChecked());
        assertEquals(asList("1.wav", "2.wav", "3.wav"), shown());
    }

    @Test
    public void renameSavesTheName() throws Exception {
        openEditor();
        binding.playlistNameEditButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Warm-up");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The label changes first, and the stored name is read only after it has.
        waitFor(() -> "Warm-up".equals(binding.playlistNameTextView.getText().toString()));
        assertEquals("Warm-up", stored().getName());
    }

    @Test
    public void shuffleSwitchSavesTheFlag() throws Exception {
        openEditor();
        // Turning the switch on from the unshuffled state must store 1.
        binding.shuffleSwitch.performClick();
        waitFor(() -> stored().getShuffle() == 1);
    }

    @Test
    public void dragSavesTheOrder() throws Exception {
        openEditor();
        RecyclerView list = binding.fileList;
        // onMove is called directly with the holders at positions 0 and 1, standing in for a drag
        // of the first row down one place. The delegate is built from the editor fragment found
        // through the binding's root view.
        new ReorderCallback(new ReorderDelegate(FragmentManager.findFragment(binding.getRoot())))
                .onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        waitFor(() -> asList("2.wav", "1.wav", "3.wav").equals(shown()) && shown().equals(storedItems()));
    }

    @Test
    public void removeDeletesTheItem() throws Exception {
        openEditor();
        // Removes the middle row, 2.wav.
        binding.fileList.getChildAt(1).findViewById(R.id.remove_button).performClick();
        waitFor(() -> asList("1.wav", "3.wav").equals(shown()));
        assertEquals(asList("1.wav", "3.wav"), storedItems());
    }

    @Test
    public void backReturnsToTheMediaLoader() throws Exception {
        openEditor();
        binding.backButton.performClick();
        waitFor(() -> navController.getCurrentDestination().getId() == R.id.mediaLoaderFragment);
    }

    private void open() {
        // The id "1" and name "Practice" match the stored playlist, and the tests expect opening
        // this file to load that playlist's entries.
        MediaFile file = new MediaFile("1", "Practice", "", 0L, null, null, false, false, false, true, 0);
        file.context = app;
        await((scope, continuation) -> player.openMediaFile(file, continuation));
    }

    private String playing() {
        // The player's current file name tells which playlist entry is loaded.
        return player.currentMediaFile.fileName;
    }

    @Test
    public void aPlaylistPlaysInOrderAndWraps() throws Exception {
        playlist(3, 0);
        open();
        assertEquals("1.wav", playing());
        // Waits for the first file's length before playing, so the whole-file loop has an end to
        // reach.
        waitFor(() -> player.mediaDurationMs.getValue() > 0);
        player.play();
        // the end of the whole-file loop goes on to the next file
        waitFor(() -> "2.wav".equals(playing()));
        // playNext steps one place forward, and from the last file it wraps to the first.
        player.playNext();
        assertEquals("3.wav", playing());
        player.playNext();
        assertEquals("1.wav", playing());
    }

    @Test
    public void aShuffledPlaylistPlaysEachFileOncePerRound() throws Exception {
        playlist(3, 1);
        open();
        List<String> played = new ArrayList<>();
        // playNext runs in the loop's update step, so the first name recorded is the file open()
        // loaded, and six names cover two rounds of three.
        for (int i = 0; i < 6; i++, player.playNext()) played.add(playing());
        assertEquals(3, played.stream().distinct().count());
        // Each round plays all three files once, and the second round repeats the first round's
        // order.
        assertEquals(played.subList(0, 3), played.subList(3, 6));
    }

    @Test
    public void anEmptyPlaylistDoesNotLoad() throws Exception {
        playlist(0, 0);
        open();
        // With no items, no file becomes current and playlistLoaded stays false.
        assertNull(player.currentMediaFile);
        assertFalse(player.playlistLoaded.getValue());
    }
}
