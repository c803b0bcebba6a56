/*
 * Applies each animation frame's value to one of three targets, chosen by kind. Kind 0 sets a
 * color on the locations screen background, and kind 1 sets a fraction on a FadingDrawable. Any
 * other kind sets a fraction as a scrim view's alpha. The target and the animated value are cast
 * on every frame, so a kind that does not match its target or value type fails on the first
 * update.
 */
package app.forecast.listeners

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import app.drawable.FadingDrawable
import app.widget.ScrimHolder
import com.torraria.forecast.main.LocationsFragment
import com.google.android.material.shape.MaterialShapeDrawable

class ColorAnimationListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val newColor = animator.animatedValue as Int
                val fragment = target as LocationsFragment
                // A shape drawable keeps its shape because only its fill color changes; any other
                // background is replaced by a plain color.
                if (fragment.backgroundView().background is MaterialShapeDrawable) {
                    val drawable = fragment.backgroundView().background as MaterialShapeDrawable
                    drawable.setFillColor(ColorStateList.valueOf(newColor))
                } else {
                    fragment.backgroundView().setBackgroundColor(newColor)
                }
            }
            1 -> {
                val fadingDrawable = target as FadingDrawable
                val defaultDrawable = fadingDrawable.drawable
                val fraction = animator.animatedValue as Float
                // Maps the fraction to the 0–255 alpha range: 0.5 gives 127.5, which toInt
                // truncates to 127.
                defaultDrawable.alpha = (fraction * 255.0f).toInt()
                fadingDrawable.progress = fraction
            }
            else -> {
                val scrimHolder = target as ScrimHolder
                val f2 = animator.animatedValue as Float
                scrimHolder.view.alpha = f2
            }
        }
    }
}
