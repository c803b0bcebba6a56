/*
 * Builds the developer screen from pref_dev and attaches a handler to each entry. Saving a log
 * takes the most recently modified file in the app's external "logs" folder and keeps it in
 * logFile. It then opens the system create-document picker, named after that file; the chosen Uri
 * reaches the dispatcher registered in onCreate, which is why logFile is set before the launch.
 * Clearing logs runs as a coroutine in the fragment's lifecycle scope.
 */
package com.torraria.forecast.preferences

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import app.analytics.ClearLogsCoroutine
import app.callbacks.AppMultiCallback as MultiCallback
import app.dispatch.AppCallbackDispatcher as CallbackDispatcher
import app.settings.ui.BaseSettingsFragment
import com.torraria.forecast.R
import kotlinx.coroutines.launch
import java.io.File

/**
 * Developer settings (shown while key_devsettingsenabled is on): debug logging, developer API keys
 * for "accuweather" and "tomorrowio", saving the newest log file and clearing the logs.
 */
class DevSettingsFragment : BaseSettingsFragment() {
    /** The log file being saved; read by the save-document result (CallbackDispatcher kind 9). */
    var logFile: File? = null

    private lateinit var saveLogLauncher: ActivityResultLauncher<String>

    override fun getTitleRes(): Int = R.string.pref_title_devsettings

    /**
     * The launcher is registered here because the Activity Result API requires registration before
     * the fragment is started; registering inside the click handler would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        saveLogLauncher = registerForActivityResult(
            ActivityResultContracts.CreateDocument(),
            CallbackDispatcher(this, 9) as ActivityResultCallback<Uri?>
        )
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_dev, rootKey)
        findPreference<Preference>("key_debuglogging")?.onPreferenceChangeListener =
            CallbackDispatcher(requireContext().applicationContext, 0)
        // The key of each developer key preference is its provider id.
        findPreference<Preference>("accuweather")?.let {
            it.onPreferenceChangeListener = MultiCallback(0)
            it.summaryProvider = MultiCallback(15)
        }
        findPreference<Preference>("tomorrowio")?.let {
            it.onPreferenceChangeListener = MultiCallback(1)
            it.summaryProvider = MultiCallback(16)
        }
        findPreference<Preference>("key_savelog")?.setOnPreferenceClickListener {
            val logs = File(requireContext().getExternalFilesDir(null), "logs")
            // listFiles gives null when the folder is missing, and maxByOrNull gives null when it
            // holds no files; either way logFile becomes null and no picker opens. Of files
            // modified at 100 and 200 ms, the one at 200 is chosen.
            logFile = logs.listFiles()?.filter { f -> f.isFile }?.maxByOrNull { f -> f.lastModified() }
            logFile?.let { f -> saveLogLauncher.launch(f.name) }
            true
        }
        findPreference<Preference>("key_clearlogs")?.setOnPreferenceClickListener {
            // Read before launching, since requireContext throws once the fragment is detached.
            val context = requireContext().applicationContext
            lifecycleScope.launch { ClearLogsCoroutine(context) }
            true
        }
    }
}
