package unnamed

import com.ixvabex.loopplayerii.R

/** Tells an unpaid user that this needs the pro version */
object PremiumPrompt {
    @JvmStatic
    fun show() {
        DialogController.instance?.enqueue(DialogConfig(message = R.string.premium_required, positiveButtonText = android.R.string.ok))
    }
}
