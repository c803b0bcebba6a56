/*
 * Holds a message until a view is available to show it in. The companion's d and e build it from a
 * string resource or from text, and g adds an action's text and listener. show turns the stored
 * values into a Material snackbar, adds the action and callback, and displays it.
 */
package app.snackbar

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar as MaterialSnackbar

/**
 * A snackbar message made before there is a view to show it in: text, duration (0 short, 1 long,
 * 2 until dismissed) and an optional action. [show] puts it on screen.
 */
class Snackbar(val context: Context, val message: CharSequence?, val duration: Int) {
    var actionText: CharSequence? = null
        private set
    var action: View.OnClickListener? = null
        private set

    /** Sets the action button. */
    fun g(@StringRes textRes: Int, listener: View.OnClickListener?): Snackbar {
        actionText = context.getString(textRes)
        action = listener
        return this
    }

    fun show(view: View, callback: BaseTransientBottomBar.BaseCallback<MaterialSnackbar>? = null): MaterialSnackbar {
        // Any duration other than 0 or 1, including negatives, becomes LENGTH_INDEFINITE; for
        // example, both 2 and 5 keep the bar up until it is dismissed.
        val length = when (duration) {
            0 -> MaterialSnackbar.LENGTH_SHORT
            1 -> MaterialSnackbar.LENGTH_LONG
            else -> MaterialSnackbar.LENGTH_INDEFINITE
        }
        // A null message is shown as empty text instead of being passed on as null.
        val bar = MaterialSnackbar.make(view, message ?: "", length)
        // The action is attached only once g has set its text.
        if (actionText != null) bar.setAction(actionText, action)
        if (callback != null) bar.addCallback(callback)
        bar.show()
        return bar
    }

    companion object {
        @JvmStatic
        fun d(context: Context, @StringRes messageRes: Int, duration: Int) =
            Snackbar(context, context.getString(messageRes), duration)

        @JvmStatic
        fun d(context: Context, message: String?, duration: Int) = Snackbar(context, message, duration)

        @JvmStatic
        fun e(context: Context, message: String?, duration: Int) = Snackbar(context, message, duration)
    }
}
