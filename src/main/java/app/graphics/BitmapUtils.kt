package app.graphics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Bitmaps for widget RemoteViews: a drawable (weather icon, dot) drawn at a given pixel size, and
 * a plain colour fill for the widget background. Icons keep their aspect ratio inside the box.
 */
object BitmapUtils {
    /** A small opaque-or-translucent fill; the background ImageView stretches it. */
    @JvmStatic
    fun createColorBitmap(color: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        return bitmap
    }

    @JvmStatic
    fun createBackground(color: Int): Bitmap = createColorBitmap(color)

    /** The drawable [resId] of [context] (its theme picks day or night variants) in a width x height box. */
    @JvmStatic
    fun createIcon(context: Context, resId: Int, width: Float, height: Float): Bitmap? =
        draw(context, resId, null, width, height)

    @JvmStatic
    fun createBitmap(context: Context, resId: Int, width: Float, height: Float): Bitmap? =
        createIcon(context, resId, width, height)

    @JvmStatic
    fun createBitmapFromDrawable(context: Context, resId: Int, width: Float, height: Float): Bitmap? =
        createIcon(context, resId, width, height)

    /** As [createIcon], every pixel painted in [color] (keeping the drawable's alpha). */
    @JvmStatic
    fun createTintedIcon(context: Context, resId: Int, color: Int, width: Float, height: Float): Bitmap? =
        draw(context, resId, color, width, height)

    @JvmStatic
    fun createIconBitmap(context: Context, resId: Int, color: Int, width: Float, height: Float): Bitmap? =
        createTintedIcon(context, resId, color, width, height)

    private fun draw(context: Context, resId: Int, tint: Int?, width: Float, height: Float): Bitmap? {
        if (resId == 0) return null
        val drawable = try {
            ContextCompat.getDrawable(context, resId)?.mutate()
        } catch (e: Exception) {
            null
        } ?: return null
        val w = max(1, width.roundToInt())
        val h = max(1, height.roundToInt())
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.TRANSPARENT)
        // Fit the drawable's own aspect ratio into the box, centred.
        val iw = drawable.intrinsicWidth.takeIf { it > 0 } ?: w
        val ih = drawable.intrinsicHeight.takeIf { it > 0 } ?: h
        val scale = minOf(w.toFloat() / iw, h.toFloat() / ih)
        val dw = (iw * scale).roundToInt()
        val dh = (ih * scale).roundToInt()
        val left = (w - dw) / 2
        val top = (h - dh) / 2
        drawable.setBounds(left, top, left + dw, top + dh)
        if (tint != null) drawable.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }
}
