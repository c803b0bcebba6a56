package androidx.appcompat.widget

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A message for the user with one confirming button, shown as a dialog. [kind] is kept for the
 * callers that pass it; every kind shows the same dialog.
 */
class MessageDialog private constructor(
    val context: Context,
    val message: CharSequence,
    val kind: Int
) {
    @StringRes
    private var positiveText: Int = android.R.string.ok
    private var positiveListener: View.OnClickListener? = null

    /** The confirming button's text and what a tap on it does (the dialog closes as well). */
    fun setPositiveButton(@StringRes text: Int, listener: View.OnClickListener?): MessageDialog {
        positiveText = text
        positiveListener = listener
        return this
    }

    fun build(): AlertDialog {
        lateinit var dialog: AlertDialog
        dialog = MaterialAlertDialogBuilder(context)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ ->
                positiveListener?.onClick(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
            }
            .create()
        return dialog
    }

    companion object {
        @JvmStatic
        fun create(context: Context, message: CharSequence, kind: Int): MessageDialog =
            MessageDialog(context, message, kind)
    }
}
