/*
 * Shows where a file can be added when its row's menu button is tapped. With at least one playlist
 * in the view model, it builds a popup listing every playlist, with id and order equal to its
 * index. A final "create new playlist" item gets the playlist count as its id, and clicks go to a
 * MenuClickListener carrying the fragment and the file. With no playlists it skips the menu and
 * asks straight away for a new playlist name.
 */
package com.ixvabex.loopplayerii.ui.medialoader;

import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.settings.Playlist;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.MediaFile;
import unnamed.MenuClickListener;

public final class FileMenuHandler extends Lambda implements Function2 {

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
            var popup = new PopupMenu(fragment.requireContext(), view);
            int count = 0;
            for (Playlist playlist : fragment.getViewModel().playlists) {
                // Guards the running index against int overflow, which would otherwise yield
                // negative item ids.
                if (count < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                int index = count;
                popup.getMenu().add(0, index, index, playlist.getName());
                count++;
            }

            MenuBuilder menu = (MenuBuilder) popup.getMenu();
            int newCount = fragment.getViewModel().playlists.size();
            // Example: with playlists A and B, those items get ids 0 and 1 and this item gets id
            // 2, so it sorts last and its id differs from every playlist index.
            menu.add(0, newCount, newCount, fragment.getString(R.string.create_new_playlist));
            popup.setOnMenuItemClickListener(new MenuClickListener(fragment, 20, file));
            var popupHelper = new MenuPopupHelper(fragment.requireContext(), menu, view);
            popupHelper.show();
        } else {
            fragment.showPlaylistNameDialog(file);
        }
        return Unit.INSTANCE;
    }
}
