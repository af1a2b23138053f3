/*
 * Receives the search field's text through the debounce watcher and does two things. First, it
 * switches the clear button between a search icon and a close icon with an animated drawable,
 * using a shared flag that records whether the close icon is showing. Then it stores the text on
 * the view model and reapplies the filter.
 */
package com.ixvabex.loopplayerii.ui.medialoader;

import com.ixvabex.loopplayerii.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import unnamed.DrawableAnimations;

public final class FilterTextChangedListener extends Lambda implements Function1 {

    public final Ref.BooleanRef val$searchState;
    public final MediaLoaderFragment val$fragment;

    public FilterTextChangedListener(Ref.BooleanRef searchState, MediaLoaderFragment fragment) {
        super(1);
        this.val$searchState = searchState;
        this.val$fragment = fragment;
    }

    @Override
    public final Object invoke(Object text) {
        var _text = (String) text;
        Intrinsics.checkNotNullParameter(_text, "it");

        // The flag is a BooleanRef created in setUpView, so it persists across calls and changes
        // only when the text turns blank or non-blank. Example: starting false, "a" plays
        // search-to-close and sets true, "ab" changes nothing, and "" plays close-to-search and
        // sets false.
        var searchState = val$searchState;

        var fragment = val$fragment;
        // Swap the clear button icon between search and close
        if (StringsKt.isBlank(_text) && searchState.element) {
            var binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.clearButton.setImageResource(R.drawable.avd_close_to_search);
            var binding2 = fragment.binding;
            Intrinsics.checkNotNull(binding2);
            var clearFilterBtnDrawable = binding2.clearButton.getDrawable();
            Intrinsics.checkNotNullExpressionValue(clearFilterBtnDrawable, "binding.clearFilterButton.drawable");
            DrawableAnimations.start(clearFilterBtnDrawable);
            searchState.element = false;
        } else if (!StringsKt.isBlank(_text) && !searchState.element) {
            var binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.clearButton.setImageResource(R.drawable.avd_search_to_close);
            var binding2 = fragment.binding;
            Intrinsics.checkNotNull(binding2);
            var clearFilterBtnDrawable = binding2.clearButton.getDrawable();
            if (clearFilterBtnDrawable != null) {
                DrawableAnimations.start(clearFilterBtnDrawable);
            }
            searchState.element = true;
        }

        MediaLoaderViewModel viewModel = fragment.getViewModel();
        // The filter is reapplied on every callback, including those where the icon did not
        // change.
        viewModel.filterText = _text;
        viewModel.applyFilter();
        return Unit.INSTANCE;
    }
}
