package app.weather.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable

import app.settings.ui.FeatureFlags

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext



/**
 * Loads the alert image into the panel card, or runs the fallback and clears the loading state
 * when no image applies.
 */
class BackgroundLoader(
    private val model: LocationPanelUiModel, // Use the UI model snapshot
    private val view: LocationPanelCard, // Target view
    private val animate: Boolean
) {

    suspend fun load() {
        // Get alerts if not already available
        val dataLoader = ModelDataLoader(model) // Use the passed model
        // Alerts are fetched on the IO dispatcher only when missing. ModelDataLoader checks again,
        // so a repeated call does not refetch.
        if (model.alerts == null) { // Check model directly
            withContext(Dispatchers.IO) { dataLoader.load() }
        }

        // Extract warning URL from model
        val warningImageUrl = model.alerts?.imageUrl // Access via model's alert info

        // An image needs both the feature flag and an alert URL. Otherwise the fallback branch
        // runs.
        if (FeatureFlags.isEnabled() && warningImageUrl != null) {
            // Load the image as a bitmap into the panel's target with a 300 ms cross-fade
            val requestBuilder = view.mGlide.asBitmap()
                .load(warningImageUrl)
                .apply(
                    RequestOptions.noAnimation()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .centerCrop()
                        .placeholder(ColorDrawable(Color.LTGRAY)) // Placeholder
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .useAnimationPool(animate)
                )
                .transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade(300))
            requestBuilder.into(view.bitmapImageViewTarget)
        } else {
            // No image to load: run the fallback on the main thread and stop loading
            view.coroutineScope.launch(Dispatchers.Main.immediate, block = WeatherRepository(view))
            // The loading flag is cleared here only on the fallback branch.
            view.setLoading(false)
        }
    }
}
