package unnamed

import androidx.lifecycle.MediatorLiveData
import com.ixvabex.loopplayerii.settings.Bookmark

/** Sets [hasBookmarks] to whether a bookmark list has any bookmark */
class HasBookmarksUpdater(private val hasBookmarks: MediatorLiveData<Boolean>) : (List<Bookmark>) -> Unit {
    override fun invoke(bookmarks: List<Bookmark>) {
        // Setting value needs the main thread. An empty list gives false.
        hasBookmarks.value = bookmarks.isNotEmpty()
    }
}
