package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import com.ixvabex.loopplayerii.R

/** Shows the app's dialogs on the activity in front ([ActivityTracker]) */
class DialogController(private val context: Context) {

    /**
     * Each new controller replaces [instance], so the last one built is the one used.
     */
    init {
        instance = this
    }

    /** Shows [config] on [activity] */
    fun show(activity: Activity, config: DialogConfig) {
        val builder = AlertDialog.Builder(activity)
        config.title?.let { builder.setTitle(it) }
        // Any other message type, null included, leaves the dialog without a message.
        when (val message = config.message) {
            is Int -> builder.setMessage(message)
            is CharSequence -> builder.setMessage(message)
        }
        config.view?.let { builder.setView(it) }
        config.positiveButtonText?.let { builder.setPositiveButton(it, DialogClickListener(1, config)) }
        // As with any AlertDialog button, the dialog is dismissed once the action has run.
        config.negativeButtonText?.let { builder.setNegativeButton(it) { _, _ -> config.negativeAction?.invoke() } }
        builder.show()
    }

    /** Shows [config] on the activity in front, if there is one */
    fun enqueue(config: DialogConfig) {
        // With no activity in front, the dialog is dropped, not queued.
        ActivityTracker.currentActivity()?.let { show(it, config) }
    }

    /** Shows the message [messageRes] with an OK button */
    fun showMessage(messageRes: Int) {
        enqueue(DialogConfig(message = messageRes, positiveButtonText = android.R.string.ok))
    }

    /** Shows the error [messageRes] with an OK button */
    fun showError(messageRes: Int) {
        enqueue(DialogConfig(message = messageRes, positiveButtonText = android.R.string.ok, dialogKind = DialogKind.ERROR))
    }

    /** Asks to confirm [messageRes]; [onConfirm] runs on OK */
    fun showConfirmDialog(titleRes: Int, messageRes: Int, onConfirm: () -> Unit) {
        // Positional: title, message, OK text, the action on OK, then cancel text.
        enqueue(DialogConfig(titleRes, messageRes, android.R.string.ok, onConfirm, android.R.string.cancel))
    }

    /** Asks for a text under the title [titleRes]; [onText] gets it on OK */
    fun promptText(titleRes: Int, onText: (String) -> Unit) {
        // With no activity in front, no prompt is shown and [onText] never runs.
        val activity = ActivityTracker.currentActivity() ?: return
        val input = EditText(activity)
        input.inputType = InputType.TYPE_CLASS_TEXT
        // The text is read when OK is pressed, not when the dialog opens.
        show(activity, DialogConfig(titleRes, null, R.string.ok, { onText(input.text.toString()) }, R.string.cancel, view = input))
    }

    companion object {
        /** The app's one dialog controller */
        @JvmField
        var instance: DialogController? = null
    }
}
