/*
 * Cleans certificate chains through the platform's X509TrustManagerExtensions, so chain building
 * and the hostname-aware check happen in the system trust code.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner as CertificateCleaner

public class AndroidCertificateCleaner(
  val trustManager: X509TrustManager,
  val trustManagerExtensions: X509TrustManagerExtensions
) : CertificateCleaner() {
  /**
   * Returns the chain the platform verified, checked with auth type "RSA". A CertificateException
   * is rethrown as SSLPeerUnverifiedException, with the original kept as its cause.
   */
  override fun clean(
    chain: List<Certificate>,
    hostname: String
  ): List<Certificate> {
    try {
      return trustManagerExtensions.checkServerTrusted(
        (chain as List<X509Certificate>).toTypedArray(),
        "RSA", hostname)
    } catch (e: CertificateException) {
      throw SSLPeerUnverifiedException(e.message).apply { initCause(e) }
    }
  }

  /**
   * Equality and hash depend only on the identity of trustManager, so two cleaners sharing one
   * trust manager are equal whatever their extensions.
   */
  public override fun equals(other: Any?): Boolean =
      other is AndroidCertificateCleaner && other.trustManager === trustManager

  public override fun hashCode(): Int = System.identityHashCode(trustManager)
}
