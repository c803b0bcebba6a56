/*
 * Drives the widget configure activity under Robolectric to check the location-permission flow of
 * its settings fragment. The test starts the app, marks setup done, binds widget id 5 to the 4x1
 * provider and opens the configure activity for that id. It then fires the location preference's
 * change listener with "GPS" and reads the shadow's last permission request. It answers that
 * request with denials and searches the view tree for the error text. After granting fine and
 * coarse location, it repeats the choice and expects the background notice and its
 * single-permission request.
 */
package app.locationsearch2

import android.Manifest
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torraria.forecast.FreshApp
import com.torraria.forecast.R
import com.torraria.forecast.widgets.WeatherWidgetConfigActivity
import com.torraria.forecast.widgets.WeatherWidgetProvider4x1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import prefs.AppPreferences

/** L4: the widget's configure screen asks for the location permissions the current location needs. */
@RunWith(RobolectricTestRunner::class)
class LocationPermissionTest {
    /**
     * The Robolectric application: it starts the app, and its granted permissions are the ones the
     * second GPS choice sees.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Collects the text of every TextView under v, depth first and in child order; a ViewGroup
     * adds only its children's texts, and any other view adds nothing.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /** Choosing the current location asks for fine and coarse location; a refusal is said; once granted, the background notice asks for background location. */
    @Test
    fun currentLocationAsksForPermissions() {
        // Waits for the app's start-up work and installs a WorkManager that runs tasks on the
        // calling thread, before any activity is built.
        FreshApp.start(context)
        AppPreferences.getInstance().setSetupComplete(true)
        listOf(context, AppPreferences.environment().context).forEach {
            // Widget 5 is bound in the widget manager of both the test application and the
            // preferences environment's context, so whichever of the two the configure code asks,
            // id 5 resolves to WeatherWidgetProvider4x1.
            shadowOf(AppWidgetManager.getInstance(it)).addBoundWidget(5, AppWidgetProviderInfo().apply { provider = ComponentName(context, WeatherWidgetProvider4x1::class.java) })
        }
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(context, WeatherWidgetConfigActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)
        // setup() runs create, start, post-create, resume and visible before the fragment is
        // looked up.
        val activity = Robolectric.buildActivity(WeatherWidgetConfigActivity::class.java, intent).setup().get()
        // Runs the main-thread work still queued, such as pending fragment transactions, so the
        // container holds its fragment.
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as ForecastSettingsFragment
        // callChangeListener hands the listener the value without persisting it, as a user's
        // choice would.
        fragment.locationPref.callChangeListener("GPS")
        val asked = shadowOf(activity).lastRequestedPermission
        // Compared as sets, so the order of the two permissions in the request does not matter.
        assertEquals(setOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), asked.requestedPermissions.toSet())
        // The activity does not receive the result by itself here, so it is delivered by hand:
        // same request code and permissions, one DENIED entry for each of the two.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_DENIED })
        ShadowLooper.idleMainLooper()
        assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.error_location_denied)))

        // Granting on the application context makes later permission checks pass, so the second
        // "GPS" choice goes past the fine and coarse request to the background notice.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        fragment.locationPref.callChangeListener("GPS")
        assertEquals(View.VISIBLE, fragment.binding.permissionWarning.visibility)
        fragment.binding.permissionButton.performClick()
        // single() also fails the test unless the click asked for exactly one permission.
        assertEquals(Manifest.permission.ACCESS_BACKGROUND_LOCATION, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
    }
}
