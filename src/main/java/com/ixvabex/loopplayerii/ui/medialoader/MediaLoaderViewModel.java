package com.ixvabex.loopplayerii.ui.medialoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AddToPlaylistCoroutine;
import unnamed.CacheEntry;
import unnamed.ChangeTreeTypeCoroutine;
import unnamed.CollectionHelpers;
import unnamed.ComparatorAdapter;
import unnamed.DialogController;
import unnamed.EmptyItemList;
import unnamed.LoadPlaylistsCoroutine;
import unnamed.LoopPlayer;
import unnamed.MediaFile;
import unnamed.MediaLibrary;
import unnamed.ObservableValue;
import unnamed.Playlist;
import unnamed.PlaylistRepository;
import unnamed.SessionSettings;
import unnamed.StateReader;
import unnamed.StringUtils;
import unnamed.TextSearch;
import unnamed.ToastController;

/**
 * Holds the media-loader screen state: the playlists, the full file list, and the filtered, sorted
 * list that the UI observes through files.
 */
public final class MediaLoaderViewModel extends CacheEntry {
   public final LoopPlayer loopPlayer;
   public final MediaLibrary audioFileManager;
   public final PlaylistRepository playlistRepository;
   public final SessionSettings sessionArgs;
   public final DialogController dialogController;
   public final ToastController toastController;
   public final ObservableValue<Integer> _selectionIndex;
   public final ObservableValue selectionIndex;
   public List<Playlist> playlists;
   public List<MediaFile> mediaFiles;
   public final ObservableValue<List<MediaFile>> filesLiveData;
   public final ObservableValue files;
   public String filterText;

   public MediaLoaderViewModel(LoopPlayer loopPlayer, MediaLibrary audioFileManager, PlaylistRepository playlistRepository, SessionSettings sessionArgs, DialogController dialogController, ToastController toastController) {
      super();
      this.loopPlayer = loopPlayer;
      this.audioFileManager = audioFileManager;
      this.playlistRepository = playlistRepository;
      this.sessionArgs = sessionArgs;
      this.dialogController = dialogController;
      this.toastController = toastController;
      // The selection index starts at 0, and selectionIndex exposes the same object under a second
      // name.
      this._selectionIndex = new ObservableValue<>(Integer.valueOf(0));
      this.selectionIndex = this._selectionIndex;
      // All three lists begin as the shared empty instance, so observers get an empty list rather
      // than null before any load finishes.
      EmptyItemList empty = EmptyItemList.INSTANCE;
      this.playlists = empty;
      this.mediaFiles = empty;
      this.filesLiveData = new ObservableValue<>(empty);
      this.files = this.filesLiveData;
      // An empty filter matches every name, so the first applyFilter publishes every file.
      this.filterText = "";
      // The library reload runs before the coroutines start, so the coroutines see a reloaded
      // library.
      this.audioFileManager.reload();
      StringUtils.launch(StringUtils.viewModelScope(this), null, new LoadPlaylistsCoroutine(this, null), 3);
      // The tree type and path are read from the session once, here, and passed by value to the
      // coroutine; later changes to the session do not affect this launch.
      int treeType = ((Number) StateReader.read(sessionArgs.treeType)).intValue();
      String treePath = (String) StateReader.read(sessionArgs.treePath);
      StringUtils.launch(StringUtils.viewModelScope(this), null, new ChangeTreeTypeCoroutine(this, treeType, treePath, null), 3);
   }

   /**
    * The add runs in the view-model scope, so it is tied to this view model's lifetime and does
    * not block the caller.
    */
   public final void addToPlaylist(MediaFile mediaFile, Playlist playlist) {
      StringUtils.launch(StringUtils.viewModelScope(this), null, new AddToPlaylistCoroutine(mediaFile, this, playlist, null), 3);
   }

   /**
    * Replacing the list always re-runs the filter, so files stays in step with mediaFiles and the
    * current filterText.
    */
   public final void setMediaFiles(List<MediaFile> files) {
      this.mediaFiles = files;
      this.applyFilter();
   }

   // Keeps the files whose lower-cased name contains the filter text and publishes them sorted.
   public final void applyFilter() {
      ObservableValue<List<MediaFile>> target = this.filesLiveData;
      Iterable<MediaFile> source = (Iterable) this.mediaFiles;
      ArrayList destination = new ArrayList<>();

      for (Object element : source) {
         MediaFile it = (MediaFile) element;
         String name = it.name;
         // Only the file name is lower-cased, using the default locale. filterText is passed as it
         // is, so a filter with capital letters may never match.
         Locale locale = Locale.getDefault();
         String lowerName = name.toLowerCase(locale);
         if (TextSearch.contains(lowerName, this.filterText)) {
            destination.add(element);
         }
      }

      SortComparator comparator = SortComparator.INSTANCE;
      // The comparator is adapted into a sort, and the sorted result is copied into a new list.
      // The published value is therefore a fresh list on every call.
      target.setValue(CollectionHelpers.copyToList((Iterable) CollectionHelpers.sortedWith(destination, new ComparatorAdapter(1, comparator))));
   }
}
