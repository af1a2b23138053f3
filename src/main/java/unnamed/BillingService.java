package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import store.PlayStore;

/**
 * Whether the pro item is bought. The answer is kept in the settings under
 * "billing_pro_item_bought" once the store reports the purchase, and published in proStatus.
 */
public final class BillingService {
    /** The shared instance, the last one created; the buy button starts purchases through it. */
    public static BillingService instance;

    public final MutableLiveData<Boolean> proStatus;
    /** The pro item's price for the buy button; the store, as far as the code calls it, reports none yet. */
    public final MutableLiveData<String> title = new MutableLiveData<>();

    private final SharedPreferences preferences;
    private final PlayStore store;

    public BillingService(Context context) {
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        this.store = PlayStore.get(context);
        // Starts from the stored flag, so a recorded purchase shows at once without asking the
        // store.
        this.proStatus = new MutableLiveData<>(isPurchased());
        // The listener is set before the instance is published.
        this.store.setPurchaseListener(this::onPurchased);
        // Each new construction replaces the shared instance.
        instance = this;
    }

    public boolean isPurchased() {
        return preferences.getBoolean("billing_pro_item_bought", false);
    }

    /** Premium features are those of the pro item. */
    public boolean isPremium() {
        return isPurchased();
    }

    /** Asks the store again, so a purchase completed while the app was away takes effect. */
    public void tryAgain() {
        // The store is asked only while no purchase is recorded. The state only ever moves from
        // false to true.
        if (!isPurchased() && store.isPurchased()) {
            onPurchased();
        }
    }

    /** Starts the purchase of the pro item; false when the purchase could not be started. */
    public boolean startPurchase(Activity activity) {
        return store.startPurchase(activity);
    }

    private void onPurchased() {
        // apply writes to disk later, but the in-memory value changes at once, so isPurchased
        // returns true immediately.
        preferences.edit().putBoolean("billing_pro_item_bought", true).apply();
        // postValue can be called from any thread. The value reaches observers later, on the main
        // thread.
        proStatus.postValue(Boolean.TRUE);
    }
}
