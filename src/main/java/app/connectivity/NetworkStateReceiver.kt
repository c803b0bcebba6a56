/*
 * Reports network connectivity. readState reads the current state from the system
 * ConnectivityManager, and createFilter subscribes to the connectivity-change broadcast. onReceive
 * re-reads the state and dispatches it each time that broadcast arrives.
 */
package app.connectivity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.work.Logger
import androidx.work.impl.utils.taskexecutor.TaskExecutor as Constraints

class NetworkStateReceiver(context: Context, provider: Constraints) : WeatherDetail(context, provider) {
    val connectivityManager: ConnectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun readState() = connectivityManager.networkState

    override fun createFilter(): IntentFilter {
        return IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    }

    override fun onReceive(intent: Intent) {
        // Other actions are ignored, so only connectivity changes lead to a dispatch.
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            Logger.get().debug(ChartContainer.TAG, "Network broadcast received")
            dispatch(connectivityManager.networkState)
        }
    }
}
