package app.forecast.listeners

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.binding.MainActivityBinding
import app.ui.binding.WeatherSummaryBinding

/**
 * The background photo behind the condition panel: the Now screen's (the binding the panel sits
 * in); null while the panel is not in it.
 */
internal val WeatherSummaryBinding.backgroundImage: ImageView?
    get() {
        val parent = root.parent as? View ?: return null
        return DataBindingUtil.findBinding<ViewDataBinding>(parent).let { it as? MainActivityBinding }?.backgroundImage
    }
