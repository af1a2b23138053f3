/*
 * Routes a view click to one of six actions, casting the stored target to the type the case
 * expects. The actions are: start a purchase from a buy screen or a buy button, show player
 * controls, run a bookmark item's select handler, clear a search field, or prompt for a playlist
 * name. A caseId paired with the wrong target type fails with ClassCastException only when the
 * view is clicked.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvabex.core.activity.BuyActivity;
import com.ixvabex.core.ui.components.BuyButton;
import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.components.PlayerView;
import com.ixvabex.loopplayerii.ui.medialoader.MediaLoaderFragment;
import com.ixvabex.loopplayerii.ui.playlisteditor.PlaylistEditorFragment;
import com.ixvabex.loopplayerii.ui.playlisteditor.PlaylistEditorViewModel;

import kotlin.jvm.internal.Intrinsics;

// Shared click listener; caseId selects which target type and action are handled.
public final class OnClickDispatcher implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public OnClickDispatcher(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any caseId outside 4..8 falls to default, which expects a PlaylistEditorFragment target.
        switch (this.caseId) {
            case 4:
                BuyActivity buyActivity = (BuyActivity) this.target;
                int defaultState = BuyActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(buyActivity, "this$0");
                BillingService billingService = buyActivity.billingService;
                // A true result from startPurchase needs nothing more. On false,
                // RunnableDispatcher case 18 is posted to the UI thread.
                if (billingService != null) {
                    if (!billingService.startPurchase(buyActivity)) {
                        buyActivity.runOnUiThread(new RunnableDispatcher(18, buyActivity));
                        return;
                    }
                    return;
                }
                // A null billingService means the property was never set, so this throws; the
                // throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("billingService");
                throw null;
            case 5:
                BuyButton buyButton = (BuyButton) this.target;
                int defaultStyle = BuyButton.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(buyButton, "this$0");
                // If no Activity is found for the button, the click does nothing.
                Activity activity = ViewUtils.findActivity(buyButton);
                if (activity != null) {
                    // A button with a badge opens BuyActivity instead of starting a purchase
                    // directly.
                    if (buyButton.getHasBadge()) {
                        activity.startActivity(new Intent(activity, BuyActivity.class));
                        return;
                    }
                    BillingService service = BillingService.instance;
                    // A missing BillingService.instance is ignored without feedback. Only a false
                    // startPurchase result shows the failure toast, with duration 1 (long).
                    if (service == null || service.startPurchase(activity)) {
                        return;
                    }
                    Toast.makeText(activity.getApplicationContext(), buyButton.getContext().getString(R.string.billing_purchase_failed), 1).show();
                    return;
                }
                return;
            case 6:
                PlayerView playerView = (PlayerView) this.target;
                int defaultValue = PlayerView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(playerView, "this$0");
                View controls = playerView.controlsLayouts;
                if (controls != null) {
                    // 0 is View.VISIBLE. A null controlsLayouts leaves the click without effect.
                    controls.setVisibility(0);
                    return;
                }
                return;
            case 7:
                BookmarkItem bookmarkItem = (BookmarkItem) this.target;
                Intrinsics.checkNotNullParameter(bookmarkItem, "this$0");
                // The select handler is given when the item is made.
                bookmarkItem.getSelectHandler().invoke((com.ixvabex.loopplayerii.settings.Bookmark) bookmarkItem.getData());
                return;
            case 8:
                BaseBindingFragment mediaLoaderFragment = (MediaLoaderFragment) this.target;
                int defaultTab = MediaLoaderFragment.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(mediaLoaderFragment, "this$0");
                Binding binding = mediaLoaderFragment.binding;
                // checkNotNull throws when the fragment's binding is null.
                Intrinsics.checkNotNull(binding);
                EditText editText = ((TabbedListBinding) binding).searchInput;
                Intrinsics.checkNotNullParameter(editText, "<this>");
                editText.setText("", TextView.BufferType.EDITABLE);
                return;
            default:
                PlaylistEditorFragment playlistEditorFragment = (PlaylistEditorFragment) this.target;
                Intrinsics.checkNotNullParameter(playlistEditorFragment, "this$0");
                // The callback wraps the same view model whose dialogController shows the text
                // prompt with R.string.playlist_name.
                PlaylistEditorViewModel viewModel = playlistEditorFragment.getViewModel();
                PlaylistNameCallback callback = new PlaylistNameCallback(viewModel);
                viewModel.dialogController.promptText(R.string.playlist_name, callback);
                return;
        }
    }
}
