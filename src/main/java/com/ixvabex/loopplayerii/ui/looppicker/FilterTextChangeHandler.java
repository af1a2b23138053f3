/*
 * Reacts to text from the debounced filter field. It swaps the clear button's icon between its
 * search and close forms, then lower-cases the text, stores it as the view model's filter query
 * and starts a reload. The shared BooleanRef records whether the close icon is showing, so an
 * animation starts only when the text crosses between blank and non-blank.
 */
package com.ixvabex.loopplayerii.ui.looppicker;

import android.graphics.drawable.Drawable;

import java.util.Locale;

import unnamed.DrawableAnimations;
import kotlin.jvm.internal.Ref.BooleanRef;
import unnamed.FragmentLoopPickerBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class FilterTextChangeHandler extends Lambda implements Function1 {
    public final BooleanRef searchState;
    public final LoopPickerFragment fragment;

    public FilterTextChangeHandler(BooleanRef searchState, LoopPickerFragment fragment) {
        super(1);
        this.searchState = searchState;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        String filterText = (String) o;
        boolean blank = StringsKt.isBlank(filterText);
        BooleanRef searchState = this.searchState;
        LoopPickerFragment fragment = this.fragment;
        // Blank text while the close icon shows animates back to search; for example, clearing
        // "drum" to "" switches once, and later blank inputs do nothing.
        if (blank && searchState.element) {
            ((FragmentLoopPickerBinding) fragment.binding).clearFilterButton
                    .setImageResource(com.ixvabex.loopplayerii.R.drawable.avd_close_to_search);

            // Start the animated icon
            Drawable drawable = ((FragmentLoopPickerBinding) fragment.binding).clearFilterButton.getDrawable();
            DrawableAnimations.start(drawable);

            searchState.element = false;
        } else if (!StringsKt.isBlank(filterText) && !searchState.element) {
            ((FragmentLoopPickerBinding) fragment.binding).clearFilterButton
                    .setImageResource(com.ixvabex.loopplayerii.R.drawable.avd_search_to_close);

            // Start the animated icon
            Drawable drawable = ((FragmentLoopPickerBinding) fragment.binding).clearFilterButton.getDrawable();
            DrawableAnimations.start(drawable);

            // Marks the close icon as shown, so typing more characters does not restart the
            // animation.
            searchState.element = true;
        }

        int defaultPosition = LoopPickerFragment.DEFAULT_POSITION;
        LoopPickerViewModel model = fragment.getViewModel();
        Locale locale = Locale.getDefault();
        String lowerText = filterText.toLowerCase(locale);
        Locale queryLocale = Locale.getDefault();
        String query = lowerText.toLowerCase(queryLocale);
        // The query is set and a refresh launched on every call, even when the icon state does not
        // change.
        model.filterQuery = query;
        model.refreshBookmarks();
        return Unit.INSTANCE;
    }
}
