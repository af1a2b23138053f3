/*
 * Starts the app the way a launcher would, by resolving the package's launch intent and building
 * whatever activity it names. The test then checks that this activity is MainActivity, that it
 * reached the resumed state, that it has its main views and that it has the blue status bar.
 * Native graphics mode lets drawing the decor view produce real pixels, which are saved as a PNG.
 */
package com.ixvabex.loopplayerii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start: MainActivity from the launcher intent, resumed, with a screenshot of its window
 * written to target/screenshot.png (the README's start command runs this class).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void launcherIntentStartsMainActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Taken from the manifest's launcher entry; null would mean that no launcher activity is
        // declared.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(intent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives create, start and resume with the launcher intent attached.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
        ShadowLooper.idleMainLooper();
        MainActivity activity = (MainActivity) controller.get();

        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertNotNull(activity.findViewById(R.id.cover_art_web_view));
        assertNotNull(activity.findViewById(R.id.nav_host_fragment));
        assertEquals(context.getColor(R.color.status_blue), activity.getWindow().getStatusBarColor());

        View window = activity.getWindow().getDecorView();
        // The decor view is laid out after setup, so its size gives the bitmap's size; a zero
        // width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // A relative path, resolved against the test's working directory.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
