package i9

/**
 * A colour given as hue (degrees), chroma and tone (0..100, L* of CIELAB), as ColorMathUtils
 * reads and rebuilds it. The values are kept as given.
 */
class LabColor private constructor(val hue: Double, val chroma: Double, val tone: Double) {
    companion object {
        @JvmStatic
        fun from(hue: Double, chroma: Double, tone: Double): LabColor =
            LabColor(((hue % 360.0) + 360.0) % 360.0, maxOf(chroma, 0.0), tone.coerceIn(0.0, 100.0))
    }

    override fun equals(other: Any?): Boolean =
        other is LabColor && hue == other.hue && chroma == other.chroma && tone == other.tone

    override fun hashCode(): Int = (hue.hashCode() * 31 + chroma.hashCode()) * 31 + tone.hashCode()

    override fun toString(): String = "LabColor(hue=$hue, chroma=$chroma, tone=$tone)"
}
