package rh

import android.os.Build

/**
 * An Android API level check: [isAtLeast] is true when the device runs API level [sdk] or newer.
 * [kind] only tells checks of the same level apart.
 */
class ApiVersion(val sdk: Int, val kind: Int) {
    fun isAtLeast(): Boolean = Build.VERSION.SDK_INT >= sdk
}
