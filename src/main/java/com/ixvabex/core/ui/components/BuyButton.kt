package com.ixvabex.core.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.ixvabex.loopplayerii.R
import unnamed.DispatchingClickListener
import unnamed.LayoutHelper
import unnamed.SessionHolder
import unnamed.StringUtils
import unnamed.Styleables
import unnamed.TextViewHelper
import unnamed.ThemeColors
import unnamed.ViewTints
import unnamed.ViewUtils

/**
 * Row button that acts as its own LifecycleOwner, so LiveData observers bound to it follow attach
 * and detach rather than an activity's lifecycle.
 */
class BuyButton(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)
    val priceLabel = TextView(context)
    /**
     * Read from the buyButton styleable when the view is constructed; it is not changed
     * afterwards.
     */
    val hasBadge: Boolean = ViewUtils.readBoolean(this, attrs, Styleables.buyButton)

    init {
        setPadding(StringUtils.dp(16), StringUtils.dp(8), StringUtils.dp(16), StringUtils.dp(8))
        setBackgroundResource(R.drawable.buy_button_background)

        isClickable = true
        isFocusable = true
        LayoutHelper.setupRow(this)

        val coffeeIcon = ImageView(context)
        coffeeIcon.layoutParams = coffeeIcon.layoutParams?.let { LinearLayout.LayoutParams(it.width, it.height) }
            ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val iconParams = coffeeIcon.layoutParams as LinearLayout.LayoutParams
        iconParams.height = StringUtils.dp(32)
        iconParams.width = StringUtils.dp(32)
        coffeeIcon.setImageResource(R.drawable.ic_coffee)
        ViewTints.setImageTintList(
            coffeeIcon,
            ColorStateList.valueOf(ThemeColors.resolve(coffeeIcon.context, R.attr.colorOnPrimary))
        )

        val proLabel = TextView(context)
        proLabel.layoutParams = proLabel.layoutParams?.let { LinearLayout.LayoutParams(it.width, it.height) }
            ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (proLabel.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER
        proLabel.setPadding(StringUtils.dp(16), 0, 0, 0)
        TextViewHelper.setTextRes(proLabel, R.string.buy_pro_version)
        TextViewHelper.applyStyle(proLabel)
        proLabel.setTextColor(ThemeColors.resolve(proLabel.context, R.attr.colorOnPrimary))

        priceLabel.layoutParams = priceLabel.layoutParams?.let { LinearLayout.LayoutParams(it.width, it.height) }
            ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (priceLabel.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER
        priceLabel.setPadding(StringUtils.dp(16), 0, 0, 0)
        // This is only placeholder text. The observer below replaces it once the session holder
        // publishes a title.
        TextViewHelper.setTextRes(priceLabel, R.string.buy_pro_version)
        TextViewHelper.applyStyle(priceLabel)
        priceLabel.setTextColor(ThemeColors.resolve(priceLabel.context, R.attr.colorOnPrimary))

        LayoutHelper.addViews(this, coffeeIcon, proLabel, priceLabel)

        // Show the title published by the session holder while this view is attached
        SessionHolder.instance?.title?.observe(this) { text: String ->
            priceLabel.text = text
        }

        // The arguments 5 and this are passed to DispatchingClickListener as they stand.
        setOnClickListener(DispatchingClickListener(5, this))
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Moving to RESUMED delivers the latest published title to the observer.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED is terminal for a LifecycleRegistry. If this view is re-attached it will not
        // move back to RESUMED, so the title stops updating.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
