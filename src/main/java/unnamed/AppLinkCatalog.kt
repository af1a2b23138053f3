package unnamed

import androidx.annotation.DrawableRes

/** The developer's apps that the help screen links to; the source lists none */
object AppLinkCatalog {
    /**
     * icon must be a drawable resource id; packageName names the linked app.
     */
    class Item(val name: String, @DrawableRes val icon: Int, val packageName: String)

    val items: List<Item> = emptyList()
}
