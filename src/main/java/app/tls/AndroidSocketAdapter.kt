/*
 * Sets and reads ALPN on platform SSL sockets through android.net.ssl.SSLSockets, and is active
 * only where androidApiCheck.isAtLeast() holds.
 */
package app.tls

import android.net.ssl.SSLSockets
import java.io.IOException
import javax.net.ssl.SSLSocket
import k9.SocketSetup
import okhttp3.internal.platform.Platform.Companion as ProtocolConstants
import okhttp3.Protocol
import okhttp3.internal.platform.android.SocketAdapter
import rh.ApiVersion

public class AndroidSocketAdapter : SocketAdapter {
  companion object {
    @JvmField
    val androidApiCheck = ApiVersion(29, 0)
  }

  override fun isSupported(): Boolean = androidApiCheck.isAtLeast()

  override fun matchesSocket(socket: SSLSocket): Boolean =
      SSLSockets.isSupportedSocket(socket)

  /**
   * An empty protocol string means nothing was negotiated, and it is reported as null.
   */
  override fun getSelectedProtocol(socket: SSLSocket): String? =
      socket.applicationProtocol.takeIf { it != "" }

  /**
   * SocketSetup.prepare runs first on the socket. sslParameters yields a copy, so the ALPN names
   * take effect only once it is written back. An IllegalArgumentException from the platform is
   * rethrown as IOException.
   */
  override fun configureTlsExtensions(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    try {
      SocketSetup.prepare(socket)
      val sslParameters = socket.sslParameters
      ProtocolConstants.alpnProtocolNames(protocols).toTypedArray().let {
        sslParameters.applicationProtocols = it
      }
      socket.sslParameters = sslParameters
    } catch (illegalArgumentException: IllegalArgumentException) {
      throw IOException("Android internal error", illegalArgumentException)
    }
  }
}
