package app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Fades [drawable] in: a ValueAnimator (ColorAnimationListener kind 1) sets its alpha and
 * [progress] (0 to 1) as the fade goes on; until it ends the drawable is drawn over [background],
 * if there is one.
 */
class FadingDrawable(
    @JvmField val drawable: Drawable,
    private val background: Drawable? = null,
) : Drawable() {

    /** How far the fade has gone, 0 to 1. */
    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) {
        if (progress < 1f) {
            background?.draw(canvas)
        }
        drawable.draw(canvas)
    }

    override fun onBoundsChange(bounds: android.graphics.Rect) {
        super.onBoundsChange(bounds)
        drawable.bounds = bounds
        background?.bounds = bounds
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
        background?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = drawable.intrinsicWidth

    override fun getIntrinsicHeight(): Int = drawable.intrinsicHeight
}
