package o9

/**
 * Holder made when ColorMathUtils is first used. The shrinker merged several small classes into one
 * and told them apart by [kind]; no member of it is read by the app.
 */
class PaletteHolder(@JvmField val kind: Int)
