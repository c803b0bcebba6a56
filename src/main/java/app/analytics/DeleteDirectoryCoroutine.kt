/*
 * Deletes a directory's direct entries and then the directory itself, returning whether that last
 * delete succeeded. Before deleting each entry it retries opening it for reading, with a pause
 * between tries, until the open stops failing. A missing path or a non-directory returns false and
 * deletes nothing.
 */
package app.analytics

import okhttp3.internal.closeQuietly
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.coroutineScope

suspend fun DeleteDirectoryCoroutine(pathname: String): Boolean {
    val dirObj = File(pathname)
    if (dirObj.exists()) {
        if (dirObj.isDirectory) {
            // listFiles gives null on an I/O error; the directory delete is then tried directly.
            val files = dirObj.listFiles() ?: return dirObj.delete()
            for (file in files) {
                var success = false
                // A file that cannot be opened is still in use: wait and check it again.
                while (!success) {
                    success = true
                    if (file.exists()) {
                        val fis = try {
                            FileInputStream(file)
                        } catch (ex: FileNotFoundException) {
                            null
                        } catch (ex: IOException) {
                            // Only this branch repeats the loop. A not-found file counts as done.
                            success = false
                            null
                        }
                        if (fis != null) fis.closeQuietly()
                    }
                    if (!success) coroutineScope { PauseCoroutine() }
                }
                file.delete()
            }
        } else {
            return false
        }
    } else {
        return false
    }

    // File.delete on a directory fails while any entry remains in it.
    return dirObj.delete()
}
