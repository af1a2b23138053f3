/*
 * Holds the media loader screen's state. The constructor starts a library scan, then launches
 * LoadPlaylistsCoroutine and ChangeTreeTypeCoroutine in the view-model scope; the second gets the
 * tree type and path read from settings. setMediaFiles stores a new list and runs applyFilter,
 * which publishes the matching files to filesLiveData, sorted by SortComparator. filesLiveData is
 * exposed as files, and _selectionIndex as selectionIndex. addToPlaylist hands its arguments to a
 * coroutine and returns at once, and every coroutine here is cancelled when the view model is
 * cleared.
 */
package com.ixvabex.loopplayerii.ui.medialoader;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.ixvabex.loopplayerii.settings.Playlist;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.AddToPlaylistCoroutine;
import unnamed.ChangeTreeTypeCoroutine;
import unnamed.DialogController;
import unnamed.LoadPlaylistsCoroutine;
import unnamed.LoopPlayer;
import unnamed.MediaFile;
import unnamed.MediaLibrary;
import unnamed.PlaylistRepository;
import unnamed.SettingsService;

public final class MediaLoaderViewModel extends ViewModel {
   public final LoopPlayer loopPlayer;
   public final MediaLibrary audioFileManager;
   public final PlaylistRepository playlistRepository;
   public final SettingsService settings;
   public final DialogController dialogController;
   public final DialogController toastController;
   public final MutableLiveData<Integer> _selectionIndex;
   public final MutableLiveData selectionIndex;
   public List<Playlist> playlists;
   public List<MediaFile> mediaFiles;
   public final MutableLiveData<List<MediaFile>> filesLiveData;
   public final MutableLiveData files;
   public String filterText;

   public MediaLoaderViewModel(LoopPlayer loopPlayer, MediaLibrary audioFileManager, PlaylistRepository playlistRepository, SettingsService settings, DialogController dialogController, DialogController toastController) {
      super();
      this.loopPlayer = loopPlayer;
      this.audioFileManager = audioFileManager;
      this.playlistRepository = playlistRepository;
      this.settings = settings;
      this.dialogController = dialogController;
      this.toastController = toastController;
      // Selection starts at index 0; selectionIndex is this same object, not a copy.
      this._selectionIndex = new MutableLiveData<>(Integer.valueOf(0));
      this.selectionIndex = this._selectionIndex;
      // One empty list is shared by playlists, mediaFiles and the first value of filesLiveData
      // until they are replaced.
      List empty = CollectionsKt.emptyList();
      this.playlists = empty;
      this.mediaFiles = empty;
      this.filesLiveData = new MutableLiveData<>(empty);
      this.files = this.filesLiveData;
      this.filterText = "";
      this.audioFileManager.scan();
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPlaylistsCoroutine(this, null));
      // settings.treeType must already hold a value here; a null would throw when unboxed.
      int treeType = ((Number) settings.treeType.getValue()).intValue();
      String treePath = (String) settings.treePath.getValue();
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangeTreeTypeCoroutine(this, treeType, treePath, null));
   }

   public final void addToPlaylist(MediaFile mediaFile, Playlist playlist) {
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddToPlaylistCoroutine(mediaFile, this, playlist, null));
   }

   /**
    * Replaces the whole source list and republishes the filtered view, so the current filterText
    * applies to the new files at once.
    */
   public final void setMediaFiles(List<MediaFile> files) {
      this.mediaFiles = files;
      this.applyFilter();
   }

   // Keeps the files whose lower-cased name contains the filter text and publishes them sorted.
   public final void applyFilter() {
      MutableLiveData<List<MediaFile>> target = this.filesLiveData;
      Iterable<MediaFile> source = (Iterable) this.mediaFiles;
      ArrayList destination = new ArrayList<>();

      for (Object element : source) {
         MediaFile it = (MediaFile) element;
         String name = it.fileName;
         // Only the file name is lower-cased, using the default locale. filterText is passed as it
         // is, and matched ignoring case, so a filter with capital letters matches too.
         Locale locale = Locale.getDefault();
         String lowerName = name.toLowerCase(locale);
         // Example: with filterText "Bass", a file named "Bass Line.mp3" becomes "bass line.mp3"
         // and matches.
         if (StringsKt.contains(lowerName, this.filterText, true)) {
            destination.add(element);
         }
      }

      SortComparator comparator = SortComparator.INSTANCE;
      // LiveData.setValue must run on the main thread, so applyFilter and setMediaFiles must too.
      // The sorted result is a new list, and mediaFiles is left in its original order.
      target.setValue(CollectionsKt.toList(CollectionsKt.sortedWith(destination, (first, second) -> (Integer) comparator.invoke(first, second))));
   }
}
