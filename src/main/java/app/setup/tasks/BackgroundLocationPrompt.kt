package app.setup.tasks

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.widget.MessageDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torraria.forecast.R
import ee.CacheTimeout

/**
 * Whether location in the background still needs the user's consent: from API 29 on, when
 * ACCESS_BACKGROUND_LOCATION is not granted.
 */
fun CacheTimeout.needsBackgroundPermission(activity: Activity): Boolean =
    Build.VERSION.SDK_INT >= 29 &&
        ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) !=
        PackageManager.PERMISSION_GRANTED

/** Why location is asked for all the time, with the system's name for that choice where it has one. */
fun CacheTimeout.backgroundPermissionMessage(context: Context): CharSequence {
    val label = if (Build.VERSION.SDK_INT >= 30) {
        context.packageManager.backgroundPermissionOptionLabel
    } else {
        context.getString(R.string.bg_location_permission_rationale_label)
    }
    return context.getString(R.string.bg_location_permission_rationale, label)
}

/** Shows the message while the fragment is attached; [tag] is unused. */
fun Fragment.showDialog(dialog: MessageDialog, tag: String?) {
    if (isAdded) {
        dialog.build().show()
    }
}
