/*
 * Sets and reads ALPN on Bouncy Castle JSSE sockets; sockets of any other kind do not match this
 * adapter.
 */
package app.tls

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLParameters
import org.bouncycastle.jsse.BCSSLSocket
import okhttp3.internal.platform.BouncyCastlePlatform as BouncyCastleCheck
import okhttp3.internal.platform.Platform.Companion as ProtocolConstants
import okhttp3.Protocol
import okhttp3.internal.platform.android.SocketAdapter

public class BouncyCastleAdapter : SocketAdapter {
  companion object {
    @JvmField
    val factory = BouncyCastleFactory()
  }

  override fun isSupported(): Boolean = BouncyCastleCheck.isSupported

  override fun matchesSocket(socket: SSLSocket): Boolean = socket is BCSSLSocket

  /**
   * Expects a BCSSLSocket, as matchesSocket checks; the cast throws for any other socket. An empty
   * string means nothing was negotiated and maps to null.
   */
  override fun getSelectedProtocol(socket: SSLSocket): String? =
      (socket as BCSSLSocket).applicationProtocol.takeIf { it != "" }

  override fun configureTlsExtensions(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Other sockets are left untouched. The parameters object is changed and then assigned back,
    // which applies the new ALPN list.
    if (!matchesSocket(socket)) return
    socket as BCSSLSocket
    socket.parameters = (socket.parameters as BCSSLParameters).apply {
      applicationProtocols = ProtocolConstants.alpnProtocolNames(protocols).toTypedArray()
    }
  }
}
