/*
 * Collects the TLS socket providers that work on this runtime and hands socket setup and protocol
 * lookup to the first provider matching a given socket. Certificate chain cleaning uses
 * X509TrustManagerExtensions when the trust manager accepts it, and otherwise falls back to
 * buildDefaultChainCleaner. Cleartext permission is answered per host by the platform
 * NetworkSecurityPolicy.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import app.chain.BasicChainCleaner
import app.collections.ListUtils
import app.platform.PlatformInfo
import app.tls.platform.Android29Provider
import app.tls.platform.ConscryptProvider
import app.tls.platform.ExtensionsChainCleaner
import app.tls.platform.JdkProvider
import app.tls.platform.OkHttpProvider
import app.tls.platform.ReflectionProvider
import app.tls.platform.SocketProvider
import com.bumptech.glide.e_2
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class PlatformTlsAdapter : TlsAdapter(0) {
  @JvmField
  val supportedProviders: ArrayList<SocketProvider>
  companion object {
    @JvmField
    val alpnSupported = PlatformInfo.isAndroid() && Build.VERSION.SDK_INT >= 29
  }

  init {
    // List order sets priority: find returns the first match, so Android29Provider wins over the
    // reflection providers. On older systems its slot is null and is dropped below.
    val candidates: List<SocketProvider?> = ListUtils.asList(arrayOf(
        if (PlatformInfo.isAndroid() && Build.VERSION.SDK_INT >= 29) Android29Provider() else null,
        ReflectionProvider(ConscryptProvider.instance),
        ReflectionProvider(OkHttpProvider.instance),
        ReflectionProvider(JdkProvider.instance)
    ))

    supportedProviders = ArrayList<SocketProvider>().apply {
      candidates.forEach { provider -> if (provider != null && provider.isSupported()) add(provider) }
    }
  }

  override fun configureTlsSocket(sslSocket: SSLSocket, str: String?, protocols: List<*>) {
    // If no provider matches the socket, nothing is configured.
    supportedProviders.find { provider -> provider.matchesSocket(sslSocket) }?.configureSocket(sslSocket, str, protocols)
  }

  override fun createCertificateChainCleaner(trustManager: X509TrustManager): e_2 {
    val trustManagerExtensions: X509TrustManagerExtensions? = try {
      X509TrustManagerExtensions(trustManager)
    } catch (e: IllegalArgumentException) {
      null
    }
    return if (trustManagerExtensions != null) {
      ExtensionsChainCleaner(trustManager, trustManagerExtensions)
    } else {
      BasicChainCleaner(buildDefaultChainCleaner(trustManager))
    }
  }

  override fun selectProtocol(sslSocket: SSLSocket): String? =
      supportedProviders.find { it.matchesSocket(sslSocket) }?.selectedProtocol(sslSocket)

  override fun isCleartextPermitted(hostname: String): Boolean =
      NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
}
