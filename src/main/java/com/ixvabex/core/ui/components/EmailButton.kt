/*
 * Builds a selectable row of an icon and a label that opens a chooser to send an email when
 * clicked. The recipient, subject, label and icon come from the emailButton layout attributes,
 * with defaults taken from AppInfo or built in. The click handler needs a host activity; without
 * one the click does nothing.
 */
package com.ixvabex.core.ui.components

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixvabex.loopplayerii.R
import unnamed.AppInfo
import unnamed.applyTextStyle
import unnamed.centerVertical
import unnamed.dp
import unnamed.drawableAttribute
import unnamed.findActivity
import unnamed.horizontal
import unnamed.makeSelectable
import unnamed.onClick
import unnamed.stringAttribute

class EmailButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The click handler reads this field at click time, so assigning it after construction changes
     * the recipient of later emails. The subject, by contrast, is fixed in init.
     */
    var emailAddress: String = ""

    init {
        val labelView = TextView(context)
        val iconView = ImageView(context)
        val styleable = R.styleable.emailButton

        emailAddress = stringAttribute(attrs, styleable, 0, AppInfo.instance?.supportEmail ?: "support@email.com")
        // With prefix A and suffix B this is "A B ". With AppInfo.instance null it is two spaces,
        // since each missing part becomes an empty string.
        val defaultSubject = (AppInfo.instance?.subjectPrefix ?: "") + " " + (AppInfo.instance?.subjectSuffix ?: "") + " "
        val subject = stringAttribute(attrs, styleable, 2, defaultSubject)
        // The label falls back to the same support address as the recipient but is read from a
        // separate attribute, so the shown text can differ from where the mail goes.
        val label = stringAttribute(attrs, styleable, 3, AppInfo.instance?.supportEmail ?: "support@email.com")
        val icon = drawableAttribute(attrs, styleable, 1, ContextCompat.getDrawable(context, R.drawable.arpi))

        makeSelectable()
        horizontal()
        centerVertical()
        setPadding(16.dp, 8.dp, 16.dp, 8.dp)

        iconView.layoutParams = iconView.layoutParams?.let { LinearLayout.LayoutParams(it.width, it.height) }
            ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val iconParams = iconView.layoutParams as LinearLayout.LayoutParams
        iconParams.height = 32.dp
        iconParams.width = 32.dp
        iconView.setImageDrawable(icon)

        labelView.layoutParams = labelView.layoutParams?.let { LinearLayout.LayoutParams(it.width, it.height) }
            ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (labelView.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER
        labelView.setPadding(16.dp, 0, 0, 0)
        labelView.text = label
        labelView.applyTextStyle()

        addView(iconView)
        addView(labelView)

        onClick { _: EmailButton ->
            val activity = this@EmailButton.findActivity()
            if (activity != null) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "plain/text"
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                intent.putExtra(Intent.EXTRA_TEXT, "")
                // A chooser is always shown. The recipient is passed as a one-element array and
                // the body is left empty.
                activity.startActivity(Intent.createChooser(intent, "Send mail..."))
            }
        }
    }
}
