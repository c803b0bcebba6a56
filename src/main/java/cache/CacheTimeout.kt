package cache

import android.view.View
import android.widget.TextView
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Request

/**
 * Request cache helper of the weather providers: lets a cached response serve a repeated request
 * for one unit of the given time (current conditions use MINUTES, forecasts HOURS).
 */
object CacheTimeout {

    @JvmStatic
    fun cacheFor(builder: Request.Builder, unit: TimeUnit): Request.Builder =
        builder.cacheControl(CacheControl.Builder().maxAge(1, unit).build())

    @JvmStatic
    fun setMaxAge(builder: Request.Builder, unit: TimeUnit): Request.Builder = cacheFor(builder, unit)

    @JvmStatic
    fun applyCache(builder: Request.Builder, unit: TimeUnit): Request.Builder = cacheFor(builder, unit)

    @JvmStatic
    fun set(builder: Request.Builder, unit: TimeUnit): Request.Builder = cacheFor(builder, unit)

    @JvmStatic
    fun applyTo(builder: Request.Builder, unit: TimeUnit): Request.Builder = cacheFor(builder, unit)

    /** Binding adapter of the Now panel's humidity text: the view shows only while it has text. */
    @JvmStatic
    fun bind(view: TextView, text: String?) {
        view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
