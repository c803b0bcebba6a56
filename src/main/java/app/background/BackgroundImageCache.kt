/*
 * Returns a background image URL and a matching hex color for a weather key, and can fetch a
 * remote image when the device is online. getImageData works offline from a fixed table of bundled
 * asset images. Keys not in the table fall back to a day or night image, chosen by the geocoder
 * provider's isNight check. loadImage checks connectivity and runs FetchImageDataJob on the IO
 * dispatcher. It drops data that fails isValid and passes only remote URIs to DownloadImageJob.
 * clear wipes the "images" preferences and deletes the cache directory created at construction.
 */
package app.background

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.util.Log
import com.bumptech.glide.c_2
import com.torraria.forecast.images.model.ImageData
import com.torraria.shared_resources.weatherdata.model.WeatherData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import geocoding.GeocoderHolder
import app.util.ColorMathUtils.logWithPriority
import java.io.File
import util.isNight

class BackgroundImageCache : ImageSource() {
    /**
     * Private "images" preferences file, emptied by clear().
     */
    private val imageDataPrefs: SharedPreferences = prefs.AppPreferences.environment().context
        .getSharedPreferences("images", Context.MODE_PRIVATE)
    private val imageDir: File

    init {
        // The directory lives under the app's cache dir. mkdir just returns false when it already
        // exists, so building another instance does not fail.
        imageDir = File(prefs.AppPreferences.environment().context.cacheDir, "images")
        imageDir.mkdir()
    }

    /**
     * A null key matches no string branch and lands in else, as does any unlisted key. For
     * example, "rain_day" gives rain.jpg with "#ff102030", while null or "clear" gives night.jpg
     * or day.jpg. weatherData is read only in that fallback.
     */
    override fun getImageData(key: String?, weatherData: WeatherData?): ImageData {
        val geocoderProvider = GeocoderHolder.getInstance().getProvider()
        val imageData = ImageData()
        when (key) {
            "partlycloudy_night" -> {
                imageData.imageURL = "file:///android_asset/backgrounds/night-partlycloudy.jpg"
                imageData.color = "#ff182020"
            }
            "tstorms_night", "tstorms_day", "storms" -> {
                imageData.imageURL = "file:///android_asset/backgrounds/storms.jpg"
                imageData.color = "#ff182830"
            }
            "partlycloudy_day" -> {
                imageData.imageURL = "file:///android_asset/backgrounds/day-partlycloudy.jpg"
                imageData.color = "#ff88b0c8"
            }
            "rain_night" -> {
                // Night rain uses the same asset and color as "rain_day" below.
                imageData.imageURL = "file:///android_asset/backgrounds/rain.jpg"
                imageData.color = "#ff102030"
            }
            "fog" -> {
                imageData.imageURL = "file:///android_asset/backgrounds/fog.jpg"
                imageData.color = "#ff808080"
            }
            "snow", "snow_windy" -> {
                imageData.imageURL = "file:///android_asset/backgrounds/snow.jpg"
                imageData.color = "#ffb8d0f0"
            }
            "rain_day" -> {
                imageData.imageURL = "file:///android_asset/backgrounds/rain.jpg"
                imageData.color = "#ff102030"
            }
            "mostlycloudy_day" -> {
                imageData.imageURL = "file:///android_asset/backgrounds/day-cloudy.jpg"
                imageData.color = "#ff88b0c8"
            }
            "mostlycloudy_night" -> {
                imageData.imageURL = "file:///android_asset/backgrounds/night-cloudy.jpg"
                imageData.color = "#ff182020"
            }
            else -> {
                if (geocoderProvider.isNight(weatherData)) {
                    imageData.imageURL = "file:///android_asset/backgrounds/night.jpg"
                    imageData.color = "#ff182020"
                } else {
                    imageData.imageURL = "file:///android_asset/backgrounds/day.jpg"
                    imageData.color = "#ff88b0c8"
                }
            }
        }
        return imageData
    }

    /**
     * Returns null in three cases: when offline, when fetched data is missing or invalid, or when
     * its URL is not remote. Otherwise it returns the result of DownloadImageJob.
     */
    override suspend fun loadImage(key: String?): ImageData? {
        val context = prefs.AppPreferences.environment().context
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val isConnected = if (Build.VERSION.SDK_INT >= 23) {
            val networkCapabilities =
                connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkCapabilities?.hasCapability(12) == true
        } else {
            val networkInfo = connectivityManager?.activeNetworkInfo
            networkInfo != null && networkInfo.isAvailable &&
                connectivityManager?.activeNetworkInfo?.isConnected == true
        }
        val imageData = if (!isConnected) {
            logWithPriority(Log.INFO, "Network not connected!!")
            null
        } else {
            withContext(Dispatchers.IO) {
                FetchImageDataJob(key)
            }
        }
        // "!= true" rejects both a null result and a failed validation. It also smart-casts
        // imageData to non-null for the lines below.
        if (imageData?.isValid(prefs.AppPreferences.environment().context) != true) {
            return null
        }
        val uri = Uri.parse(imageData.imageURL)
        return if (uri.scheme == "gs" || uri.scheme == "https" || uri.scheme == "http") {
            withContext(Dispatchers.IO) {
                DownloadImageJob(imageData, uri)
            }
        } else {
            null
        }
    }

    /**
     * Clears both the directory and the stored preferences.
     */
    override fun clear() {
        if (imageDir.exists()) {
            imageDir.delete()
        }
        imageDataPrefs.edit().clear().apply()
    }
}
