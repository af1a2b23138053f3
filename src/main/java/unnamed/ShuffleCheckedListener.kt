/*
 * Listener of the playlist editor's shuffle switch: each toggle launches
 * setPlaylistShuffleCoroutine with the new state in the view model's scope, which is cancelled
 * when the view model is cleared.
 */
package unnamed

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.ixvabex.loopplayerii.ui.playlisteditor.PlaylistEditorFragment
import kotlinx.coroutines.launch

/** Saves the shuffle switch's state as the playlist's flag */
class ShuffleCheckedListener(private val fragment: PlaylistEditorFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val model = fragment.getViewModel()
        model.viewModelScope.launch { setPlaylistShuffleCoroutine(model, isChecked) }
    }
}
