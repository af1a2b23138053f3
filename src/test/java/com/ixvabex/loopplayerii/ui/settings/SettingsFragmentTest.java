/*
 * Robolectric tests for the settings screen, each run on a new MainActivity whose navigation graph
 * is reset to start at the settings fragment. The tests act through the screen's rows, dialogs and
 * activity results. They then read the player's SettingsService and its preferences, the title
 * after a test purchase, the ad banner, the theme and the bookmark database. Backup and restore
 * are driven by answering the screen's started request with a file in the app's files folder.
 * Database writes are checked by polling a raw query or by reading through the DAO with
 * runBlocking.
 */
package com.ixvabex.loopplayerii.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.ads.AdView;
import com.ixvabex.core.ui.components.SettingsButton;
import com.ixvabex.loopplayerii.LoopPlayerApplication;
import com.ixvabex.loopplayerii.MainActivity;
import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.settings.Bookmark;

import java.io.File;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import store.PlayStore;
import unnamed.BookmarkDao;
import unnamed.InsertBookmarkCoroutine;
import unnamed.LoopPlayer;
import unnamed.SettingsService;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private final LoopPlayerApplication app = (LoopPlayerApplication) RuntimeEnvironment.getApplication();
    /**
     * This is the same settings object the player holds, so a check here shows what playback
     * reads.
     */
    private final SettingsService settings = app.getLoopPlayer().settings;
    private ActivityController<MainActivity> controller;

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        NavController nav = ((NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        // The graph is inflated again with the settings screen as its start, so setGraph shows
        // settings first with no navigation step to wait for.
        NavGraph graph = nav.getNavInflater().inflate(R.xml.nav_graph);
        graph.setStartDestination(R.id.settingsFragment);
        nav.setGraph(graph);
        ShadowLooper.idleMainLooper();
    }

    private View click(int id) {
        // controller must already be set by open() or the home-button test before any click.
        View view = controller.get().findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper();
        return view;
    }

    private static EditText input(View view) {
        // Walks down through first children until it finds an EditText, since a dialog's view may
        // wrap the field in layouts. A path without one ends in a ClassCastException.
        return view instanceof EditText ? (EditText) view : input(((ViewGroup) view).getChildAt(0));
    }

    private void enter(int row, String text) {
        click(row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        input(shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String value(int row) {
        return ((SettingsButton) controller.get().findViewById(row)).getValueView().getText().toString();
    }

    private void answer(Uri document) {
        ShadowActivity activity = shadowOf(controller.get());
        // getNextStartedActivityForResult takes the request the screen started, and receiveResult
        // answers it with RESULT_OK and the chosen document, as a document picker would.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(document));
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 passes of 10 ms real sleep, each followed by running pending main looper
        // tasks, before the final assert.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T> T await(Function2<Object, Object, Object> call) throws InterruptedException {
        // Raw casts let the lambdas take Object parameters, and the result is cast unchecked to
        // whatever type the caller expects.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) call);
    }

    @Test
    public void titleSaysFreeUntilTheProItemIsBought() {
        open();
        assertEquals("Loop Player II Free", ((TextView) controller.get().findViewById(R.id.app_name_text_view)).getText().toString());
        // Completing the test purchase changes the title once the posted update has run.
        PlayStore.get(app).completePurchaseForTest();
        ShadowLooper.idleMainLooper();
        assertEquals("Loop Player II Pro", ((TextView) controller.get().findViewById(R.id.app_name_text_view)).getText().toString());
    }

    @Test
    public void switchIntervalAndPauseSetWhatLoopPlayerReads() {
        open();
        // The tests expect the auto play switch to be stored as playInBackground.
        click(R.id.auto_play_switch);
        enter(R.id.auto_playback_speed_repetitions_button, "7");
        enter(R.id.pause_before_loop_button, "1500");

        assertTrue(settings.playInBackground.getValue());
        assertEquals(7, (int) settings.speedUpInterval.getValue());
        assertEquals("7", value(R.id.auto_playback_speed_repetitions_button));
        assertEquals(1500, (int) settings.pauseDelayMs.getValue());
        // The row shows the number with a grouping separator, so 1500 reads "1,500".
        assertEquals("1,500", value(R.id.pause_before_loop_button));
    }

    @Test
    public void emptyOrZeroIntervalIsRefused() {
        open();
        // Both entries are refused, so the interval keeps 5, the value it held before, both in the
        // setting and on the row.
        enter(R.id.auto_playback_speed_repetitions_button, "0");
        enter(R.id.auto_playback_speed_repetitions_button, "");

        assertEquals(5, (int) settings.speedUpInterval.getValue());
        assertEquals("5", value(R.id.auto_playback_speed_repetitions_button));
    }

    @Test
    public void bannerWithStoredConsentIsReleasedOnResumeAndOnDestroy() {
        // Consent is stored before the activity starts, so the banner is already loaded when the
        // screen first shows.
        settings.preferences.edit().putBoolean("admob.consent", true).apply();
        open();
        AdView banner = (AdView) ((ViewGroup) controller.get().findViewById(R.id.ad_view)).getChildAt(0);
        assertTrue(banner.isLoaded());
        // After a pause and resume the old banner is unloaded and a new one sits in ad_view, so
        // the reference is read again.
        controller.pause().resume();
        assertFalse(banner.isLoaded());
        banner = (AdView) ((ViewGroup) controller.get().findViewById(R.id.ad_view)).getChildAt(0);
        assertTrue(banner.isLoaded());
        // Destroying the activity also unloads the banner that is current at that point.
        controller.pause().stop().destroy();
        assertFalse(banner.isLoaded());
    }

    @Test
    public void theHomeButtonGoesBackToThePlayer() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        NavController nav = ((NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        // Reaches settings through the real action from the player, so the back stack holds a
        // player entry for home to return to.
        nav.navigate(R.id.action_player_to_settings);
        ShadowLooper.idleMainLooper();
        click(R.id.home_button);
        assertEquals(R.id.playerFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void chosenThemeSurvivesARestart() {
        open();
        click(R.id.themes_button);
        // Item 1 of the theme list is the green theme, as the assertions below show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();

        // A second activity applies the stored theme when it is created, so its colorPrimary
        // resolves to primary_green.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        TypedValue color = new TypedValue();
        restarted.getTheme().resolveAttribute(R.attr.colorPrimary, color, true);
        assertEquals(restarted.getColor(R.color.primary_green), color.data);
        assertEquals("green", settings.preferences.getString("themes.active", ""));
    }

    /** Saves a loop the way the player's save button does, on the player's scope, and waits for its row */
    private void saveLoop(long id) throws InterruptedException {
        LoopPlayer player = app.getLoopPlayer();
        Bookmark loop = new Bookmark(id, "Take", 0L, 1000L, "song-id", "song.wav", 0, 1f, 1f, 0);
        // The insert runs on the player's coroutineScope and not inside runBlocking, so its row is
        // awaited by polling.
        BuildersKt.launch(player.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new InsertBookmarkCoroutine(player, loop));
        waitFor(() -> {
            // try-with-resources closes each polling cursor, and the id is bound as a query
            // argument.
            try (Cursor row = app.database.getOpenHelper().getReadableDatabase().query("SELECT id FROM bookmark WHERE id = ?", new Object[]{id})) {
                return row.getCount() == 1;
            }
        });
    }

    @Test
    public void restoringABackupBringsBackADeletedBookmarkAndLoopsSaveAfterBoth() throws Exception {
        BookmarkDao dao = app.database.getBookmarkDao();
        Bookmark bookmark = new Bookmark(7L, "Solo", 1000L, 5000L, "song-id", "song.wav", 1, 0.75f, 1.5f, 3);
        // Bookmark 7 is stored before the backup, so the backup holds it.
        await((scope, continuation) -> dao.insert(new Bookmark[]{bookmark}, (Continuation) continuation));
        File database = app.getDatabasePath(LoopPlayerApplication.DATABASE_NAME);
        File backup = new File(app.getFilesDir(), "settings.backup");
        open();

        click(R.id.backup_button);
        answer(Uri.fromFile(backup));
        // The backup counts as written once it is non-empty and the same size as the database
        // file.
        waitFor(() -> backup.length() > 0 && backup.length() == database.length());
        // Loop 8 is saved after the backup and bookmark 7 is then deleted, so the live data and
        // the backup differ in both rows.
        saveLoop(8L);
        await((scope, continuation) -> dao.delete(new Bookmark[]{bookmark}, (Continuation) continuation));

        click(R.id.backup_restore_button);
        answer(Uri.fromFile(backup));
        MainActivity before = controller.get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After confirming, the test waits until the controller holds a different activity from
        // the one before the confirm.
        waitFor(() -> controller.get() != before);

        // Only bookmark 7 remains: the restore brings it back and drops loop 8, which the backup
        // never held.
        assertEquals(Collections.singletonList(bookmark), await((scope, continuation) -> dao.getAll((Continuation) continuation)));
        // Saving loop 9 afterwards checks that inserts still work on the restored database.
        saveLoop(9L);
    }
}
