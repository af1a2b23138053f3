/*
 * Compares two MediaFile entries for sorting. The case-sensitive name comparison is overridden by
 * the directory flags, and those in turn by the go-to-parent flags.
 */
package com.ixvabex.loopplayerii.ui.medialoader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import unnamed.MediaFile;

// Orders pinned entries first, then folders, then by name.
public final class SortComparator extends Lambda implements Function2 {
   public static final SortComparator INSTANCE = new SortComparator();

   public SortComparator() {
      super(2);
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      MediaFile first = (MediaFile) o;
      MediaFile second = (MediaFile) o1;
      int result = first.fileName.compareTo(second.fileName);
      // Example: folder "b" against file "a.mp3" first gets a positive name result, then -1, so
      // the folder sorts first.
      if (!first.isDirectory && second.isDirectory) {
         result = 1;
      } else if (first.isDirectory && !second.isDirectory) {
         result = -1;
      }

      if (!first.isGoToParent && second.isGoToParent) {
         result = 1;
      } else if (first.isGoToParent && !second.isGoToParent) {
         result = -1;
      }

      return result;
   }
}
