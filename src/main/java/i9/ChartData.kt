package i9

/**
 * Holder kept by ColorMathUtils.chartData. The shrinker merged several small classes into one and
 * told them apart by [kind]; no member of it is read by the app.
 */
class ChartData(@JvmField val kind: Int)
