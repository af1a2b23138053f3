/*
 * Builds, at construction, a vertical list of a headline followed by one AppLinkView row for each
 * AppLinkCatalog entry whose package differs from the running app's package. Each row shows the
 * entry's name and icon and gets a store details link built from its package name. All the work
 * happens in init, so the list reflects the catalog and AppInfo as they stand when the view is
 * created and is never rebuilt.
 */
package com.ixvabex.core.credits

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvabex.loopplayerii.R
import unnamed.AppInfo
import unnamed.AppLinkCatalog
import unnamed.AppLinkView
import unnamed.dp

class AppLinks(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = LinearLayout.VERTICAL

        val titleView = TextView(context)
        // Rebuild the layout params as LinearLayout params, keeping any size already set
        titleView.layoutParams = titleView.layoutParams?.let { LinearLayout.LayoutParams(it.width, it.height) }
            ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A freshly made TextView has no layout params, so the fallback above is taken. The cast
        // holds because both branches create LinearLayout params.
        val titleParams = titleView.layoutParams as LinearLayout.LayoutParams
        titleParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        titleParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        titleView.setText(R.string.title_try_my_other_apps)
        titleView.setTextAppearance(R.style.TextAppearance_MaterialComponents_Headline6)
        titleView.setPadding(16.dp, 16.dp, 16.dp, 4.dp)
        addView(titleView)

        // List every other app, skipping the one that is currently running
        val currentPackage = AppInfo.instance?.packageName
        AppLinkCatalog.items.filter { it.packageName != currentPackage }.forEach { item ->
            val linkView = AppLinkView(context)
            linkView.layoutParams = linkView.layoutParams?.let { LinearLayout.LayoutParams(it.width, it.height) }
                ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val linkParams = linkView.layoutParams as LinearLayout.LayoutParams
            linkParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            linkParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            linkView.titleView.text = item.name
            linkView.iconView.setImageResource(item.icon)
            linkView.setPadding(16.dp, 4.dp, 16.dp, 4.dp)
            // The package name is appended unencoded after id=, so an entry with package a.b
            // yields a link ending in id=a.b.
            linkView.link = "https://play.google.com/store/apps/details?id=" + item.packageName
            addView(linkView)
        }
    }
}
