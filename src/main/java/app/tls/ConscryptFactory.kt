/*
 * Lets OkHttp's deferred socket adapter pick Conscrypt handling, but only for sockets that
 * Conscrypt created and only while Conscrypt is supported.
 */
package app.tls

import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt

/** Makes a [ConscryptAdapter] for Conscrypt sockets, when Conscrypt is present. */
class ConscryptFactory : DeferredSocketAdapter.Factory {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

    /**
     * The socket is not kept, and each call returns a new adapter.
     */
    override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptAdapter()
}
