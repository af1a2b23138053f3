package unnamed

import com.ixvabex.loopplayerii.R

/** The notice that a feature needs the premium version */
object PremiumPrompt {
    @JvmStatic
    fun show() {
        // DialogController.instance must be set by now; if it is null this throws.
        DialogController.instance!!.showMessage(R.string.premium_required)
    }
}
