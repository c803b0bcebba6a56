package b0

/**
 * Holder kept by ColorMathUtils.colorCache. The shrinker merged several small classes into one and
 * told them apart by [kind]; no member of it is read by the app.
 */
class ColorCache(@JvmField val kind: Int)
