/*
 * Robolectric tests for two messages MainActivity shows as toasts. A failed consent update shows
 * its error text at start. An error Event set on the loop player is toasted once as a long toast,
 * and it is not toasted again when the activity is recreated while the LiveData still holds that
 * Event.
 */
package com.ixvabex.loopplayerii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.Toast;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.Event;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void unpaidStartRequestsConsentAndToastsItsFailure() {
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication());
        // updateError makes the next consent update fail with this FormError, whose message the
        // activity toasts.
        consent.updateError = new FormError(1, "consent failed");

        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();

        assertEquals("consent failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorMessageIsToastedOnceAcrossRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // Clears toasts from start-up so that only the error's toast is checked.
        ShadowToast.reset();

        // Setting the Event shows the toast at once, with no looper idle.
        controller.get().getLoopPlayer().errorMessage.setValue(new Event<>("broken file"));
        assertEquals("broken file", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        ShadowToast.reset();
        // After recreation the same Event is still held and observed again, yet no toast follows,
        // so an Event that was already shown is not shown twice.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());
    }
}
