package n3

import android.util.Log
import java.util.Locale

/*
 * Volley's classes under the R8 names of util.AddressMapper's copy of HttpHeaderParser
 * (parseCacheHeaders, parseHttpDate). Volley is not in the build; the app's requests go through
 * OkHttp.
 */

/** NetworkResponse: a = status code, b = body, c = headers, d = all headers. */
class g_2(
    @JvmField val a: Int,
    @JvmField val b: ByteArray?,
    @JvmField val c: Map<String, String>?,
    @JvmField val d: List<Any>?
)

/** Cache.Entry: body, ETag, server date, last modified, TTL, soft TTL and the headers. */
class a_2 {
    @JvmField var a: ByteArray? = null
    @JvmField var b: String? = null
    @JvmField var c: Long = 0
    @JvmField var d: Long = 0
    @JvmField var e: Long = 0
    @JvmField var f: Long = 0
    @JvmField var g: Map<String, String>? = null
    @JvmField var h: List<Any>? = null
}

/** VolleyLog. */
object s_2 {
    @JvmStatic
    fun d(format: String, vararg args: Any?) {
        Log.d("Volley", a(format, *args))
    }

    @JvmStatic
    fun a(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)
}
