package com.torraria.forecast

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.config.FetchListener
import app.launch.FetchConfigAndLaunchCoroutine
import app.launch.LaunchFlowCoroutine
import app.launch.PreDrawListener
import app.launch.WarmUpCoroutine
import app.locale.LocaleAwareActivity
import app.update.InAppUpdateManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torraria.forecast.main.MainActivity
import com.torraria.forecast.setup.SetupActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.AppPreferences

/**
 * The launcher: holds the first frame (the splash) until it is ready, checks for an immediate
 * in-app update, then hands over to the setup wizard or the main screen.
 */
class LaunchActivity : LocaleAwareActivity() {
    @JvmField
    var isReady = false

    @JvmField
    var proceedOnResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = findViewById<View>(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(PreDrawListener(this, content))
        lifecycleScope.launch(Dispatchers.IO) { WarmUpCoroutine() }
        lifecycleScope.launch { LaunchFlowCoroutine(InAppUpdateManager(this@LaunchActivity), this@LaunchActivity) }
        // The remote config is fetched at each start; its listener handles it once the fetch completes.
        FirebaseRemoteConfig.getInstance().let { it.fetchAndActivate().addOnCompleteListener(FetchListener(it, 0)) }
    }

    override fun onResume() {
        super.onResume()
        // Back from the immediate update flow: fetch the remote config again, then go on.
        if (proceedOnResume) {
            proceedOnResume = false
            lifecycleScope.launch { FetchConfigAndLaunchCoroutine(this@LaunchActivity) }
        }
    }

    fun proceed() {
        val next = if (AppPreferences.getInstance().isSetupComplete) MainActivity::class.java else SetupActivity::class.java
        // Launch extras (shortcut or widget data) go on to the next screen.
        startActivity(Intent(this, next).putExtras(intent))
        isReady = true
        finish()
    }
}
