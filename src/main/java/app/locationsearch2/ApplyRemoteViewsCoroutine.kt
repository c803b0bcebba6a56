package app.locationsearch2

import android.view.Gravity
import android.widget.FrameLayout
import app.text2.Checks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Place the built widget in the preview and set it centered both vertically as well as horizontally.
 */
suspend fun  RenderWidgetContinuation4x1.applyRemoteViews() {
    // The container is cleared first so repeated calls don't stack previews.
    binding.widgetContainer.removeAllViews()
    // Only the build runs off the main thread; inflating and adding views stay on the caller's
    // dispatcher.
    val views = withContext(Dispatchers.Default) {
        buildRemoteViews()
    }
    val v = views.apply(widgetContext, binding.widgetContainer)

    binding.widgetContainer.addView(v)
    val lp = v.layoutParams as FrameLayout.LayoutParams
    // Fixed 384×288 dp preview, a 4:3 ratio.
    lp.height = Checks.dpToPx(widgetContext, 288f)
        .toInt()
    lp.width = Checks.dpToPx(widgetContext, 384f)
        .toInt()
    lp.gravity = Gravity.CENTER
    v.layoutParams = lp

    refreshWidgetView()
    // This runs after addView because it looks up views inside the container.
    loadBackgroundImage()
}
