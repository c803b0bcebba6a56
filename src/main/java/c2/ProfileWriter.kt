package c2

import android.content.Context
import android.content.res.AssetManager
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Executor

/*
 * androidx.profileinstaller's classes under the R8 names of util.AddressMapper's copy of
 * ProfileInstaller.writeProfile (installBaselineProfile). The app does not transcode baseline
 * profiles: the writer knows no profile version for any device, so that copy reports "unsupported"
 * (result 3) and writes nothing.
 */

/** ProfileInstaller.DiagnosticsCallback: j(code, data) is onResultReceived. */
interface d_2 {
    fun j(code: Int, data: Any?)
}

/** ProfileVerifier: c(context, compiled) records the write; nothing is recorded here. */
object k_2 {
    @JvmStatic
    fun c(context: Context, compilationAllowed: Boolean) {
    }
}

/**
 * DeviceProfileWriter: b = the diagnostics callback, c = the profile version the device wants
 * (none), d = the profile file, e = the apk name, f = whether the device accepts a write, g = the
 * parsed profile, h = the transcoded bytes.
 */
class b_2(
    private val assets: AssetManager,
    private val executor: Executor,
    @JvmField val b: d_2,
    @JvmField val e: String,
    @JvmField val d: File
) {
    @JvmField
    val c: ByteArray? = null

    @JvmField
    var f = false

    @JvmField
    var g: Array<c_2>? = null

    @JvmField
    var h: ByteArray? = null

    /** Reports a result to the callback on the executor. */
    fun b(code: Int, data: Any?) {
        executor.execute { b.j(code, data) }
    }

    /** Opens an asset of the apk. */
    fun a(assetManager: AssetManager, path: String): FileInputStream? =
        assetManager.openFd(path).createInputStream()
}
