/*
 * Wraps a Kotlin function as a LiveData Observer, and onChanged passes each new value to that
 * function. equals and hashCode both go through the wrapped function, so two wrappers around the
 * same function compare equal. PlayerFragment uses it to feed hasMedia into
 * NoMediaVisibilityObserver.
 */
package com.ixvabex.loopplayerii.ui.player;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NoMediaVisibilityObserver;
import androidx.lifecycle.Observer;

public final class FunctionObserver implements Observer, FunctionAdapter {
   public final Function1 function;

   public FunctionObserver(NoMediaVisibilityObserver function) {
      this.function = function;
   }

   @Override
   public final Function1 getFunctionDelegate() {
      return this.function;
   }

   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      boolean compatible;
      if (other instanceof Observer && other instanceof FunctionAdapter) {
         compatible = true;
      } else {
         compatible = false;
      }

      if (compatible) {
         compatible = true;
      } else {
         compatible = false;
      }

      // Any object that is both an Observer and a FunctionAdapter qualifies, even one of another
      // class; only the delegates are compared.
      if (compatible) {
         Function1 otherFunction = (Function1) ((FunctionAdapter) other).getFunctionDelegate();
         result = Intrinsics.areEqual(this.function, otherFunction);
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.function.hashCode();
   }
}
