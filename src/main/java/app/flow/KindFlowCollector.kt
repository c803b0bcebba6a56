package app.flow

import app.forecast.listeners.WeatherChartsRefresher
import app.weather.refresh.ErrorCause
import app.weather.refresh.ErrorMessage
import app.weather.refresh.ErrorResId
import app.weather.ui.AlertsViewModel
import com.google.android.material.snackbar.Snackbar
import com.torraria.forecast.main.WeatherChartsFragment
import com.torraria.forecast.main.WeatherNowFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * One collector for several flows; [kind] says what [target] is and what a value does there:
 * 3, AlertsViewModel: the alert list read from the database becomes the list its screens show;
 * 4, WeatherChartsFragment: the weather changed, so the charts are built again;
 * 6, WeatherNowFragment: the Now screen's failures not shown yet; the first is shown in a snackbar.
 */
class KindFlowCollector(private val target: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            3 -> (target as AlertsViewModel).scope.value = (value as? List<*>).orEmpty()
            4 -> WeatherChartsRefresher(target as WeatherChartsFragment).run()
            6 -> {
                val fragment = target as WeatherNowFragment
                val view = fragment.view ?: return
                val message = (value as List<*>).firstOrNull() as? ErrorMessage ?: return
                val text: CharSequence? = when (message) {
                    is ErrorResId -> view.context.getText(message.resId)
                    is ErrorCause -> message.cause.message
                }
                if (!text.isNullOrEmpty()) Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
                // The rest of the list comes again without it.
                fragment.viewModel.errorShown(message)
            }
        }
    }
}
