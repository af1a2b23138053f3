package com.ixvabex.loopplayerii.ui.medialoader;

import com.ixvabex.loopplayerii.R;

import unnamed.BooleanHolder;
import unnamed.DrawableAnimations;
import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.KotlinLambda;
import unnamed.Strings;
import unnamed.UnitResult;

/**
 * Called with the debounced filter text; it animates the clear button between search and close,
 * then reapplies the filter.
 */
public final class FilterTextChangedListener extends KotlinLambda implements Function1 {

    public final BooleanHolder val$searchState;
    public final MediaLoaderFragment val$fragment;

    public FilterTextChangedListener(BooleanHolder searchState, MediaLoaderFragment fragment) {
        super(1);
        this.val$searchState = searchState;
        this.val$fragment = fragment;
    }

    @Override
    public final Object invoke(Object text) {
        var _text = (String) text;
        Intrinsics.checkNotNullParameter(_text, "it");

        var searchState = val$searchState;

        var fragment = val$fragment;
        // Swap the clear button icon between search and close
        if (Strings.isBlank(_text) && searchState.value) {
            var binding = fragment.viewBinding;
            Intrinsics.checkNotNull(binding);
            binding.clearFilterButton.setImageResource(R.drawable.avd_close_to_search);
            var binding2 = fragment.viewBinding;
            Intrinsics.checkNotNull(binding2);
            var clearFilterBtnDrawable = binding2.clearFilterButton.getDrawable();
            Intrinsics.checkNotNullExpressionValue(clearFilterBtnDrawable, "binding.clearFilterButton.drawable");
            DrawableAnimations.start(clearFilterBtnDrawable);
            searchState.value = false;
        } else if (!Strings.isBlank(_text) && !searchState.value) {
            var binding = fragment.viewBinding;
            Intrinsics.checkNotNull(binding);
            binding.clearFilterButton.setImageResource(R.drawable.avd_search_to_close);
            var binding2 = fragment.viewBinding;
            Intrinsics.checkNotNull(binding2);
            var clearFilterBtnDrawable = binding2.clearFilterButton.getDrawable();
            if (clearFilterBtnDrawable != null) {
                DrawableAnimations.start(clearFilterBtnDrawable);
            }
            searchState.value = true;
        }

        // The filter is reapplied on every call, including blank text, which clears the filter.
        MediaLoaderViewModel viewModel = fragment.getViewModel();
        viewModel.filterText = _text;
        viewModel.applyFilter();
        return UnitResult.INSTANCE;
    }
}
