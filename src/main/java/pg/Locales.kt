package pg

import kotlin.math.cbrt
import kotlin.math.pow

/** CIELAB lightness helpers used by ColorMathUtils' contrast maths. */
object Locales {
    private const val EPSILON = 216.0 / 24389.0
    private const val KAPPA = 24389.0 / 27.0

    /** Relative luminance Y (0..100) of an L* tone (0..100). */
    @JvmStatic
    fun yFromLstar(lstar: Double): Double =
        if (lstar > 8.0) ((lstar + 16.0) / 116.0).pow(3.0) * 100.0 else lstar / KAPPA * 100.0

    /**
     * The CIELAB f(t) of a relative luminance t (0..1); the caller turns it into L* with
     * 116 * f - 16.
     */
    @JvmStatic
    fun lstarFromY(y: Double): Double =
        if (y > EPSILON) cbrt(y) else (KAPPA * y + 16.0) / 116.0
}
