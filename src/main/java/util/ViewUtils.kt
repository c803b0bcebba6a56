package util

import android.content.Context
import android.content.res.Configuration

object ViewUtils {
    /**
     * Whether the Now screen stretches its background photo to the visible height: only in
     * portrait, where the photo above the panels fills the first screen; in landscape it keeps its
     * own height.
     */
    @JvmStatic
    fun canResizeBackground(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}
