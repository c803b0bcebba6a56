package com.torraria.forecast.main

import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.forecast.listeners.DestinationChangedListener
import app.forecast.listeners.MainActivityBackStackListener
import app.forecast.listeners.MainActivityInitLambda
import app.forecast.listeners.MainActivityIntentHandler
import app.forecast.listeners.MainMenuListener
import app.launch.AdsHelper
import app.locale.LocaleAwareActivity
import app.ui.binding.MainNavBaseBinding
import app.update.InAppUpdateManager
import com.google.android.material.navigation.NavigationBarView
import com.torraria.forecast.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The main screen's host: a NavHost over R.navigation.main_graph in R.id.fragment_container, with a
 * bottom bar on phones (MainLayoutBinding) or a navigation rail on large screens
 * (layout-sw600dp, RailLayoutBinding) whose items are main_graph destinations. The launch extras
 * become the Now screen's arguments: MainActivityIntentHandler renames "shortcut-data" to "data",
 * sets "home", updates the widgets and checks for an in-app update before start-up goes on.
 */
class MainActivity : LocaleAwareActivity() {

    lateinit var binding: MainNavBaseBinding

    /** Created only when an update is available (MainActivityIntentHandler). */
    var updateManager: InAppUpdateManager? = null

    /** The NavHost's controller, or null until start-up has built the host. */
    val navController: NavController?
        get() = (supportFragmentManager.findFragmentById(R.id.fragment_container) as? NavHostFragment)
            ?.takeIf { it.isAdded }?.navController

    /** The bottom bar on phones, the navigation rail on large screens. */
    fun getBottomNavView(): NavigationBarView? = binding.bottomNavBar ?: binding.navigationRail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        getBottomNavView()?.inflateMenu(R.menu.main_nav)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, MainMenuListener(this))
        supportFragmentManager.addOnBackStackChangedListener(MainActivityBackStackListener(this))
        AdsHelper.loadInterstitialAd(this)
        if (savedInstanceState == null) {
            lifecycleScope.launch { MainActivityIntentHandler(this@MainActivity).run() }
        } else if (supportFragmentManager.findFragmentById(R.id.fragment_container) != null) {
            // The NavHost came back with its own state: only the listeners are attached again.
            restoreState(this, null)
        } else {
            // Recreated before start-up had built the host (for example during the update check).
            continueStartup(this, intent.extras)
        }
    }

    /**
     * Shows the up arrow in an action bar, when the theme has one, while the NavHost has something
     * to go back to.
     */
    fun updateBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(navController?.previousBackStackEntry != null)
    }

    override fun onSupportNavigateUp(): Boolean =
        navController?.navigateUp() == true || super.onSupportNavigateUp()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The immediate update (request 168) was cancelled or failed: the app starts as it is.
        if (requestCode == UPDATE_REQUEST_CODE && resultCode != RESULT_OK && navController == null) {
            continueStartup(this, intent.extras)
        }
    }

    companion object {
        const val UPDATE_REQUEST_CODE = 168

        /** Goes on with start-up on the main thread: restoreState builds the NavHost with [args]. */
        @JvmStatic
        fun continueStartup(activity: MainActivity, args: Bundle?) {
            @Suppress("UNCHECKED_CAST")
            val init = MainActivityInitLambda(activity, args, null) as suspend CoroutineScope.() -> Unit
            activity.lifecycleScope.launch(Dispatchers.Main.immediate, block = init)
        }

        /**
         * Builds the NavHost over main_graph with [args] as the Now screen's arguments, unless one is
         * there already (recreated activity), and attaches the destination, bottom-bar and
         * back-button listeners.
         */
        @JvmStatic
        fun restoreState(activity: MainActivity, args: Bundle?) {
            if (activity.isFinishing || activity.isDestroyed) return
            val manager = activity.supportFragmentManager
            var host = manager.findFragmentById(R.id.fragment_container) as? NavHostFragment
            if (host == null) {
                host = NavHostFragment.create(R.navigation.main_graph, args)
                manager.beginTransaction()
                    .replace(R.id.fragment_container, host)
                    .setPrimaryNavigationFragment(host)
                    .commitNowAllowingStateLoss()
            }
            val controller = host.navController
            controller.addOnDestinationChangedListener(DestinationChangedListener(activity, 0))
            activity.getBottomNavView()?.let { bar ->
                bar.setOnItemSelectedListener(MainMenuListener(activity))
                // The bar's items are destination ids: the one on screen stays checked.
                controller.addOnDestinationChangedListener { _, destination, _ ->
                    bar.menu.findItem(destination.id)?.isChecked = true
                }
            }
            activity.updateBackButton()
        }
    }
}
