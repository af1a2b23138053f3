/*
 * Binds one Bookmark to a list row. A tap selects the bookmark, a long press deletes it, and the
 * star button toggles its favorite state. The row text shows the loop name, the time range, the
 * audio name, the speed, the pitch and the repeat count.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import com.ixvabex.loopplayerii.R
import com.ixvabex.loopplayerii.databinding.LayoutBookmarkItemBinding
import com.ixvabex.loopplayerii.settings.Bookmark
import java.util.Locale

class BookmarkItem(
    data: Bookmark,
    val selectHandler: (Bookmark) -> Unit,
    val deleteHandler: (Bookmark) -> Unit,
    val favoriteHandler: (Bookmark) -> Unit
) : BaseItem(data) {

    /**
     * isSameItem also compares favorite, so toggling favorite makes the row a different item,
     * while isContentSame checks only id.
     */
    override fun isSameItem(other: Item<*>): Boolean =
        (data as Bookmark).id == (other.data as Bookmark).id &&
            (data as Bookmark).favorite == (other.data as Bookmark).favorite
    override fun isContentSame(other: Item<*>): Boolean =
        (data as Bookmark).id == (other.data as Bookmark).id

    override fun getLayoutId(): Int = R.layout.layout_bookmark_item

    override fun bindView(viewBinding: ViewBinding) {
        val binding = viewBinding as LayoutBookmarkItemBinding

        binding.root.setOnClickListener { selectHandler(data as Bookmark) }

        binding.root.setOnLongClickListener {
            deleteHandler(data as Bookmark)
            // Returning true consumes the long press, so no click is delivered after it.
            true
        }

        binding.favoriteButton.setOnClickListener { favoriteHandler(data as Bookmark) }

        val bookmark = data as Bookmark

        binding.titleView.text = bookmark.loopName

        val timeRange = "${TimeFormat.formatMillis(bookmark.loopStart)} - ${TimeFormat.formatMillis(bookmark.loopEnd)}"
        binding.rangeView.text = timeRange

        binding.detailsView.text = bookmark.audioName
        // For example, speed 1.5 gives " [ 1.50x" followed by two spaces and the pitch label from
        // SemitoneTable.
        var speed = " [ ${String.format(Locale.US, "%4.2fx", bookmark.speed)}  ${SemitoneTable.formatSemitone(bookmark.pitch)}"
        // The repeat count is added only when positive, e.g. "  x3"; zero or negative counts are
        // omitted.
        if (bookmark.loopCount > 0) {
            speed += "  x${bookmark.loopCount}"
        }
        // Replaces the text set above with the audio name plus the speed string, closed here with
        // " ]".
        binding.detailsView.text = "${bookmark.audioName}  ${speed.plus(" ]")}"

        // Favorite is an integer flag: only 0 shows the off icon, and any other value shows the on
        // icon.
        if (bookmark.favorite == 0) binding.favoriteButton.setImageResource(R.drawable.icon_favorite_off)
        else binding.favoriteButton.setImageResource(R.drawable.icon_favorite_on)

    }
}
