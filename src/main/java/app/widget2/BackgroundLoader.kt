/*
 * Loads a widget's background image with Glide into the widget's RemoteViews. load converts the
 * widget's maximum size from dp to pixels and stores the background URI in the widget's
 * preferences. It then suspends while the Glide request runs, with the coroutine's continuation
 * given to the request listener, until a bitmap or null comes back. A non-null bitmap goes to the
 * background image view. Other failures are logged and leave the views unchanged, while
 * cancellation propagates and cancels the pending request.
 */
package app.widget2

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.content.edit
import app.image.ContinuationRequestListener
import app.util.ColorMathUtils as Logger
import app.transform.BackgroundTransformation
import app.transform.RoundedCornersTransformation
import app.widget.WidgetDefaults
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.torraria.forecast.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

class BackgroundLoader(
    private val options: Bundle,
    private val context: Context,
    private val appWidgetId: Int,
    private val backgroundUri: String,
    private val views: RemoteViews
) {
    suspend fun load() {
        options.getInt("appWidgetMinHeight")
        options.getInt("appWidgetMinWidth")
        // The maximum size is the decode target; for example, 320dp at density 2.0 becomes 640px.
        val maxHeightDp = options.getInt("appWidgetMaxHeight").toFloat()
        val maxWidthDp = options.getInt("appWidgetMaxWidth").toFloat()
        val imageWidthPx = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, maxWidthDp, context.resources.displayMetrics).toInt()
        val imageHeightPx = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, maxHeightDp, context.resources.displayMetrics).toInt()

        // A 16dp corner radius in pixels, used only on the pre-S path below.
        val cornerRadiusPx = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 16.0f, context.resources.displayMetrics)

        try {
            // The URI is stored before loading, so it stays saved even when the decode later
            // fails.
            WidgetDefaults.preferences(appWidgetId)
                .edit {
                    putString(
                        "key_backgrounduri",
                        backgroundUri
                    )
                }

            val bitmap =
                suspendCancellableCoroutine<Bitmap?> { cont ->
                    val request =
                        Glide.with(context).asBitmap().load(backgroundUri)
                    val baseOptions =
                        RequestOptions.noAnimation().format(DecodeFormat.PREFER_RGB_565)
                    val target = request
                        .apply(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                // From S on, Glide scales the submitted size by 0.75 and no corner
                                // rounding is added here.
                                baseOptions.sizeMultiplier(0.75f)
                                    .transform(BackgroundTransformation(), com.bumptech.glide.load.resource.bitmap.CenterCrop())
                            } else {
                                // Below S the decode size is forced to 75% of the pixel size, so
                                // 640x400 becomes 480x300, and corners are rounded with the 16dp
                                // radius.
                                baseOptions.override(
                                    (imageWidthPx * 0.75f).toInt(),
                                    (imageHeightPx * 0.75f).toInt()
                                ).transform(
                                    BackgroundTransformation(),
                                    com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    RoundedCornersTransformation(cornerRadiusPx)
                                )
                            }
                        )
                        .listener(
                            ContinuationRequestListener(cont, 1)
                        ).submit(imageWidthPx, imageHeightPx)
                    // stop the pending load when the coroutine is cancelled
                    cont.invokeOnCancellation { target.cancel(true) }
                }

            // A null result leaves whatever background the views already had.
            if (bitmap == null) return
            views.setImageViewBitmap(
                R.id.widgetBackground,
                bitmap
            )

        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine really stops; any other exception is only
            // logged.
            if (e is CancellationException) throw e
            Logger.log(
                6,
                e
            )
        }
    }
}
