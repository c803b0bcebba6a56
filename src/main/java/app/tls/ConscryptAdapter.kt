/*
 * Sets and reads ALPN on Conscrypt sockets through the static Conscrypt helpers, and leaves other
 * sockets alone.
 */
package app.tls

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt
import okhttp3.internal.platform.ConscryptPlatform as ConscryptCheck
import okhttp3.internal.platform.Platform.Companion as ProtocolConstants
import okhttp3.Protocol
import okhttp3.internal.platform.android.SocketAdapter

public class ConscryptAdapter : SocketAdapter {
  companion object {
    @JvmField
    val factory = ConscryptFactory()
  }

  override fun isSupported(): Boolean = ConscryptCheck.isSupported

  override fun matchesSocket(socket: SSLSocket): Boolean =
      Conscrypt.isConscrypt(socket)

  /**
   * Gives null for sockets Conscrypt does not recognise instead of calling into Conscrypt.
   */
  override fun getSelectedProtocol(socket: SSLSocket): String? {
    return if (matchesSocket(socket)) {
      Conscrypt.getApplicationProtocol(socket)
    } else {
      null
    }
  }

  override fun configureTlsExtensions(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Sockets Conscrypt does not recognise are left as they are. Matching ones get session tickets
    // switched on, then the ALPN names built from protocols.
    if (!matchesSocket(socket)) return
    Conscrypt.setUseSessionTickets(socket, true)
    val array: Array<String> = ProtocolConstants.alpnProtocolNames(protocols).toTypedArray()
    Conscrypt.setApplicationProtocols(socket, array)
  }
}
