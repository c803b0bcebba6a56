package com.torraria.forecast.setup

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.davidmiguel.multistateswitch.MultiStateSwitch
import app.analytics.JsonConverter
import com.torraria.forecast.R
import com.torraria.forecast.activities.LocationSearchActivity
import kotlinx.coroutines.runBlocking
import location.Location2
import location.LocationResult
import app.weather2.ProviderFactory
import com.torraria.forecast.main.MainActivity
import dialogs.KeyDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import prefs.AppPreferences

/** S1–S5: the first-run wizard, driven through its stepper and its pages as a user would. */
@RunWith(RobolectricTestRunner::class)
class SetupWizardTest {
    private val activity = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
        .also { ShadowLooper.idleMainLooper() }

    private fun clickNext() = activity.binding.stepperBar.binding.nextButton.performClick()

    /** The settings page, reached by the graph's provider-to-settings action. */
    private fun settingsStep(): SetupSettingsFragment {
        activity.navController!!.navigate(R.id.action_setupProviderFragment_to_setupSettingsFragment)
        ShadowLooper.idleMainLooper()
        return activity.currentStep as SetupSettingsFragment
    }

    /** S1, S2: a first run has three steps; only providers that give weather are offered; a provider with no key is stored and the wizard moves on. */
    @Test
    fun providerStepStoresKeylessProviderAndGoesToLocation() {
        assertEquals(3, activity.binding.stepperBar.itemCount)
        val step = activity.currentStep as SetupProviderFragment
        assertNull(step.requireView().findViewWithTag<RadioButton>("Here"))
        step.requireView().findViewWithTag<RadioButton>("Metno").performClick()
        clickNext()
        assertEquals(R.id.setupLocationFragment, activity.navController!!.currentDestination!!.id)
        assertEquals("Metno", AppPreferences.getInstance().getWeatherProvider())
        assertTrue(AppPreferences.getInstance().isSetupComplete())
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
    }

    /** Picks a keyed provider on the provider step and types a key into the key dialog that opens. */
    private fun enterKey(step: SetupProviderFragment, providerId: String, key: String) {
        step.requireView().findViewWithTag<RadioButton>(providerId).performClick()
        clickNext()
        ShadowLooper.idleMainLooper()
        val dialog = (step.childFragmentManager.fragments.single() as KeyDialogFragment).dialog as AlertDialog
        dialog.findViewById<EditText>(android.R.id.edit)!!.setText(key)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** S2: a key that the provider's service refuses is reported, and the wizard stays on the provider step. */
    @Test
    fun refusedKeyIsReported() {
        StandInServer.start(mapOf("weatherapi" to "good-key"))
        val step = activity.currentStep as SetupProviderFragment
        enterKey(step, "weatherapi", "bad-key")
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(step.getString(R.string.message_keyinvalid), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.setupProviderFragment, activity.navController!!.currentDestination!!.id)
        assertNull(AppPreferences.getInstance().getApiKey("weatherapi"))
    }

    /** S2: a key check that cannot reach the service is reported as a network error, not as a refused key. */
    @Test
    fun unreachableServiceIsReported() {
        StandInServer.stop()
        val step = activity.currentStep as SetupProviderFragment
        enterKey(step, "weatherapi", "good-key")
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(step.getString(R.string.werror_networkerror), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.setupProviderFragment, activity.navController!!.currentDestination!!.id)
    }

    /** S2, WP2: an accepted key's dialog stays closed when the user comes back to the step, and the weather is fetched with the key. */
    @Test
    fun acceptedKeyIsUsedAndItsDialogStaysClosed() {
        StandInServer.start(mapOf("openweather" to "ow-key"))
        enterKey(activity.currentStep as SetupProviderFragment, "openweather", "ow-key")
        waitFor { activity.navController!!.currentDestination!!.id == R.id.setupLocationFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val step = activity.currentStep as SetupProviderFragment
        assertEquals(emptyList<Any>(), step.childFragmentManager.fragments)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val paris = Location2().apply { query = "48.8566,2.3522"; name = "Paris"; latitude = 48.8566; longitude = 2.3522; timeZoneId = "Europe/Paris" }
        val provider = ProviderFactory.createProvider(AppPreferences.getInstance().getWeatherProvider())
        assertTrue(runBlocking { provider.refreshWeather(LocationResult(paris)) }.condition.tempC != null)
    }

    /** S3: a place chosen on the search screen becomes the home location, and the wizard goes on to the settings step. */
    @Test
    fun searchedPlaceBecomesHome() {
        activity.navController!!.navigate(R.id.setupLocationFragment)
        ShadowLooper.idleMainLooper()
        (activity.currentStep as SetupLocationFragment).binding.searchCard.root.performClick()
        val search = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LocationSearchActivity::class.java.name, search.intent.component!!.className)
        val oslo = Location2().apply { query = "oslo"; name = "Oslo"; latitude = 59.91; longitude = 10.75; timeZoneId = "Europe/Oslo" }
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK,
            Intent().putExtra("data", JsonConverter.toJson(oslo, Location2::class.java)))
        val deadline = System.currentTimeMillis() + 20_000
        while (activity.navController!!.currentDestination!!.id != R.id.setupSettingsFragment && System.currentTimeMillis() < deadline) {
            Thread.sleep(50); ShadowLooper.idleMainLooper()
        }
        assertEquals(R.id.setupSettingsFragment, activity.navController!!.currentDestination!!.id)
        assertEquals("Oslo", runBlocking { AppPreferences.getInstance().homeLocation() }?.name)
    }

    /** S4, S1: the ongoing notification enables its icon choice; next on the last page opens the main screen. */
    @Test
    fun settingsStepFinishesOnMainScreen() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val step = settingsStep()
        val icon = step.findPreference<Preference>("key_notificationicon")!!
        assertFalse(icon.isEnabled)
        step.findPreference<Preference>("key_ongoingnotification")!!.performClick()
        assertTrue(icon.isEnabled)
        clickNext()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(AppPreferences.getInstance().isSetupComplete())
    }

    /** S5: a unit picked in the units dialog is stored and shown again when the dialog reopens. */
    @Test
    fun unitsDialogStoresAndShowsUnit() {
        val step = settingsStep()
        val units = (0 until step.preferenceScreen.preferenceCount).map { step.preferenceScreen.getPreference(it) }
            .first { it is CustomDialogPreference }
        fun speedSwitch(): MultiStateSwitch {
            units.performClick()
            return ShadowDialog.getLatestDialog().findViewById(R.id.speed)
        }
        speedSwitch().getChildAt(2).performClick()
        assertEquals("MSEC", AppPreferences.getInstance().getSpeedUnit())
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(speedSwitch().getChildAt(2).isSelected)
    }
}
