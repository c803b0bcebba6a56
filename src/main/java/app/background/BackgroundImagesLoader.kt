/*
 * Fetches the "background_images_info/collection_info" node from Firebase Realtime Database,
 * queried by "last_updated". The coroutine suspends until a ContinuationListener resumes it. The
 * store's connection is created lazily under a lock. The path is built one segment at a time, and
 * each segment is validated first.
 */
package app.background

import com.google.firebase.database.core.RepoManager as ConnectionFactory
import com.google.firebase.database.core.Path as DocumentPath
import com.google.firebase.database.DatabaseReference as DataReference
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.firebase.database.FirebaseDatabase as ImageSettingsStore
import com.google.firebase.database.core.utilities.Validation as PathValidator
import widget.BuildRemoteViewsContinuation4x1

/**
 * Loads the background images collection info, queried by its last update.
 */
suspend fun BackgroundImagesLoader(): Any? {
    val imageStore = ImageSettingsStore.load()
    return suspendCancellableCoroutine<Any?> { continuation ->
        kotlin.synchronized(imageStore) {
            if (imageStore.connection == null) {
                imageStore.connection = ConnectionFactory.create(imageStore.config, imageStore.settings)
            }
        }

        val connection = imageStore.connection
        val root = DocumentPath.EMPTY
        // root paths are validated differently from nested ones
        if (root.isEmpty()) {
            PathValidator.validateRootPath("background_images_info")
        } else {
            PathValidator.validatePath("background_images_info")
        }
        // Each child segment is appended after its name is checked. The validator used depends on
        // whether the parent path is empty.
        val collectionPath = root.getDocument(DocumentPath("background_images_info"))
        if (collectionPath.isEmpty()) {
            PathValidator.validateRootPath("collection_info")
        } else {
            PathValidator.validatePath("collection_info")
        }
        val query = collectionPath.getDocument(DocumentPath("collection_info"))
        val task = DataReference(connection, query).queryBy("last_updated")
        // The listener bridges the task's callback into the suspended continuation.
        val listener = ContinuationListener(continuation)
        task.addListener(listener)
        // Registers a cancellation handler built from the task and listener, so the query is tied
        // to this coroutine's cancellation.
        continuation.invokeOnCancellation(
            BuildRemoteViewsContinuation4x1(
                8,
                task,
                listener
            )
        )
    }
}
