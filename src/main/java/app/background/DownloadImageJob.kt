package app.background

import android.net.Uri
import android.util.Log
import app.util.ColorMathUtils
import com.google.firebase.storage.FirebaseStorage
import com.torraria.forecast.images.model.ImageData
import kotlinx.coroutines.tasks.await
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads the image that [imageData] names ([uri]: gs, https or http) into the app's image cache
 * directory and gives a copy of [imageData] that points at the local file, kept under its
 * condition for later use. Null when the download fails or the result is not a valid image record.
 */
suspend fun DownloadImageJob(imageData: ImageData, uri: Uri): ImageData? {
    val context = prefs.AppPreferences.environment().context
    val dir = File(context.cacheDir, "images")
    dir.mkdirs()
    val lastSegment = uri.lastPathSegment ?: ""
    val extension = lastSegment.substringAfterLast('.', "jpg")
        .replace(Regex("[^A-Za-z0-9_-]"), "_")
    val name = (imageData.documentId ?: imageData.condition ?: lastSegment.substringBeforeLast('.'))
        .replace(Regex("[^A-Za-z0-9_-]"), "_")
    val file = File(dir, "$name.$extension")
    try {
        if (uri.scheme == "gs") {
            FirebaseStorage.getInstance().getReferenceFromUrl(uri.toString()).getFile(file).await()
        } else {
            val request = Request.Builder().url(uri.toString()).build()
            OkHttpClient().newCall(request).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    throw IOException("Image download failed: HTTP ${response.code}")
                }
                file.outputStream().use { out -> body.byteStream().copyTo(out) }
            }
        }
    } catch (e: Exception) {
        ColorMathUtils.log(Log.ERROR, e, "Image download failed: %s", uri)
        file.delete()
        return null
    }
    val local = ImageData.copyWithNewImageUrl(imageData, Uri.fromFile(file).toString())
    if (!local.isValid(context)) {
        file.delete()
        return null
    }
    val key = local.condition
    if (key != null) {
        ImageSource.getInstance().saveImageData(key, local)
    }
    return local
}
