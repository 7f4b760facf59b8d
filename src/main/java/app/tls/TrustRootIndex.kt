/*
 * Finds the trusted root certificate for a given certificate by calling a reflective lookup method
 * on a trust manager. equals and hashCode cover both the trust manager and the method, so two
 * indexes built from the same pair compare equal.
 */
package app.tls

import okhttp3.internal.tls.TrustRootIndex as CertificateIndex
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

// Looks up trust anchors by reflectively invoking a lookup method on the trust manager.
class TrustRootIndex(@JvmField val trustManager: X509TrustManager,
                     @JvmField val findMethod: Method) : CertificateIndex {
  override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
    return try {
      val trustAnchor = findMethod.invoke(trustManager, cert) as TrustAnchor
      trustAnchor.trustedCert
    } catch (e: IllegalAccessException) {
      // Access failure is treated as a programming error, while an exception thrown by the lookup
      // itself means no anchor was found and yields null.
      throw AssertionError("unable to get issues and signature", e)
    } catch (e: InvocationTargetException) {
      null
    }
  }

  override fun hashCode(): Int {
    // Combines both fields with multiplier 31, matching the fields compared in equals.
    return trustManager.hashCode() * 31 + findMethod.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TrustRootIndex) return false
    return trustManager == other.trustManager && findMethod == other.findMethod
  }

  override fun toString(): String {
    return "CustomTrustRootIndex(trustManager=$trustManager" +
            ", findByIssuerAndSignatureMethod=$findMethod)"
  }

}
