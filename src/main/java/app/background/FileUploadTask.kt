package app.background

import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.tasks.await
import java.io.File

/**
 * Downloads the contents of [storage] into [file].
 *
 * @param storage - the firebase storage reference
 * @param file    - the local file to write to
 * @return the snapshot of the finished download
 */
suspend fun FileUploadTask(storage: StorageReference, file: File): Any? {
    // Suspends until the download finishes; a failed storage task rethrows its exception to the
    // caller.
    return storage.getFile(file).await()
}
