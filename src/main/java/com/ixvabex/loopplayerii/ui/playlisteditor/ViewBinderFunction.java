/*
 * Builds the playlist editor's view binding from an inflated root view. It looks up the five
 * required child views in a fixed order and only constructs the binding once every one is found.
 * Otherwise it throws, naming the first view that was missing. It is exposed as a function
 * reference to the binding's bind method so it can be handed to the fragment's binding delegate.
 */
package com.ixvabex.loopplayerii.ui.playlisteditor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixvabex.loopplayerii.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import unnamed.FragmentPlaylistEditorBinding;

public final class ViewBinderFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * This shared singleton is what the fragment passes as its binder.
     */
    public static final ViewBinderFunction INSTANCE = new ViewBinderFunction();

    public ViewBinderFunction() {
        // The arguments record an arity of one and the bind method's name and signature, which
        // Kotlin uses to describe and compare this reference.
        super(1, FragmentPlaylistEditorBinding.class, "bind", "bind(Landroid/view/View;)Lunnamed/FragmentPlaylistEditorBinding;", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        View view = (View) p0;
        Intrinsics.checkNotNullParameter(view, "p0");
        // id always holds the ID currently being looked up. For example, if back_button is found
        // but file_list is not, id is file_list when control reaches the throw, so the message
        // names that resource.
        int id = R.id.back_button;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.back_button);
        if (backButton != null) {
            id = R.id.file_list;
            RecyclerView fileList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.file_list);
            if (fileList != null) {
                id = R.id.playlist_name_edit_button;
                LinearLayout playlistNameEditButton = (LinearLayout) ViewBindings.findChildViewById(view, R.id.playlist_name_edit_button);
                if (playlistNameEditButton != null) {
                    id = R.id.playlist_name_text_view;
                    TextView playlistNameTextView = (TextView) ViewBindings.findChildViewById(view, R.id.playlist_name_text_view);
                    if (playlistNameTextView != null) {
                        id = R.id.shuffle_switch;
                        SwitchCompat shuffleSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.shuffle_switch);
                        if (shuffleSwitch != null) {
                            // The layout root itself must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            LinearLayout rootView = (LinearLayout) view;
                            return new FragmentPlaylistEditorBinding(rootView, backButton, fileList, playlistNameEditButton, playlistNameTextView, shuffleSwitch);
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. getResourceName turns the saved ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
