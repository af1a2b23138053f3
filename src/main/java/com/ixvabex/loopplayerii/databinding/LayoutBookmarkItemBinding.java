/*
 * Holds the four child views of one bookmark row so that an adapter can fill them without looking
 * them up again. inflate creates the row from layout_bookmark_item and passes its root to bind.
 * bind finds each child by id and builds the binding only when all four are present; otherwise it
 * throws.
 */
package com.ixvabex.loopplayerii.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvabex.loopplayerii.R;

/**
 * The binding of layout_bookmark_item, as the generator writes it.
 */
public final class LayoutBookmarkItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleView;
    public final TextView rangeView;
    public final TextView detailsView;
    public final ImageButton favoriteButton;

    /**
     * Private, so instances come only from bind and every field is non-null.
     */
    private LayoutBookmarkItemBinding(LinearLayout rootView, TextView titleView, TextView rangeView,
            TextView detailsView, ImageButton favoriteButton) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.rangeView = rangeView;
        this.detailsView = detailsView;
        this.favoriteButton = favoriteButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutBookmarkItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.layout_bookmark_item, parent, attachToParent));
    }

    public static LayoutBookmarkItemBinding bind(View rootView) {
        int id;
        // Any failed lookup breaks out to the single throw below. id always holds the id of the
        // lookup that was running, so the message names the missing view. For example, a layout
        // without details_view leaves the block after the third lookup, and the message names
        // details_view.
        missingId: {
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) break missingId;
            id = R.id.range_view;
            TextView rangeView = ViewBindings.findChildViewById(rootView, id);
            if (rangeView == null) break missingId;
            id = R.id.details_view;
            TextView detailsView = ViewBindings.findChildViewById(rootView, id);
            if (detailsView == null) break missingId;
            id = R.id.favorite_button;
            ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) break missingId;
            // The cast requires the layout's root to be a LinearLayout; any other root throws
            // ClassCastException here.
            return new LayoutBookmarkItemBinding((LinearLayout) rootView, titleView, rangeView, detailsView, favoriteButton);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
