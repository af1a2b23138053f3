package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import store.PlayStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonetizationTest {
    /**
     * JUnit makes a new test instance for each method, so each test gets its own activity, and
     * PlayStore.get, keyed by the application context, hands that test its own store.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void billingStaysUnpaidUntilThePurchaseCompletes() {
        BillingService billingService = new BillingService(activity.getApplicationContext());
        PlayStore store = PlayStore.get(activity);
        store.startFails = true;
        assertFalse(billingService.startPurchase(activity));
        store.startFails = false;
        assertTrue(billingService.startPurchase(activity));
        billingService.tryAgain();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(billingService.isPremium());

        store.completePurchaseForTest();
        // completePurchaseForTest posts onPurchased to the main looper, so it reaches the listener
        // only when this idle runs the queue.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(billingService.isPremium());
        assertTrue(billingService.proStatus.getValue());
        // Kept for the next start of the app.
        assertTrue(new BillingService(activity.getApplicationContext()).isPurchased());
    }

    @Test
    public void ratePromptThenBuyScreenComeOnlyWhenDue() {
        RaterAdapter raterAdapter = null;
        BuyActivityService buyActivityService = null;
        // Each pass stands for one app launch. At launch 7 the checks run on the helpers built in
        // launch 6, before the seventh pair is built, so the null starting values are never used.
        for (int launch = 1; launch <= 7; launch++) {
            if (launch == 7) {
                assertFalse(raterAdapter.showRateTheApp(activity));
                buyActivityService.showBuyActivity(activity);
                assertNull(shadowOf(activity).getNextStartedActivity());
            }
            raterAdapter = new RaterAdapter(activity.getApplicationContext());
            buyActivityService = new BuyActivityService(activity.getApplicationContext());
        }
        assertTrue(raterAdapter.showRateTheApp(activity));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(raterAdapter.showRateTheApp(activity));

        buyActivityService.showBuyActivity(activity);
        assertEquals("com.ixvabex.core.activity.BuyActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        buyActivityService.showBuyActivity(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
