/*
 * Returns the host activity's default creation extras on each call. PlayerFragment uses it for its
 * activity-scoped view model, and requireActivity throws when the fragment is detached.
 */
package com.ixvabex.loopplayerii.ui.player;

import unnamed.BaseFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityLookupSupplier extends Lambda implements Function0 {
   public final BaseFragment fragment;

   public ActivityLookupSupplier(BaseFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
   }
}
