package app.background

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import com.torraria.forecast.images.model.ImageData
import com.torraria.shared_resources.weatherdata.model.WeatherData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Source of the background photos behind the weather: a bundled image for each condition
 * (getImageData), a download of a fresh one (loadImage), and the images already fetched, kept in
 * the "images" preferences under their condition key as JSON.
 */
abstract class ImageSource {

    /** The bundled image for a condition key ("rain_day", "fog", ...). */
    abstract fun getImageData(key: String?, weatherData: WeatherData?): ImageData

    /** Fetches a fresh image for a condition key; null when offline or nothing valid came back. */
    abstract suspend fun loadImage(key: String?): ImageData?

    /** Forgets every fetched image. */
    abstract fun clear()

    private val cachePrefs: SharedPreferences
        get() = prefs.AppPreferences.environment().context.getSharedPreferences("images", Context.MODE_PRIVATE)

    fun hasCachedImage(key: String): Boolean = cachePrefs.contains(key)

    suspend fun getCachedImageData(key: String): ImageData? = withContext(Dispatchers.IO) {
        cachePrefs.getString(key, null)?.let { json ->
            runCatching {
                val obj = JSONObject(json)
                ImageData().apply {
                    artistName = obj.optString("artistName", null)
                    color = obj.optString("color", null)
                    condition = obj.optString("condition", null)
                    documentId = obj.optString("documentId", null)
                    imageURL = obj.optString("imageURL", null)
                    location = obj.optString("location", null)
                    originalLink = obj.optString("originalLink", null)
                    siteName = obj.optString("siteName", null)
                }
            }.getOrNull()
        }
    }

    /** Keeps a fetched image under its condition key. */
    fun saveImageData(key: String, data: ImageData) {
        val obj = JSONObject()
            .put("artistName", data.artistName)
            .put("color", data.color)
            .put("condition", data.condition)
            .put("documentId", data.documentId)
            .put("imageURL", data.imageURL)
            .put("location", data.location)
            .put("originalLink", data.originalLink)
            .put("siteName", data.siteName)
        cachePrefs.edit().putString(key, obj.toString()).apply()
    }

    /** A fetched image's local file still exists; remote and bundled images count as present. */
    suspend fun imageFileExists(data: ImageData): Boolean = withContext(Dispatchers.IO) {
        val uri = Uri.parse(data.imageURL ?: return@withContext false)
        val path = uri.path
        if (uri.scheme != "file" || path == null || path.startsWith("/android_asset/")) true else File(path).exists()
    }

    /** Downloads are skipped while the user's Data Saver restricts this app's metered traffic. */
    fun isDownloadDisabled(): Boolean {
        if (Build.VERSION.SDK_INT < 24) return false
        val context = prefs.AppPreferences.environment().context
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return cm.isActiveNetworkMetered &&
            cm.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
    }

    companion object {
        private val shared: ImageSource by lazy { BackgroundImageCache() }

        @JvmStatic
        fun getInstance(): ImageSource = shared
    }
}
