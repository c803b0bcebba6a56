package app.widget

import android.view.View

/**
 * A scrim over content: a ValueAnimator (ColorAnimationListener kind 2) fades it by the alpha of
 * [view].
 */
class ScrimHolder(@JvmField val view: View)
