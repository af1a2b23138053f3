/*
 * Builds a horizontal, vertically centered row with a 32dp icon and a title padded 16dp from it. A
 * click starts an ACTION_VIEW intent for link.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A row of icon and title; a click opens [link] */
class AppLinkView(context: Context) : LinearLayout(context) {
    val iconView = ImageView(context)
    val titleView = TextView(context)
    var link: String = ""

    init {
        makeSelectable()
        horizontal()
        centerVertical()
        iconView.layoutParams = LayoutParams(32.dp, 32.dp)
        titleView.setPadding(16.dp, 0, 0, 0)
        titleView.applyTextStyle()
        addView(iconView)
        addView(titleView)
        onClick {
            // findActivity()?. skips the start when no activity is found from the view's context.
            findActivity()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }
}
