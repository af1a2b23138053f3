/*
 * Wraps a MediaFile as a bindable list row that carries click and playlist callbacks. bind stores
 * this item in the generated binding and attaches a long-click listener to the row's root.
 */
package unnamed

import android.view.View
import com.ixvabex.loopplayerii.R

class MediaFileItem(
    data: MediaFile,
    val handler: ((MediaFile) -> Unit),
    val playlistHandler: ((View, MediaFile) -> Unit),
    val playlistEditHandler: ((View, MediaFile) -> Unit),
    val playlistDeleteHandler: ((View, MediaFile) -> Unit)
) : BindableItem<MediaFileBinding>(data) {

    override fun isItemTheSame(other: BindableItem<*>): Boolean {
        return data == other.data as MediaFile
    }

    /**
     * Identity uses full data equality, while sameness of content compares only fileId.
     */
    override fun isContentTheSame(other: BindableItem<*>): Boolean {
        return (data as MediaFile).fileId == (other.data as MediaFile).fileId
    }

    override fun getLayoutRes() = R.layout.layout_media_file

    override fun bind(viewBinding: MediaFileBinding) {
        viewBinding.item = this
        val itemLongClickListener = ItemLongClickListener(this, viewBinding)
        viewBinding.root.setOnLongClickListener(itemLongClickListener)
    }
}
