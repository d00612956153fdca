package app.net.tls

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import androidx.lifecycle.b0_2
import app.net.tls.adapters.AlternateProviderSocketAdapter
import app.net.tls.adapters.Api29SocketAdapter
import app.net.tls.adapters.ExtensionsChainCleaner
import app.net.tls.adapters.FallbackSocketAdapter
import app.net.tls.cert.ChainCleaner
import app.net.tls.cert.TrustRootChainCleaner
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

class AndroidPlatform : TlsPlatform() {
     /**
      * Order sets priority: the first adapter that supports a socket wins. Unavailable adapters
      * are dropped once, at construction.
      */
     val socketAdapters = listOfNotNull(
        if (AndroidEnvironment.isSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Api29SocketAdapter() else null,
        if (AlternateProvider.isSupported) AlternateProviderSocketAdapter() else null,
        FallbackSocketAdapter()
    ).filter { it.isAvailable() }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // With no supporting adapter the socket is left unconfigured rather than failing.
        val adapter = socketAdapters.firstOrNull { it.supportsAlpn(sslSocket) } ?: return
        adapter.configure(sslSocket, hostname, protocols)
    }

    override fun selectProtocol(sslSocket: SSLSocket): String? {
        // Null when no adapter supports the socket, the same result as no selected protocol.
        val adapter = socketAdapters.firstOrNull { it.supportsAlpn(sslSocket) } ?: return null
        return adapter.getSelectedProtocol(sslSocket)
    }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): ChainCleaner {
        // X509TrustManagerExtensions throws IllegalArgumentException for trust managers it cannot
        // wrap; those use the root-index cleaner instead.
        val extensions = try {
            X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
            null
        }
        if (extensions != null) {
            return ExtensionsChainCleaner(trustManager, extensions)
        }

        // Fall back to a cleaner built from the trust manager's root index
        return TrustRootChainCleaner(buildTrustRootIndex(trustManager))
    }

    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        // Follows the app's network security config for this host.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    override fun logMessage(level: Int, message: String, throwable: Throwable?) {
        b0_2.b(level, message, throwable)
    }

    companion object {
        /**
         * Same condition as the first entry in socketAdapters; keep the two in step.
         */
        val isSdkSupported: Boolean = AndroidEnvironment.isSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
