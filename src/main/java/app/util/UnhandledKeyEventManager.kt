package app.util

import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.torraria.forecast.R
import java.lang.ref.WeakReference

/**
 * Per-root state for delivering unhandled key events to the listeners added with
 * ViewCompat.addOnUnhandledKeyEventListener on Android versions before 9 (API 28). ColorMathUtils
 * keeps one in the root view's tag: the last event seen, and which view took each pressed key.
 */
class UnhandledKeyEventManager {
    @JvmField
    var lastDispatchedEvent: WeakReference<KeyEvent>? = null

    /** Key code to the view whose listener consumed its ACTION_DOWN. */
    @JvmField
    var capturedKeys: SparseArray<WeakReference<View>>? = null

    companion object {
        /** Offers the event to the view's listeners, newest first; true once one consumes it. */
        @JvmStatic
        fun onUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
            @Suppress("UNCHECKED_CAST")
            val listeners = view.getTag(R.id.tag_unhandled_key_listeners)
                    as? ArrayList<ViewCompat.OnUnhandledKeyEventListenerCompat> ?: return false
            for (index in listeners.indices.reversed()) {
                if (listeners[index].onUnhandledKeyEvent(view, event)) return true
            }
            return false
        }

        /**
         * Offers an event that the window did not handle to the unhandled-key listeners under
         * [root], deepest and topmost views first. On ACTION_DOWN the consuming view is remembered
         * for the key, so its ACTION_UP goes to the same view. Always false on API 28 and above,
         * where the platform does this itself.
         */
        @JvmStatic
        fun dispatchUnhandledKeyEvent(root: View, event: KeyEvent): Boolean {
            if (android.os.Build.VERSION.SDK_INT >= 28) return false
            var manager = root.getTag(R.id.tag_unhandled_key_event_manager) as? UnhandledKeyEventManager
            if (manager == null) {
                manager = UnhandledKeyEventManager()
                root.setTag(R.id.tag_unhandled_key_event_manager, manager)
            }
            val consumer = dispatchInOrder(root, event)
            if (event.action == KeyEvent.ACTION_DOWN && consumer != null && !KeyEvent.isModifierKey(event.keyCode)) {
                val keys = manager.capturedKeys ?: SparseArray<WeakReference<View>>().also { manager.capturedKeys = it }
                keys.put(event.keyCode, WeakReference(consumer))
            }
            return consumer != null
        }

        private fun dispatchInOrder(view: View, event: KeyEvent): View? {
            if (view is ViewGroup) {
                for (index in view.childCount - 1 downTo 0) {
                    dispatchInOrder(view.getChildAt(index), event)?.let { return it }
                }
            }
            return if (onUnhandledKeyEvent(view, event)) view else null
        }
    }
}
