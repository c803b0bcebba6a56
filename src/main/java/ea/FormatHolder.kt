package ea

/**
 * Holder made when ColorMathUtils is first used (kinds 0 and 1). The shrinker merged several small
 * classes into one and told them apart by [kind]; no member of it is read by the app.
 */
class FormatHolder(@JvmField val kind: Int)
