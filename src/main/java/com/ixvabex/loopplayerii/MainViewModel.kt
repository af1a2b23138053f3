package com.ixvabex.loopplayerii

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvabex.loopplayerii.settings.Bookmark
import kotlinx.coroutines.launch
import unnamed.BillingService
import unnamed.LoopPlayer

/** The activity's view model: restores the last session into the [LoopPlayer] */
class MainViewModel(val loopPlayer: LoopPlayer, val billingService: BillingService) : ViewModel() {

    /** The index of the bookmark that was selected in the last session */
    val selectedBookmark = MutableLiveData<Int>()

    /** Loads [bookmark] into the player, then the playlist with the ID [playlistId] */
    fun loadPlaylist(bookmark: Bookmark, playlistId: String) {
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared. This
        // call returns before the load finishes.
        viewModelScope.launch { loopPlayer.loadBookmark(bookmark, playlistId) }
    }

    fun selectBookmark(index: Int) {
        // setValue must run on the main thread; other threads would need postValue.
        selectedBookmark.value = index
    }
}
