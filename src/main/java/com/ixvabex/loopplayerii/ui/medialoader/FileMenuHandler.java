package com.ixvabex.loopplayerii.ui.medialoader;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import com.ixvabex.loopplayerii.R;

import unnamed.AnchoredPopupMenu;
import unnamed.FragmentHelpers;
import unnamed.Function2;
import unnamed.Intrinsics;
import unnamed.KotlinLambda;
import unnamed.Lists;
import unnamed.MediaFile;
import unnamed.MenuClickListener;
import unnamed.NavigationHelpers;
import unnamed.Playlist;
import unnamed.UnitResult;

/**
 * Shows a popup of existing playlists plus a final "create new" entry; with no playlists it goes
 * straight to the name dialog.
 */
public final class FileMenuHandler extends KotlinLambda implements Function2 {

    public final MediaLoaderFragment fragment;

    public FileMenuHandler(MediaLoaderFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        var view = (View) p0;
        var file = (MediaFile) p1;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(file, "file");

        var fragment = this.fragment;
        if (!fragment.getViewModel().playlists.isEmpty()) {
            var popup = new AnchoredPopupMenu(fragment.requireContext(), view);
            int count = 0;
            for (Object re : fragment.getViewModel().playlists) {
                if (count < 0) {
                    Lists.throwIndexOverflow();
                    throw null;
                }
                int index = count;
                Playlist prof = (Playlist) re;
                // The item id and order equal the playlist index, so the click listener can map an
                // id back to a playlist.
                popup.menu.add(0, index, index, prof.name);
                count++;
            }

            MenuBuilder menu = popup.menu;
            // The create entry takes id equal to the playlist count, e.g. 3 playlists use ids 0 to
            // 2 and this entry gets 3.
            int newCount = fragment.getViewModel().playlists.size();
            menu.add(0, newCount, newCount, fragment.getString(R.string.create_new_playlist));
            popup.onMenuItemClickListener = new MenuClickListener(fragment, 20, file);
            var popupHelper = new MenuPopupHelper(fragment.requireContext(), menu, view);
            popupHelper.show();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item == null) {
                    throw new IndexOutOfBoundsException();
                }
                FragmentHelpers.setupMenuItem(NavigationHelpers.findNavController(fragment), item);
            }
        } else {
            fragment.showPlaylistNameDialog(file);
        }
        return UnitResult.INSTANCE;
    }
}
