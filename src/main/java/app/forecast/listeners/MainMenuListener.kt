/*
 * Handles the main activity's bottom navigation and its window insets. Selecting an item navigates
 * through NavigationUI only when the nav controller has a current destination whose id differs
 * from the item's, and the selection is always reported as handled. When Checks allows it, the
 * insets become top and bottom margins on the fragment container. The insets are returned
 * unchanged.
 */
package app.forecast.listeners

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.torraria.forecast.main.MainActivity
import com.google.android.material.navigation.NavigationBarView
import androidx.navigation.ui.NavigationUI as BindingUtils
import app.text2.Checks

class MainMenuListener(private val activity: MainActivity) : NavigationBarView.OnItemSelectedListener, OnApplyWindowInsetsListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        val mainActivity = this.activity
        val hasDestination = mainActivity.navController != null && mainActivity.navController!!.currentDestination != null

        // Selecting the current destination again, or selecting before any destination exists,
        // does nothing but still returns true.
        if (hasDestination && id != mainActivity.navController!!.currentDestination!!.id) {
            BindingUtils.onNavDestinationSelected(item, mainActivity.navController!!)
        }

        return true
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        if (Checks.shouldApplyInsets(this.activity)) {
            val binding = this.activity.binding
            val container = binding.fragmentContainer
            val layoutParams = container!!.layoutParams as ViewGroup.MarginLayoutParams
            val insets = windowInsets.getInsets(7)
            layoutParams.topMargin = insets.top
            layoutParams.bottomMargin = insets.bottom
            // Reassigning layoutParams is what makes the container apply the changed margins.
            container.layoutParams = layoutParams
        }

        return windowInsets
    }
}
