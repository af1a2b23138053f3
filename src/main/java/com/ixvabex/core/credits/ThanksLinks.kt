/*
 * Builds, at construction, a vertical list of a special-thanks headline followed by one
 * AppLinkView row for each ThanksCatalog entry, in catalog order, with nothing filtered out. Each
 * row shows the entry's name and icon and carries the entry's own link unchanged. The rows are
 * created once in init and never refreshed.
 */
package com.ixvabex.core.credits

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvabex.loopplayerii.R
import unnamed.AppLinkView
import unnamed.ThanksCatalog
import unnamed.dp

class ThanksLinks(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = LinearLayout.VERTICAL

        val titleView = TextView(context)
        // Rebuild the layout params as LinearLayout params, keeping any size already set
        titleView.layoutParams = titleView.layoutParams?.let { LinearLayout.LayoutParams(it.width, it.height) }
            ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val titleParams = titleView.layoutParams as LinearLayout.LayoutParams
        titleParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        titleParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        titleView.setText(R.string.title_special_thanks)
        titleView.setTextAppearance(R.style.TextAppearance_MaterialComponents_Headline6)
        titleView.setPadding(16.dp, 16.dp, 16.dp, 4.dp)
        addView(titleView)

        // Rows are added in the catalog's iteration order. An empty catalog leaves only the
        // headline.
        ThanksCatalog.items.forEach { item ->
            val linkView = AppLinkView(context)
            linkView.layoutParams = linkView.layoutParams?.let { LinearLayout.LayoutParams(it.width, it.height) }
                ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val linkParams = linkView.layoutParams as LinearLayout.LayoutParams
            linkParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            linkParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            linkView.titleView.text = item.name
            linkView.iconView.setImageResource(item.icon)
            linkView.setPadding(16.dp, 4.dp, 16.dp, 4.dp)
            // Unlike the app list, the link is taken as stored rather than built from a package
            // name.
            linkView.link = item.link
            addView(linkView)
        }
    }
}
