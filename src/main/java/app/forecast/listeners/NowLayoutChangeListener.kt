/*
 * Listens for layout changes on the now screen in one of two modes. Mode 0 resizes the condition
 * panel's background image so the panel fills the scroll view. Any other mode copies a
 * SlidingPaneLayout's open state into the pane view model.
 */
package app.forecast.listeners

import android.view.View
import android.view.ViewGroup
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import com.torraria.forecast.main.WeatherNowFragment
import kotlinx.coroutines.flow.update
import app.settings.ui.FeatureFlags as Pref
import util.ViewUtils

class NowLayoutChangeListener( private val fragment:WeatherNowFragment, val mode:Int ):
    View.OnLayoutChangeListener
{
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    )
    {
        when( mode )
        {
            0->
            {
                val b = fragment
                // -- resize the background view to the visible height when the layout height changes
                if( !ViewUtils.canResizeBackground( v.context!! ) )
                    return

                // Only a change in height triggers the resize, so layouts that merely move the
                // view are ignored.
                if( ( bottom - top ) != ( oldBottom - oldTop ) )
                {
                    val binding = b.binding
                    val scrollViewHeight = binding.scrollView.measuredHeight

                    val bPanelBinding = b.conditionPanelBinding
                    val bPanelHeight = bPanelBinding.root.measuredHeight

                    val f = b.conditionPanelBinding
                    val imageView = f.backgroundImage
                    if( imageView != null )
                    {
                        // If the preference is off, or the scroll view is not yet measured (height
                        // 0), the image falls back to WRAP_CONTENT.
                        val adjustedHeight = if( Pref.prefs.getBoolean( "key_feature_bgimage", true ) && scrollViewHeight > 0 ) {
                            // The image height is the scroll height minus the panel's other
                            // content. For example, scroll 1200, panel 900 and image 500 give 1200
                            // - (900 - 500) = 800.
                            scrollViewHeight - ( bPanelHeight - imageView.measuredHeight )
                        } else {
                            ViewGroup.LayoutParams.WRAP_CONTENT

                        }

                        // Setting layoutParams requests a new layout, so it is done only when the
                        // height really differs.
                        if ( imageView.layoutParams.height != adjustedHeight ) {
                            val layoutParams = imageView.layoutParams
                            layoutParams.height = adjustedHeight
                            imageView.layoutParams = layoutParams
                        }
                    }
                }
            }
            else ->
            {
                val v2 = v as SlidingPaneLayout
                val spState = fragment.paneViewModel
                // A pane layout that cannot slide shows both panes side by side, and that is
                // recorded as open.
                val isOpen = !v2.isSlideable
                spState.paneState.update { it.copy( isOpen ) }
            }
        }
    }
}
