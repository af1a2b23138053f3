/*
 * Robolectric tests for the help screen's rows and for what an unpaid or paid user meets at start.
 * The help tests swap in a nav graph that starts on the help fragment, click a row and read the
 * intent the activity started. The launch-count tests build RaterAdapter and BuyActivityService
 * objects to stand for earlier starts of the app, then check whether a rate dialog or the buy
 * screen follows. The purchase tests drive the test PlayStore, through its start-failure flag or a
 * completed purchase, and check toasts and BillingService's premium state.
 */
package com.ixvabex.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.ixvabex.loopplayerii.MainActivity;
import com.ixvabex.loopplayerii.R;

import android.view.View;
import com.ixvabex.core.activity.BuyActivity;
import org.robolectric.shadows.ShadowToast;
import unnamed.BillingService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import store.PlayStore;
import unnamed.BuyActivityService;
import unnamed.RaterAdapter;

@RunWith(RobolectricTestRunner.class)
public class HelpAndBuyTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** MainActivity showing the help screen as its start destination */
    private static NavController showHelp(MainActivity activity) {
        // The nav host fragment must already exist, so this runs only on an activity that has been
        // set up.
        NavController navController = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.xml.nav_graph);
        // Changing the start destination on a freshly inflated graph puts the help screen at the
        // bottom of the back stack, with no navigation from the player screen.
        graph.setStartDestination(R.id.helpFragment);
        navController.setGraph(graph);
        // Lets pending fragment work run so the help rows can be found by id.
        ShadowLooper.idleMainLooper();
        return navController;
    }

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The player screen asks for the notification permission first
        shadowOf(activity).getNextStartedActivity();
        return activity;
    }

    @Test
    public void homeButtonGoesBack() {
        MainActivity activity = launch();
        NavController navController = showHelp(activity);
        // This is the first help entry; navigating to the same destination pushes a second one, so
        // the home button must return to this exact entry.
        NavBackStackEntry first = navController.getCurrentBackStackEntry();
        navController.navigate(R.id.helpFragment);
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.home_button).performClick();
        ShadowLooper.idleMainLooper();
        assertSame(first, navController.getCurrentBackStackEntry());
    }

    @Test
    public void emailRowStartsSendChooserWithAddressAndSubject() {
        MainActivity activity = launch();
        showHelp(activity);
        activity.findViewById(R.id.email_button).performClick();

        // The chooser wraps the real send intent, which is read back from EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The source names no support address: the row's own default
        assertArrayEquals(new String[] {"support@email.com"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Loop Player II Help ", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateRowOpensTheStorePage() {
        MainActivity activity = launch();
        showHelp(activity);
        activity.findViewById(R.id.rate_button).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store link is built from the test application's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), intent.getDataString());
    }

    /** Each new RaterAdapter and BuyActivityService is one more start of the app */
    private void countLaunchesUpTo7() {
        // Six rounds numbered as launches 2 to 7; each round builds one RaterAdapter and one
        // BuyActivityService, and the loop variable itself is not used.
        for (int launch = 2; launch <= 7; launch++) {
            new RaterAdapter(app);
            new BuyActivityService(app);
        }
    }

    @Test
    public void unpaidLaunchesBringRatePromptWhenDueElseBuyScreen() {
        MainActivity first = launch();
        // On the first unpaid launch there is no dialog and no started activity, because launch()
        // already took the permission request.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(first).getNextStartedActivity());

        countLaunchesUpTo7();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity seventh = controller.get();
        // Discards the notification permission request that the player screen starts first.
        shadowOf(seventh).getNextStartedActivity();
        // By the seventh launch the rate prompt is shown as a dialog, and the buy screen is not
        // started alongside it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(seventh).getNextStartedActivity());

        // The next resume, with the rate dialog already shown, starts the buy screen instead.
        controller.pause().resume();
        assertEquals("com.ixvabex.core.activity.BuyActivity",
                shadowOf(seventh).getNextStartedActivity().getComponent().getClassName());
        // A further resume starts nothing new, and exactly one dialog was shown over the whole
        // test.
        controller.pause().resume();
        assertNull(shadowOf(seventh).getNextStartedActivity());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void paidUserGetsNoConsentRequestOrPrompt() {
        countLaunchesUpTo7();
        // With the purchase completed before launch, MainActivity leaves consentInformation null
        // and shows neither the rate prompt nor the buy screen.
        PlayStore.get(app).completePurchaseForTest();
        ShadowLooper.idleMainLooper();

        MainActivity activity = launch();
        assertNull(activity.getAdsManager().consentInformation);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void buyScreenStartsThePurchaseAndToastsAFailedStart() {
        BuyActivity activity = Robolectric.buildActivity(BuyActivity.class).setup().get();
        View buyButton = activity.findViewById(R.id.buy_button);
        // A successful purchase start shows no toast.
        buyButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());

        // startFails makes the test store reject the next purchase start, and the buy screen
        // reports that with the billing_purchase_failed toast.
        PlayStore.get(app).startFails = true;
        buyButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.billing_purchase_failed), ShadowToast.getTextOfLatestToast());

        PlayStore.get(app).completePurchaseForTest();
        ShadowLooper.idleMainLooper();
        // Completing the purchase is what turns BillingService's shared instance premium.
        assertTrue(BillingService.instance.isPremium());
    }

    @Test
    public void helpBuyRowStartsThePurchaseAndToastsAFailedStart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        showHelp(activity);
        PlayStore.get(app).startFails = true;
        activity.findViewById(R.id.buy_button).performClick();
        // The toast is checked without idling the looper, so the help row reports the failure
        // during the click itself.
        assertEquals(app.getString(R.string.billing_purchase_failed), ShadowToast.getTextOfLatestToast());
        // Clearing the toast history lets the next null check show that a successful start toasts
        // nothing.
        ShadowToast.reset();
        PlayStore.get(app).startFails = false;
        activity.findViewById(R.id.buy_button).performClick();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void consentGivenLeadsToAnInterstitialShownByTheDelayedTask() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        // Consent came after the player screen resumed: the next resume loads the interstitial
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        com.google.android.gms.ads.interstitial.InterstitialAd ad = activity.getAdsManager().interstitialAd;
        // After that resume an interstitial is loaded but not yet shown.
        assertTrue(ad != null && !ad.shown);
        // Advancing the main looper by one second runs the delayed task, which shows the ad and
        // then clears the manager's reference to it.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(ad.shown);
        assertNull(activity.getAdsManager().interstitialAd);
    }
}
