package com.ixvabex.loopplayerii.ui.player;

import unnamed.BaseFragment;
import unnamed.Function0;
import unnamed.Lambda;
import unnamed.ModelStore;

/**
 * Supplies the activity's view-model store, so the player view model is scoped to the activity
 * rather than to this fragment.
 */
public final class ViewModelStoreSupplier extends Lambda implements Function0 {
   public final BaseFragment fragment;

   public ViewModelStoreSupplier(BaseFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      ModelStore store = this.fragment.requireActivity().getViewModelStore();
      return store;
   }
}
