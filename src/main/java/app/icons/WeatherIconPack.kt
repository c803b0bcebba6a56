package app.icons

import android.content.Context
import com.torraria.forecast.R

/**
 * One set of weather icons. The providers name a condition by its weather-icon-font glyph
 * ("\uf00d"), sometimes with a variant suffix ("\uf00c-pc", "\uf0b6-nt", "\uf072-neutral"). A pack
 * draws glyph U+F0XX as the drawable named [prefix] + "f0xx" (a suffix adds "_pc", "_nt", ...,
 * and falls back to the plain glyph's drawable). A glyph without a drawable of its own shows the
 * shared placeholder R.drawable.wi_cloudy, so art can be added one icon at a time.
 *
 * A monochrome pack has single-colour icons that the UI tints with the text colour; only such a
 * pack can give the small icon of a notification.
 */
class WeatherIconPack(
    val id: String,
    val name: String,
    private val prefix: String,
    val isMonochrome: Boolean,
    private val context: () -> Context
) {
    private val resources = HashMap<String, Int>()

    /** The drawable for a glyph code; 0 for an empty code. */
    @Synchronized
    fun getIconResource(icon: String): Int {
        if (icon.isEmpty()) return 0
        return resources.getOrPut(icon) { resolve(icon) }
    }

    private fun resolve(icon: String): Int {
        val ctx = context()
        val glyph = prefix + Integer.toHexString(icon[0].code)
        val suffix = icon.substring(1).trimStart('-').replace('-', '_')
        val candidates = if (suffix.isEmpty()) listOf(glyph) else listOf(glyph + "_" + suffix, glyph)
        for (candidate in candidates) {
            val id = ctx.resources.getIdentifier(candidate, "drawable", ctx.packageName)
            if (id != 0) return id
        }
        return R.drawable.wi_cloudy
    }
}
