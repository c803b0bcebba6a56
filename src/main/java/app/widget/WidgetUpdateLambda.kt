package app.widget

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The widget update of [widgetIds] as a coroutine block, for callers that start it themselves
 * (e.g. CoroutineUtils.execute). [completion] is unused: the block gets its own when started.
 */
@Suppress("UNUSED_PARAMETER")
fun WidgetUpdater(context: Context, widgetIds: List<Int>, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { WidgetUpdater(context, widgetIds) }
