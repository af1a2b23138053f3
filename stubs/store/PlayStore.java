/*
 * Stand-in for the store side of in-app billing (the Play Store's purchase of the pro item), which
 * the app cannot reach from here. It answers unpaid: the pro item is never owned and a started
 * purchase never completes, except by a test's own call to completePurchaseForTest(), which makes
 * the item owned and tells the purchase listener on the main thread. A test sets startFails to make
 * startPurchase fail. One store per application, from PlayStore.get.
 */
package store;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class PlayStore {

    public interface PurchaseListener {
        void onPurchased();
    }

    private static PlayStore store;

    /** Set by a test: startPurchase then fails to start the purchase flow. */
    public boolean startFails;

    private final Context applicationContext;
    private boolean owned;
    private PurchaseListener purchaseListener;

    private PlayStore(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** The application's store; a new application (a new test) gets a new one. */
    public static synchronized PlayStore get(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (store == null || store.applicationContext != applicationContext) {
            store = new PlayStore(applicationContext);
        }
        return store;
    }

    public void setPurchaseListener(PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    /** Whether the pro item is owned. */
    public boolean isPurchased() {
        return owned;
    }

    /** Starts the purchase flow; false when it cannot start. The flow shows nothing here. */
    public boolean startPurchase(Activity activity) {
        return !startFails;
    }

    /** A test's own call: the purchase completes. */
    public void completePurchaseForTest() {
        owned = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (purchaseListener != null) {
                purchaseListener.onPurchased();
            }
        });
    }
}
