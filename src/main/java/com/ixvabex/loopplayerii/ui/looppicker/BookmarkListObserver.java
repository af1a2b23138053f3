/*
 * Turns each list of bookmarks from the view model's bookmarks LiveData into list items and hands
 * them to the adapter, so the whole list is rebuilt on every emission. Each item carries the
 * fragment's play, delete and update listeners, so a tap on a row calls back into the fragment and
 * from there into the view model.
 */
package com.ixvabex.loopplayerii.ui.looppicker;

import java.util.ArrayList;
import java.util.List;

import com.ixvabex.loopplayerii.settings.Bookmark;
import unnamed.BookmarkAdapter;
import unnamed.BookmarkItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BookmarkListObserver extends Lambda implements Function1 {
    public final BookmarkAdapter adapter;
    public final LoopPickerFragment fragment;

    public BookmarkListObserver(BookmarkAdapter adapter, LoopPickerFragment fragment) {
        super(1);
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        List bookmarks = (List) o;
        Iterable iterable = (Iterable) bookmarks;
        // Map each Bookmark to a BookmarkItem, passing in the listeners.
        ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Bookmark bookmark : (Iterable<Bookmark>) iterable) {
            LoopPickerFragment fragment = this.fragment;
            items.add(new BookmarkItem(bookmark, fragment.playBookmarkListener, fragment.deleteBookmarkListener,
                    fragment.updateBookmarkListener));
        }
        adapter.submitList(items);
        return Unit.INSTANCE;
    }
}
