package app.connectivity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor

/**
 * WorkManager's broadcast-driven constraint tracker for the network state, with the hooks named as
 * the app's receiver names them: readState gives the state before any broadcast, createFilter the
 * broadcasts to follow, onReceive handles one, and dispatch publishes a new state to the listeners.
 */
abstract class WeatherDetail(context: Context, taskExecutor: TaskExecutor) :
    BroadcastReceiverConstraintTracker<NetworkState>(context, taskExecutor) {

    abstract fun readState(): NetworkState

    abstract fun createFilter(): IntentFilter

    abstract fun onReceive(intent: Intent)

    fun dispatch(newState: NetworkState) {
        state = newState
    }

    final override val initialState: NetworkState
        get() = readState()

    final override val intentFilter: IntentFilter
        get() = createFilter()

    final override fun onBroadcastReceive(intent: Intent) = onReceive(intent)
}

/** Log tag of the network state tracking. */
object ChartContainer {
    const val TAG = "WM-NetworkStateTracker"
}

/**
 * The active network's state: connected, validated (API 23+), metered, and not roaming. Without a
 * network everything but metered-ness is false.
 */
@Suppress("DEPRECATION")
val ConnectivityManager.networkState: NetworkState
    get() {
        val info = activeNetworkInfo
        val isConnected = info?.isConnected == true
        val isValidated = if (Build.VERSION.SDK_INT >= 23) {
            try {
                getNetworkCapabilities(activeNetwork)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
            } catch (e: SecurityException) {
                false
            }
        } else {
            false
        }
        val isMetered = isActiveNetworkMetered
        val isNotRoaming = info != null && !info.isRoaming
        return NetworkState(isConnected, isValidated, isMetered, isNotRoaming)
    }
