/*
 * Returns the host activity's default ViewModelProvider factory when invoked, so PlayerFragment's
 * view model is built by the activity's factory. The fragment must be attached, or requireActivity
 * throws.
 */
package com.ixvabex.loopplayerii.ui.player;

import androidx.lifecycle.ViewModelProvider;

import unnamed.BaseFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda implements Function0 {
   public final BaseFragment fragment;

   public ViewModelFactorySupplier(BaseFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
      return factory;
   }
}
