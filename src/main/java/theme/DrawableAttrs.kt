package theme

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * The drawable a theme attribute of [context] points to (for example R.attr.homeAsUpIndicator for
 * a toolbar's up arrow), or null when the theme does not set it.
 */
fun resolveDrawableAttr(context: Context, @AttrRes attr: Int): Drawable? {
    val attrs = context.obtainStyledAttributes(intArrayOf(attr))
    try {
        val resId = attrs.getResourceId(0, 0)
        return if (resId != 0) AppCompatResources.getDrawable(context, resId) else attrs.getDrawable(0)
    } finally {
        attrs.recycle()
    }
}
