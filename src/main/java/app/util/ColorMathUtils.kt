/*
 * A grab bag of stateless helpers plus a few lazily filled caches. Tone and contrast arithmetic
 * runs on luminance values from Locales, and a 3x3 matrix product is also provided. A pre-API-28
 * key-event dispatch path tries, in order, the action bar's menu hook, a dialog's key listener,
 * the window, and a per-view manager stored as a view tag. Timber logging wrappers can attach or
 * detach an AnalyticsTree. Kotlin values and primitive arrays are converted into reflection
 * constant nodes. The reflection lookups run once, on first use, and their results are kept in
 * public fields shared by every caller.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.text.TextUtils
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import b0.ColorCache
import kotlin.reflect.jvm.internal.impl.resolve.constants.ShortValue as AstroTimes
import kotlin.reflect.jvm.internal.impl.resolve.constants.TypedArrayValue as BuildRemoteViewsContinuation4x1
import kotlin.reflect.jvm.internal.impl.resolve.constants.ByteValue as ByteNode
import kotlin.reflect.jvm.internal.impl.resolve.constants.CharValue as CharNode
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue as IntNode
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue as ListNode
import kotlin.reflect.jvm.internal.impl.resolve.constants.LongValue as LongNode
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as Node
import kotlin.reflect.jvm.internal.impl.resolve.constants.NullValue as NullNode
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue as UvIndex
import kotlin.reflect.jvm.internal.impl.resolve.constants.FloatValue as ValueNode
import kotlin.reflect.jvm.internal.impl.resolve.constants.DoubleValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.BooleanValue
import com.torraria.forecast.R
import ea.FormatHolder
import i9.ChartData
import i9.LabColor
import java.lang.reflect.InvocationTargetException
import androidx.paging.Logger as SharedState
import o9.PaletteHolder
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValueFactory as PrimitiveAdapter
import pg.Locales
import androidx.core.view.KeyEventDispatcher.Component as DispatcherDelegate
import app.util.UnhandledKeyEventManager
import app.util.UnhandledKeyEventManager as ViewCompatHelper
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType as PrimitiveKind
import timber.log.Timber
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as ColorSpace
import app.analytics.AnalyticsTree
import java.lang.ref.WeakReference
import kotlin.math.max

object ColorMathUtils {
    @JvmField
    val formatHolder = FormatHolder(0)

    @JvmField
    val chartData = ChartData(1)

    init {
        PaletteHolder(1)
        FormatHolder(1)
    }

    @JvmField
    val colorCache = ColorCache(7)

    /**
     * Framework attribute ids grouped per vector-drawable or animator XML element, named after
     * that element; each array's order fixes the position of every attribute within it.
     */
    @JvmField
    val VECTOR_ATTRS = intArrayOf(
        android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width,
        android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
        android.R.attr.viewportWidth, android.R.attr.viewportHeight
    )

    @JvmField
    val GROUP_ATTRS = intArrayOf(
        android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX,
        android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY
    )

    @JvmField
    val PATH_ATTRS = intArrayOf(
        android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
        android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
        android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
        android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
        android.R.attr.fillAlpha, android.R.attr.fillType
    )

    @JvmField
    val CLIP_PATH_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType)

    @JvmField
    val ANIMATED_VECTOR_ATTRS = intArrayOf(android.R.attr.drawable)

    @JvmField
    val ANIMATED_VECTOR_TARGET_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.animation)

    @JvmField
    val ANIMATOR_ATTRS = intArrayOf(
        android.R.attr.interpolator, android.R.attr.duration, android.R.attr.startOffset,
        android.R.attr.repeatCount, android.R.attr.repeatMode, android.R.attr.valueFrom, android.R.attr.valueTo,
        android.R.attr.valueType
    )

    @JvmField
    val ANIMATOR_SET_ATTRS = intArrayOf(android.R.attr.ordering)

    @JvmField
    val VALUES_HOLDER_ATTRS = intArrayOf(
        android.R.attr.valueFrom, android.R.attr.valueTo, android.R.attr.valueType,
        android.R.attr.propertyName
    )

    @JvmField
    val KEYFRAME_ATTRS = intArrayOf(
        android.R.attr.value, android.R.attr.interpolator, android.R.attr.valueType,
        android.R.attr.fraction
    )

    @JvmField
    val PROPERTY_ANIMATOR_ATTRS = intArrayOf(
        android.R.attr.propertyName, android.R.attr.pathData, android.R.attr.propertyXName,
        android.R.attr.propertyYName
    )

    /**
     * Converts both tones with Locales.yFromLstar and divides the larger value plus 5 by the
     * smaller plus 5, so the result is at least 1 and independent of argument order. For example,
     * values of 45 and 20 give 50 / 25 = 2.0.
     */
    fun contrastRatio(tone1: Double, tone2: Double): Double {
        val y1 = Locales.yFromLstar(tone1)
        val y2 = Locales.yFromLstar(tone2)
        val maxY = max(y1, y2)
        // When both values are equal, maxOther takes y1 and the ratio comes out as exactly 1.
        val maxOther = if (maxY == y2) y1 else y2
        return (maxY + 5.0) / (maxOther + 5.0)
    }

    /**
     * Solves (target + 5) = (y + 5) * ratio for the lighter value, then maps it back to a tone.
     * Returns -1.0 when the input tone is outside 0..100, the target leaves 0..100, or the
     * achieved ratio falls short. For example, y = 20 and ratio 3 give a target of 70, and (75) /
     * (25) = 3.0 passes.
     */
    fun findToneLighter(tone: Double, ratio: Double): Double {
        if (!(tone < 0.0) && !(tone > 100.0)) {
            val y = Locales.yFromLstar(tone)
            val maxY = (y + 5.0) * ratio - 5.0
            if (!(maxY < 0.0) && !(maxY > 100.0)) {
                val larger = max(maxY, y)
                val actualRatio = (larger + 5.0) / ((if (larger == y) maxY else y) + 5.0)
                // A shortfall of up to 0.04 below the requested ratio is tolerated; anything
                // larger rejects the result.
                if (actualRatio < ratio && Math.abs(actualRatio - ratio) > 0.04) return -1.0
                // The converted value is nudged up by 0.4 before the final 0..100 range check, so
                // a result just under 100 can still be rejected.
                val toneDiff = Locales.lstarFromY(maxY / 100.0) * 116.0 - 16.0 + 0.4
                if (!(toneDiff < 0.0) && !(toneDiff > 100.0)) return toneDiff
            }
        }
        return -1.0
    }

    /**
     * Mirrors findToneLighter, dividing by the ratio instead: y = 70 with ratio 3 gives (75) / 3 -
     * 5 = 20 and an achieved ratio of 75 / 25 = 3.0. The converted result is shifted down by 0.4,
     * and -1.0 again signals that no tone qualifies.
     */
    fun findToneDarker(tone: Double, ratio: Double): Double {
        if (!(tone < 0.0) && !(tone > 100.0)) {
            val y = Locales.yFromLstar(tone)
            val minY = (y + 5.0) / ratio - 5.0
            if (!(minY < 0.0) && !(minY > 100.0)) {
                val larger = max(y, minY)
                val actualRatio = (larger + 5.0) / ((if (larger != minY) minY else y) + 5.0)
                if (actualRatio < ratio && Math.abs(actualRatio - ratio) > 0.04) return -1.0
                val toneDiff = Locales.lstarFromY(minY / 100.0) * 116.0 - 16.0 - 0.4
                if (!(toneDiff < 0.0) && !(toneDiff > 100.0)) return toneDiff
            }
        }
        return -1.0
    }

    // Multiplies a 3x3 matrix by a 3-component vector.
    fun matrixMultiply(row: DoubleArray, matrix: Array<DoubleArray>): DoubleArray {
        // Each output component is the dot product of the vector with one matrix row, i.e. matrix
        // times column vector. Only the first three entries of the inputs are read; shorter arrays
        // throw.
        val x = row[0]
        val y = row[1]
        val z = row[2]
        val first = matrix[0]
        val second = matrix[1]
        val third = matrix[2]
        return doubleArrayOf(
            x * first[0] + y * first[1] + z * first[2],
            x * second[0] + y * second[1] + z * second[2],
            x * third[0] + y * third[1] + z * third[2]
        )
    }

    /**
     * Replays a key event to a view that earlier claimed that key code, using a manager kept in
     * the view's tag and created on first call. From API 28 on it always returns false and does
     * nothing.
     */
    fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
        if (Build.VERSION.SDK_INT >= 28) return false
        var manager = view.getTag(R.id.tag_unhandled_key_event_manager) as UnhandledKeyEventManager?
        if (manager == null) {
            manager = UnhandledKeyEventManager()
            view.setTag(R.id.tag_unhandled_key_event_manager, manager)
        }
        val existingEvent = manager.lastDispatchedEvent
        // The same KeyEvent instance seen twice in a row is ignored, so re-entrant dispatch of one
        // event cannot fire the handler again.
        if (existingEvent != null && existingEvent.get() === event) return false
        manager.lastDispatchedEvent = WeakReference(event)
        if (manager.capturedKeys == null)
            manager.capturedKeys = SparseArray()
        val pendingWeakRef = manager.capturedKeys!!
        val action = event.action
        var foundView: WeakReference<View>? = null
        // Action 1 is ACTION_UP; on release the claim is removed as it is read, while other
        // actions only look it up and leave it in place.
        if (action == 1) {
            val index = pendingWeakRef.indexOfKey(event.keyCode)
            if (index >= 0) {
                foundView = pendingWeakRef.valueAt(index)
                pendingWeakRef.removeAt(index)
            }
        }
        val actualView = foundView ?: pendingWeakRef.get(event.keyCode)
        if (actualView != null) {
            val actualViewRef = actualView.get()
            if (actualViewRef != null && actualViewRef.isAttachedToWindow) {
                UnhandledKeyEventManager.onUnhandledKeyEvent(actualViewRef, event)
            }
            // Returns true whenever a claim existed for the key, even when the referenced view was
            // collected or detached and so received nothing.
            return true
        }
        return false
    }

    /**
     * Cache for the action bar's onMenuKeyEvent lookup; it stays null if the lookup failed, and
     * menuKeyLookupDone stops any retry.
     */
    @JvmField
    var onMenuKeyEventMethod: java.lang.reflect.Method? = null

    @JvmField
    var menuKeyLookupDone = false

    /**
     * Reproduces the framework's key dispatch for Activity and Dialog owners below API 28,
     * returning true as soon as one stage consumes the event. On API 28 and above, and for any
     * other owner, it defers to the component's superDispatchKeyEvent, first trying the root
     * view's unhandled-key manager in the fallback case. A null context returns false.
     */
    fun dispatchKeyEventCompat(context: DispatcherDelegate?, root: View?, owner: Window.Callback?, event: KeyEvent): Boolean {
        if (context == null) return false
        if (Build.VERSION.SDK_INT >= 28) return context.superDispatchKeyEvent(event)
        if (owner is Activity) {
            val activity = owner as Activity
            activity.onUserInteraction()
            val window = activity.window
            // The reflective menu-key hook is tried only when the window reports feature 8, the
            // key is MENU and an action bar exists.
            if (window.hasFeature(8)) {
                val actionBar = activity.actionBar
                if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    if (!menuKeyLookupDone) {
                        try {
                            onMenuKeyEventMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                        } catch (e: NoSuchMethodException) {}
                        // Marked done even when the method was not found, so a missing method
                        // costs one lookup in total; a null or failing invocation counts as not
                        // consumed.
                        menuKeyLookupDone = true
                    }
                    val result = onMenuKeyEventMethod?.let {
                        try { it.invoke(actionBar, event) as Boolean? ?: false }
                        catch (e: IllegalAccessException) { false }
                        catch (e: InvocationTargetException) { false }
                    } ?: false
                    if (result) return true
                }
            }
            // The window gets the event before the unhandled-key manager, and KeyEvent.dispatch to
            // the activity runs last.
            if (window.superDispatchKeyEvent(event)) return true
            val decorView = window.decorView
            if (ViewCompatHelper.dispatchUnhandledKeyEvent(decorView, event)) return true
            return event.dispatch(activity, decorView?.keyDispatcherState, activity)
        }
        // For a dialog, the listener read by reflection runs first, then the same window, manager
        // and dispatch chain as for an activity. The dialog must have a window, or the !! throws.
        if (owner is Dialog) {
            val dialog = owner as Dialog
            val listener = getOnKeyListener(dialog)
            if (listener != null && listener.onKey(dialog, event.keyCode, event)) return true
            val window = dialog.window!!
            if (window.superDispatchKeyEvent(event)) return true
            val decorView = window.decorView
            if (ViewCompatHelper.dispatchUnhandledKeyEvent(decorView, event)) return true
            return event.dispatch(dialog, decorView?.keyDispatcherState, dialog)
        }
        // Short-circuits, so superDispatchKeyEvent is skipped when the root's manager already
        // handled the event.
        return (root != null && ViewCompatHelper.dispatchUnhandledKeyEvent(root, event)) || context.superDispatchKeyEvent(event)
    }

    @JvmField
    var onKeyListenerLookupDone = false

    @JvmField
    var onKeyListenerField: java.lang.reflect.Field? = null

    // Reads the dialog's key listener through reflection, looking the field up only once.
    private fun getOnKeyListener(dialog: Dialog): DialogInterface.OnKeyListener? {
        if (!onKeyListenerLookupDone) {
            try {
                val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                field.isAccessible = true
                onKeyListenerField = field
            } catch (e: NoSuchFieldException) {}
            // Set even on failure, so a missing field makes every later call return null without
            // another lookup.
            onKeyListenerLookupDone = true
        }
        return onKeyListenerField?.let {
            try { it.get(dialog) as DialogInterface.OnKeyListener? }
            catch (e: IllegalAccessException) { null }
        }
    }

    @JvmField
    var sharedState: SharedState? = null

    @JvmField
    var logEnabled: Boolean = false

    /**
     * Records the flag and keeps at most one AnalyticsTree planted, built from the application
     * context. Disabling uproots every AnalyticsTree found, and repeated calls with the same value
     * change nothing.
     */
    fun setTimberEnabled(context: Context, enabled: Boolean) {
        logEnabled = enabled
        if (enabled) {
            if (Timber.forest().none { it is AnalyticsTree }) {
                Timber.plant(AnalyticsTree(context.applicationContext))
            }
        } else {
            Timber.forest().filterIsInstance<AnalyticsTree>().forEach { Timber.uproot(it) }
        }
    }

    @JvmStatic
    fun logWithPriority(priority: Int, message: String?, vararg args: Any?) {
        Timber.log(priority, message, *args)
    }

    @JvmStatic
    fun logThrowable(priority: Int, throwable: Throwable?) {
        Timber.log(priority, throwable)
    }

    /** For a value of unknown type: logged as a throwable when it is one, as text otherwise. */
    @JvmStatic
    fun logThrowable(priority: Int, throwable: Any?) {
        // A null value also satisfies `is Throwable?`, so null goes to the throwable overload
        // rather than being formatted as text.
        if (throwable is Throwable?) logThrowable(priority, throwable) else logWithPriority(priority, "%s", throwable)
    }

    @JvmStatic
    fun logThrowableWithMessage(priority: Int, throwable: Throwable?, message: String?, vararg args: Any?) {
        Timber.log(priority, throwable, message, *args)
    }

    /** Same as [logWithPriority]. */
    @JvmStatic
    fun log(priority: Int, message: String?, vararg args: Any?) {
        logWithPriority(priority, message, *args)
    }

    /** Same as [logThrowable]. */
    @JvmStatic
    fun log(priority: Int, throwable: Throwable?) {
        logThrowable(priority, throwable)
    }

    /** Same as [logThrowableWithMessage]. */
    @JvmStatic
    fun log(priority: Int, throwable: Throwable?, message: String?, vararg args: Any?) {
        logThrowableWithMessage(priority, throwable, message, *args)
    }

    /**
     * Leaves the color untouched unless the rounded hue is within 90..111, the rounded chroma
     * exceeds 16 and the rounded tone is below 65. In that case it rebuilds the color with tone
     * 70: hue 100, chroma 30, tone 50 becomes LabColor.from(100, 30, 70).
     */
    fun adjustColor(color: LabColor): LabColor {
        val color2 = if (Math.round(color.hue) < 90.0 || Math.round(color.hue) > 111.0 ||
                Math.round(color.chroma) <= 16.0 || Math.round(color.tone) >= 65.0) {
            color
        } else {
            LabColor.from(color.hue, color.chroma, 70.0)
        }
        return color2
    }

    /**
     * Scans only the toolbar's direct children, comparing text with TextUtils.equals; returns an
     * empty list when nothing matches.
     */
    fun findTextViewsWithText(toolbar: Toolbar, text: CharSequence?): ArrayList<TextView> {
        val list = ArrayList<TextView>()
        for (index in 0 until toolbar.childCount) {
            val view = toolbar.getChildAt(index)
            if (view is TextView && TextUtils.equals(view.text, text)) {
                list.add(view)
            }
        }
        return list
    }

    /**
     * With a module descriptor, the element type is resolved immediately into a typed array node.
     * Without one, the array node receives a lambda that resolves the primitive array type from
     * whatever module it is later given.
     */
    fun createListNode(list: List<Any?>, adapter: ColorSpace?, kind: PrimitiveKind): ListNode {
        val list2 = list.toList()
        // Elements of unsupported types are dropped, while null elements become null nodes. Nested
        // conversions get no descriptor, because toNode is called without a hint.
        val filtered = list2.mapNotNull { it.toNode() }
        return if (adapter != null) BuildRemoteViewsContinuation4x1(filtered, adapter.builtIns.getPrimitiveArrayKotlinType(kind))
        else ListNode(filtered) { it.builtIns.getPrimitiveArrayKotlinType(kind) }
    }

    /**
     * Maps each boxed primitive or String to its matching constant node and each primitive array
     * to a list node tagged with its element kind. It returns null for any other type.
     */
    fun Any?.toNode(hint: ColorSpace? = null): Node<*>? = when (this) {
        is Byte -> ByteNode(this)
        is Short -> AstroTimes(this)
        is Int -> IntNode(this)
        is Long -> LongNode(this)
        is Char -> CharNode(this)
        is Float -> ValueNode(this)
        is Double -> DoubleValue(this)
        is Boolean -> BooleanValue(this)
        is String -> UvIndex(this)
        is ByteArray -> createListNode(this.asList(), hint, PrimitiveKind.BYTE)
        is ShortArray -> createListNode(this.asList(), hint, PrimitiveKind.SHORT)
        is IntArray -> createListNode(this.asList(), hint, PrimitiveKind.INT)
        is LongArray -> createListNode(this.asList(), hint, PrimitiveKind.LONG)
        is CharArray -> createListNode(this.toList(), hint, PrimitiveKind.CHAR)
        is FloatArray -> createListNode(this.asList(), hint, PrimitiveKind.FLOAT)
        is DoubleArray -> createListNode(this.asList(), hint, PrimitiveKind.DOUBLE)
        is BooleanArray -> createListNode(this.toList(), hint, PrimitiveKind.BOOLEAN)
        // Null input yields a null-value node, which differs from the plain null returned for
        // unsupported types.
        null -> NullNode()
        else -> null
    }
}
