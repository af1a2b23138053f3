/*
 * Observer that shows a playlist in the editor: its name in the title and its shuffle flag on the
 * switch, where only 1 counts as on.
 */
package unnamed

import com.ixvabex.loopplayerii.settings.Playlist
import com.ixvabex.loopplayerii.ui.playlisteditor.PlaylistEditorFragment

/** Shows the playlist's name and shuffle flag */
class UiStateObserver(private val fragment: PlaylistEditorFragment) : (Playlist) -> Unit {
    override fun invoke(playlist: Playlist) {
        val binding = fragment.getBinding()
        binding.playlistNameTextView.text = playlist.name
        binding.shuffleSwitch.isChecked = playlist.shuffle == 1
    }
}
