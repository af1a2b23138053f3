/*
 * Returns the host activity's ViewModelStore. PlayerFragment's view model is kept there, so it
 * outlives the fragment's view and is shared with other requests for it in that activity.
 */
package com.ixvabex.loopplayerii.ui.player;

import unnamed.BaseFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
   public final BaseFragment fragment;

   public ViewModelStoreSupplier(BaseFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      return this.fragment.requireActivity().getViewModelStore();
   }
}
