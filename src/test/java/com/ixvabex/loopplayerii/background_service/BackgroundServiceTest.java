/*
 * Robolectric tests for the foreground playback service and its notification. Setup loads a
 * 3-second WAV into the activity's loop player, presses play, takes the start intent that the
 * click sent and runs BackgroundService with it by hand, because Robolectric only records started
 * services. Tests inspect the last foreground notification, inflate its big RemoteViews to read
 * text and icons, and click its buttons to check the player's state. After each test the media
 * file is unloaded so the player starts empty next time.
 */
package com.ixvabex.loopplayerii.background_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvabex.loopplayerii.MainActivity;
import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.ui.player.PlayerFragmentTest;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowService;

import unnamed.LoopPlayer;
import unnamed.MediaFile;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {
    private MainActivity activity;
    private LoopPlayer player;
    private ShadowApplication application;
    private ServiceController<BackgroundService> service;

    /** Loads "Artist - Song.wav", presses play and runs the service with the intent the click sent */
    @Before
    public void playFromThePlayer() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        player = activity.getLoopPlayer();
        application = shadowOf(activity.getApplication());
        String name = "Artist - Song.wav";
        // A 3000 ms WAV written by the player test's helper; the first test checks that the
        // notification shows its name as artist and title.
        MediaFile file = new MediaFile(name, name, "Music", 0L, Uri.fromFile(PlayerFragmentTest.wav(activity.getFilesDir(), name, 3000)), null, false, false, false, false, 0);
        file.context = activity.getApplicationContext();
        player.playAudioForChapter(file, false);
        // Loading finishes off the test thread, so play is pressed only once a duration is known.
        await(() -> player.mediaDurationMs.getValue() > 0);
        activity.findViewById(R.id.play_pause_button).performClick();
        // The click only records a service start, so the test builds and starts the service with
        // that intent itself.
        Intent start = application.getNextStartedService();
        assertEquals("com.ixvabex.loopplayerii.action.start_foreground", start.getAction());
        // Start id 1; the later stop commands use start id 2.
        service = Robolectric.buildService(BackgroundService.class, start).create().startCommand(0, 1);
        // Runs the main-looper work from the start command, so the foreground notification exists
        // before each test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void unloadMediaFile() {
        player.unloadMediaFile();
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 1500 times, each round sleeping 2 ms of real time for the player's threads
        // and advancing the main looper 10 ms.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Fails the test if the condition never held within those rounds.
        assertTrue(condition.getAsBoolean());
    }

    private ShadowService shadowService() {
        return shadowOf(service.get());
    }

    /** The notification's big view as the system shows it */
    private View bigView() {
        Notification notification = shadowService().getLastForegroundNotification();
        // Applying the RemoteViews inflates the layout the system would show, so its views can be
        // searched and clicked.
        return notification.bigContentView.apply(activity.getApplicationContext(), null);
    }

    private int playIcon() {
        // Reads the resource id that the play button's drawable was created from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) bigView().findViewById(R.id.notification_button_play)).getDrawable()).getCreatedFromResId();
    }

    /** Taps a notification button; Robolectric delivers its broadcast to the manifest's receiver */
    private void tap(int button) {
        bigView().findViewById(button).performClick();
        // Idling the main looper delivers the button's broadcast and lets the receiver act before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playStartsTheForegroundNotification() {
        // The service posts its notification under id 666.
        assertEquals(666, shadowService().getLastForegroundNotificationId());
        assertEquals("Song", ((TextView) bigView().findViewById(R.id.title_text_view)).getText().toString());
        assertEquals("Artist", ((TextView) bigView().findViewById(R.id.artist_text_view)).getText().toString());
        // While playing, the play button shows the pause icon.
        assertEquals(R.drawable.ic_pause, playIcon());
    }

    @Test
    public void pauseStopsTheService() {
        activity.findViewById(R.id.play_pause_button).performClick();
        // The second click sends a stop intent, which is fed to the same service.
        Intent stop = application.getNextStartedService();
        service.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowService().isForegroundStopped());
        assertTrue(shadowService().isStoppedBySelf());
    }

    @Test
    public void playButtonPausesAndPlays() {
        tap(R.id.notification_button_play);
        // One tap pauses and switches the icon to play, and a second tap resumes.
        assertFalse(player.player.getPlayWhenReady());
        assertEquals(R.drawable.ic_play, playIcon());
        tap(R.id.notification_button_play);
        assertTrue(player.player.getPlayWhenReady());
    }

    @Test
    public void jumpButtonGoesToTheLoopStart() throws Exception {
        // Pausing first keeps the position fixed at 1500 ms, so the move to 0, the loop start of
        // this freshly loaded file, can be observed.
        player.pause();
        player.seekTo(1500L);
        await(() -> player.player.getCurrentPosition() == 1500L);
        tap(R.id.notification_button_jump);
        await(() -> player.player.getCurrentPosition() == 0L);
    }

    @Test
    public void closeButtonPausesAndStopsTheService() {
        tap(R.id.notification_button_close);
        assertFalse(player.player.getPlayWhenReady());
        // The close button ends the service through a stop call that the shadow application
        // records.
        assertEquals(BackgroundService.class.getName(), application.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void intentWithoutActionStopsTheService() {
        // A start intent with no action makes the service stop itself.
        service.withIntent(new Intent(activity, BackgroundService.class)).startCommand(0, 2);
        assertTrue(shadowService().isStoppedBySelf());
    }

    @Test
    public void tappingTheNotificationOpensMainActivity() throws Exception {
        // Sending the content PendingIntent starts an activity, which the shadow application
        // records.
        shadowService().getLastForegroundNotification().contentIntent.send();
        assertEquals(MainActivity.class.getName(), application.getNextStartedActivity().getComponent().getClassName());
    }
}
