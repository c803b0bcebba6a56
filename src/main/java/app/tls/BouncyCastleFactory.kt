package app.tls

import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import org.bouncycastle.jsse.BCSSLSocket

/** Makes a [BouncyCastleAdapter] for Bouncy Castle sockets, when Bouncy Castle is present. */
class BouncyCastleFactory : DeferredSocketAdapter.Factory {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket

    override fun create(sslSocket: SSLSocket): SocketAdapter = BouncyCastleAdapter()
}
