/*
 * Builds a clickable horizontal row of a tinted coffee icon, a pro-version label and a price
 * label, and hands clicks to an OnClickDispatcher. The view is its own LifecycleOwner: its
 * registry starts at INITIALIZED, moves to RESUMED when attached and to DESTROYED when detached.
 * The observer on BillingService's title is bound to that lifecycle, so each published title
 * rewrites the price label only while the view is attached. If BillingService.instance or its
 * title is null, no observer is added and the placeholder text stays.
 */
package com.ixvabex.core.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.ixvabex.loopplayerii.R
import unnamed.BillingService
import unnamed.OnClickDispatcher
import unnamed.applyTextStyle
import unnamed.booleanAttribute
import unnamed.centerVertical
import unnamed.dp
import unnamed.getThemeColor
import unnamed.horizontal

class BuyButton(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), LifecycleOwner {

    /**
     * This is declared before init because init passes this view as the lifecycle owner.
     * Properties and init blocks run in declaration order, so placing this below init would leave
     * the lifecycle unset when observe is called.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * It is a property rather than a local so the title observer and outside code can update the
     * price text.
     */
    val priceLabel = TextView(context)
    /**
     * Read once from the layout attributes at construction and fixed afterwards.
     */
    val hasBadge: Boolean = booleanAttribute(attrs, R.styleable.buyButton)

    init {
        setPadding(16.dp, 8.dp, 16.dp, 8.dp)
        setBackgroundResource(R.drawable.buy_button_background)

        isClickable = true
        isFocusable = true
        horizontal()
        centerVertical()

        val coffeeIcon = ImageView(context)
        coffeeIcon.layoutParams = coffeeIcon.layoutParams?.let { LinearLayout.LayoutParams(it.width, it.height) }
            ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val iconParams = coffeeIcon.layoutParams as LinearLayout.LayoutParams
        iconParams.height = 32.dp
        iconParams.width = 32.dp
        coffeeIcon.setImageResource(R.drawable.ic_coffee)
        // Both labels below use the same colorOnPrimary theme color, so icon and text match on the
        // button background.
        ImageViewCompat.setImageTintList(
            coffeeIcon,
            ColorStateList.valueOf(coffeeIcon.context.getThemeColor(R.attr.colorOnPrimary))
        )

        val proLabel = TextView(context)
        proLabel.layoutParams = proLabel.layoutParams?.let { LinearLayout.LayoutParams(it.width, it.height) }
            ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (proLabel.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER
        proLabel.setPadding(16.dp, 0, 0, 0)
        proLabel.setText(R.string.buy_pro_version)
        proLabel.applyTextStyle()
        proLabel.setTextColor(proLabel.context.getThemeColor(R.attr.colorOnPrimary))

        priceLabel.layoutParams = priceLabel.layoutParams?.let { LinearLayout.LayoutParams(it.width, it.height) }
            ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (priceLabel.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER
        priceLabel.setPadding(16.dp, 0, 0, 0)
        // This is only placeholder text. The observer below replaces it once the billing service
        // publishes a title.
        priceLabel.setText(R.string.buy_pro_version)
        priceLabel.applyTextStyle()
        priceLabel.setTextColor(priceLabel.context.getThemeColor(R.attr.colorOnPrimary))

        addView(coffeeIcon)
        addView(proLabel)
        addView(priceLabel)

        // Show the title published by the billing service while this view is attached
        BillingService.instance?.title?.observe(this) { text: String ->
            priceLabel.text = text
        }

        // The arguments 5 and this are passed to OnClickDispatcher as they stand.
        setOnClickListener(OnClickDispatcher(5, this))
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Moving from INITIALIZED straight to RESUMED makes the registry dispatch the create,
        // start and resume events in turn, which activates any observer bound to this owner.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Once the state is DESTROYED, observers registered through this owner stop receiving
        // updates.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
