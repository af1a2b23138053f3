package unnamed

import android.view.View

/** What a dialog of [DialogController] shows: texts are string resources, or a [String] for the message */
data class DialogConfig(
    val title: Int? = null,
    val message: Any? = null,
    val positiveButtonText: Int? = null,
    @JvmField val onButtonClick: (() -> Unit)? = null,
    val negativeButtonText: Int? = null,
    val negativeAction: (() -> Unit)? = null,
    val dialogKind: DialogKind = DialogKind.INFO,
    val view: View? = null,
) {
    /** The form the Java callers use: the trailing arguments are unused, [defaults] marks the ones left out */
    constructor(
        title: Int?, message: Any?, positiveButtonText: Int?, onButtonClick: (() -> Unit)?,
        negativeButtonText: Int?, negativeAction: (() -> Unit)?, unused6: Any?, view: View?,
        unused8: Any?, unused9: Any?, unused10: Any?, defaults: Int
    ) : this(title, message, positiveButtonText, onButtonClick, negativeButtonText, negativeAction, DialogKind.INFO, view)
}

/**
 * INFO is the default in both constructors.
 */
enum class DialogKind { INFO, ERROR }
