package unnamed

import com.ixvabex.loopplayerii.ui.playlisteditor.PlaylistEditorViewModel

/** Saves the name typed into the rename dialog as the playlist's name */
class PlaylistNameCallback(private val viewModel: PlaylistEditorViewModel) : (String) -> Unit {
    /**
     * Passes the text through unchanged, empty text included.
     */
    override fun invoke(name: String) = viewModel.changeName(name)
}
