package app.background

import com.google.firebase.database.DataSnapshot
import com.torraria.forecast.images.model.ImageData

/**
 * Looks up the background-image catalogue (background_images_info/collection_info, ordered by
 * last_updated) for an image of the condition [key] and gives the most recently updated one, or
 * null when the catalogue has none for it. A catalogue entry without a colour takes the colour of
 * the bundled image for that condition.
 */
suspend fun FetchImageDataJob(key: String?): ImageData? {
    if (key == null) {
        return null
    }
    val catalogue = BackgroundImagesLoader() as? DataSnapshot ?: return null
    var found: ImageData? = null
    for (child in catalogue.children) {
        if (child.child("condition").value?.toString() != key) {
            continue
        }
        val imageData = ImageData()
        imageData.documentId = child.key
        imageData.condition = key
        imageData.imageURL = child.child("imageURL").value?.toString()
        imageData.color = child.child("color").value?.toString()
        imageData.artistName = child.child("artistName").value?.toString()
        imageData.location = child.child("location").value?.toString()
        imageData.originalLink = child.child("originalLink").value?.toString()
        imageData.siteName = child.child("siteName").value?.toString()
        if (imageData.imageURL != null) {
            found = imageData
        }
    }
    if (found != null && found.color.isNullOrBlank()) {
        found.color = ImageSource.getInstance().getImageData(key, null).color
    }
    return found
}
