package unnamed

import androidx.lifecycle.viewModelScope
import com.ixvabex.loopplayerii.ui.looppicker.LoopPickerViewModel
import kotlinx.coroutines.launch

fun LoopPickerViewModel.toggleFavorite(data: LoopData) {
    viewModelScope.launch {
        // Stores a copy with favorite flipped: 0 becomes 1, anything else becomes 0.
        bookmarkService.database.bookmarkDao().upsert(
            LoopData(
                data.id,
                data.loopName,
                data.start,
                data.end,
                data.fileId,
                data.audioName,
                if (data.favorite == 0) 1 else 0,
                data.speed,
                data.pitch,
                data.index
            )
        )
        // Reloads only after the upsert finishes.
        refreshBookmarks()
    }
}
