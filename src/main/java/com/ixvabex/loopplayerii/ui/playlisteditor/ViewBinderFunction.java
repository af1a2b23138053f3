package com.ixvabex.loopplayerii.ui.playlisteditor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvabex.loopplayerii.R;

import unnamed.FragmentPlaylistEditorBinding;
import unnamed.FragmentUtils;
import unnamed.Function1;
import unnamed.FunctionReferenceBase;
import unnamed.Intrinsics;

public final class ViewBinderFunction extends FunctionReferenceBase implements Function1 {
    public static final ViewBinderFunction INSTANCE = new ViewBinderFunction();

    public ViewBinderFunction() {
        super(FragmentPlaylistEditorBinding.class, "bind", "bind(Landroid/view/View;)Lcom/ixvabex/loopplayerii/databinding/FragmentPlaylistEditorBinding;");
    }

    /**
     * Views are looked up in a fixed order; id always holds the id of the view currently being
     * checked, so the error names the first missing one.
     */
    @Override
    public final Object invoke(Object p0) {
        View view = (View) p0;
        Intrinsics.checkNotNullParameter(view, "p0");
        int id = R.id.back_button;
        ImageButton backButton = (ImageButton) FragmentUtils.findChildViewById(view, R.id.back_button);
        if (backButton != null) {
            id = R.id.file_list;
            RecyclerView fileList = (RecyclerView) FragmentUtils.findChildViewById(view, R.id.file_list);
            if (fileList != null) {
                id = R.id.playlist_name_edit_button;
                LinearLayout playlistNameEditButton = (LinearLayout) FragmentUtils.findChildViewById(view, R.id.playlist_name_edit_button);
                if (playlistNameEditButton != null) {
                    id = R.id.playlist_name_text_view;
                    TextView playlistNameTextView = (TextView) FragmentUtils.findChildViewById(view, R.id.playlist_name_text_view);
                    if (playlistNameTextView != null) {
                        id = R.id.shuffle_switch;
                        SwitchCompat shuffleSwitch = (SwitchCompat) FragmentUtils.findChildViewById(view, R.id.shuffle_switch);
                        if (shuffleSwitch != null) {
                            // The root is cast to LinearLayout, so the layout root must be a
                            // LinearLayout or a ClassCastException follows.
                            LinearLayout rootView = (LinearLayout) view;
                            return new FragmentPlaylistEditorBinding(backButton, fileList, playlistNameEditButton, playlistNameTextView, shuffleSwitch);
                        }
                    }
                }
            }
        }
        // This is reached only when a required child view is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
