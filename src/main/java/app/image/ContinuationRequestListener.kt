package app.image

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes a suspended image load: with the bitmap when Glide delivers it, with null when the load
 * fails. [mode] is kept for the callers' request kinds; every kind resumes the same way. Returns
 * false, so Glide still hands the result to the target.
 */
class ContinuationRequestListener(
    private val continuation: CancellableContinuation<Bitmap?>,
    val mode: Int
) : RequestListener<Bitmap> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        if (continuation.isActive) continuation.resume(null)
        return false
    }

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (continuation.isActive) continuation.resume(resource)
        return false
    }
}
