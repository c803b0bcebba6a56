package k9

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import javax.net.ssl.SSLSocket

/** Socket set-up that AndroidSocketAdapter runs before it sets the ALPN protocols (API 29+). */
object SocketSetup {
    /** Turns on TLS session tickets for the socket. */
    @SuppressLint("NewApi")
    @JvmStatic
    fun prepare(socket: SSLSocket) {
        SSLSockets.setUseSessionTickets(socket, true)
    }
}
