package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.ixvabex.core.activity.BuyActivity;
import com.ixvabex.core.ui.components.BuyButton;
import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.components.PlayerView;
import com.ixvabex.loopplayerii.ui.medialoader.MediaLoaderFragment;
import com.ixvabex.loopplayerii.ui.playlisteditor.PlaylistEditorFragment;
import com.ixvabex.loopplayerii.ui.playlisteditor.PlaylistEditorViewModel;

// Shared click listener; caseId selects which target type and action are handled.
public final class OnClickDispatcher implements View.OnClickListener {
    /**
     * Fixed per instance. The target must have the type cast in that case's branch, or the click
     * throws ClassCastException.
     */
    public final int caseId;
    public final Object target;

    public OnClickDispatcher(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any caseId outside 0..8 falls to default, which expects a PlaylistEditorFragment target.
        switch (this.caseId) {
            case 0:
                androidx.media3.ui.c.a((androidx.media3.ui.c) this.target);
                return;
            case 1:
                androidx.media3.ui.c controlView = ((androidx.media3.ui.c.a) this.target).this$0$;
                PlayerController player = controlView.r0;
                // Nothing changes when no player is attached or command 29 is unavailable; the
                // settings stay open.
                if (player != null && player.isCommandAvailable(29)) {
                    TrackSelectionSettings settings = controlView.r0.getTrackSelectionParameters();
                    PlayerController player2 = controlView.r0;
                    int sdkInt = BuildInfo.SDK_INT;
                    // Clears overrides of track type 1 and re-enables that type, so automatic
                    // selection takes over.
                    player2.setTrackSelectionParameters(settings.buildUpon().clearOverridesOfType(1).enableTrackType(1).build());
                    String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    controlView.n.e[1] = string;
                    // Dismissed only after the new parameters are applied.
                    controlView.s.dismiss();
                    return;
                }
                return;
            case 2:
                androidx.media3.ui.c textControlView = ((androidx.media3.ui.c.i) this.target).this$0$;
                PlayerController player3 = textControlView.r0;
                if (player3 != null && player3.isCommandAvailable(29)) {
                    TrackSelectionSettings settings2 = textControlView.r0.getTrackSelectionParameters();
                    // Same guard as case 1, but for type 3 overrides; text selection is reset
                    // rather than re-enabled.
                    textControlView.r0.setTrackSelectionParameters(settings2.buildUpon().clearOverridesOfType(3).resetTextSelection().build());
                    textControlView.s.dismiss();
                    return;
                }
                return;
            case 3:
                MaterialDatePicker materialDatePicker = (MaterialDatePicker) this.target;
                materialDatePicker.Z0.setEnabled(materialDatePicker.k0().R());
                materialDatePicker.X0.toggle();
                // Flips M0 between 0 and 1; any other value becomes 1.
                materialDatePicker.M0 = materialDatePicker.M0 == 1 ? 0 : 1;
                materialDatePicker.p0(materialDatePicker.X0);
                materialDatePicker.o0();
                return;
            case 4:
                BuyActivity buyActivity = (BuyActivity) this.target;
                int defaultState = BuyActivity.DEFAULT_STATE;
                Checks.checkNotNullParameter(buyActivity, "this$0");
                BillingService billingService = buyActivity.billingService;
                if (billingService != null) {
                    // A failed start posts RunnableDispatcher case 18 to the UI thread; a
                    // successful start does nothing more here.
                    if (!billingService.startPurchase(buyActivity)) {
                        buyActivity.runOnUiThread(new RunnableDispatcher(18, buyActivity));
                        return;
                    }
                    return;
                }
                // If this call returns, throw null raises a NullPointerException, so this branch
                // never falls through to case 5.
                Checks.throwUninitializedProperty("billingService");
                throw null;
            case 5:
                BuyButton buyButton = (BuyButton) this.target;
                int defaultStyle = BuyButton.DEFAULT_STYLE;
                Checks.checkNotNullParameter(buyButton, "this$0");
                Activity activity = ViewUtils.findActivity(buyButton);
                // Without an Activity in the view's context chain, the click is ignored.
                if (activity != null) {
                    // With a badge, BuyActivity opens instead of starting a purchase directly.
                    if (buyButton.hasBadge) {
                        activity.startActivity(new Intent(activity, BuyActivity.class));
                        return;
                    }
                    BillingService service = BillingService.instance;
                    // No shared billing instance means a silent return; only a failed start shows
                    // a toast.
                    if (service == null || service.startPurchase(activity)) {
                        return;
                    }
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(activity.getApplicationContext(), buyButton.getContext().getString(R.string.billing_purchase_failed), 1).show();
                    return;
                }
                return;
            case 6:
                PlayerView playerView = (PlayerView) this.target;
                int defaultValue = PlayerView.DEFAULT_VALUE;
                Checks.checkNotNullParameter(playerView, "this$0");
                View controls = playerView.controlsLayouts;
                if (controls != null) {
                    // 0 is View.VISIBLE; a missing controls layout is ignored.
                    controls.setVisibility(0);
                    return;
                }
                return;
            case 7:
                BookmarkItem bookmarkItem = (BookmarkItem) this.target;
                Checks.checkNotNullParameter(bookmarkItem, "this$0");
                // selectListener is not null-checked, so it must be set before the item can be
                // clicked.
                bookmarkItem.selectListener.onSelected(bookmarkItem.bookmark);
                return;
            case 8:
                BindingFragment mediaLoaderFragment = (MediaLoaderFragment) this.target;
                int defaultTab = MediaLoaderFragment.DEFAULT_TAB;
                Checks.checkNotNullParameter(mediaLoaderFragment, "this$0");
                Binding binding = mediaLoaderFragment.binding;
                // The binding must be set when the click arrives, or this check fails.
                Checks.checkNotNull(binding);
                EditText editText = ((TabbedListBinding) binding).searchInput;
                Checks.checkNotNullParameter(editText, "<this>");
                // Clears the search text by setting an empty editable buffer.
                editText.setText("", TextView.BufferType.EDITABLE);
                return;
            default:
                PlaylistEditorFragment playlistEditorFragment = (PlaylistEditorFragment) this.target;
                PropertyRef<Object>[] delegatedProperties = PlaylistEditorFragment.delegatedProperties;
                Checks.checkNotNullParameter(playlistEditorFragment, "this$0");
                PlaylistEditorViewModel viewModel = playlistEditorFragment.getViewModel();
                PlaylistNameCallback callback = new PlaylistNameCallback(viewModel);
                // The callback wraps this view model, so the entered name goes back to it.
                viewModel.dialogController.showInputDialog(R.string.playlist_name, callback);
                return;
        }
    }
}
