package app.setup.tasks

import android.widget.Toast
import androidx.annotation.StringRes
import api.WeatherProvider
import com.torraria.forecast.setup.SetupProviderFragment

/** Asks the provider itself (online) whether it accepts [key]. */
internal suspend fun checkKey(provider: WeatherProvider, key: String): Boolean = provider.isKeyValid(key)

/** Tells the user the key was refused; [duration] as for Toast. Nothing is shown once the fragment is detached. */
internal fun showKeyError(fragment: SetupProviderFragment, @StringRes message: Int, duration: Int) {
    val context = fragment.context ?: return
    Toast.makeText(context, message, duration).show()
}
