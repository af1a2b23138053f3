/*
 * Turns each new list of media files from the view model into adapter rows. Every file is wrapped
 * in a MediaFileItem that carries the fragment's file-click, more, open and delete handlers. The
 * resulting list is submitted to the adapter in the same order.
 */
package com.ixvabex.loopplayerii.ui.medialoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.MediaFile;
import unnamed.MediaFileAdapter;
import unnamed.MediaFileItem;

public final class MediaListMapper extends Lambda implements Function1 {

    public final MediaFileAdapter val$adapter;
    public final MediaLoaderFragment val$fragment;

    public MediaListMapper(MediaFileAdapter adapter, MediaLoaderFragment fragment) {
        super(1);
        this.val$adapter = adapter;
        this.val$fragment = fragment;
    }

    @Override
    public final Object invoke(Object mediaFiles) {
        var fragment = val$fragment;
        var adapter = val$adapter;

        var _mediaFiles = (List) mediaFiles;
        Intrinsics.checkNotNullExpressionValue(_mediaFiles, "mediaFiles");
        Iterable iterable = _mediaFiles;
        // Presizes the result to the input's size when it is a collection, or to 10 otherwise.
        Collection destination$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object item$iv : iterable) {
            destination$iv.add(new MediaFileItem((MediaFile) item$iv, fragment.onFileClick, fragment.onMoreClick, fragment.onItemOpen, fragment.onDeleteClick));
        }
        adapter.submitList((List) destination$iv);
        return Unit.INSTANCE;
    }
}
