/*
 * Receives export outcome callbacks and updates the player view model. Success and failure both
 * clear the exporting flag and then show the matching message through the dialog controller.
 */
package com.ixvabex.loopplayerii.ui.player;

import com.ixvabex.loopplayerii.R;

import unnamed.ExportCallback;

public final class ExportListener implements ExportCallback {

    public final PlayerViewModel viewModel;

    public ExportListener(PlayerViewModel playerViewModel) {
        viewModel = playerViewModel;
    }


    @Override
    public final void onSuccess() {
        viewModel.exporting.setValue(Boolean.FALSE);
        viewModel.dialogController.showMessage(R.string.exportSuccess);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFailure() {
        viewModel.exporting.setValue(Boolean.FALSE);
        viewModel.dialogController.showMessage(R.string.exportFailed);
    }

    @Override
    public final void onProgress(int i) {
        // Progress values only go to standard output. Nothing here updates the view model.
        System.out.println("Progress: " + i);
    }

}
