/*
 * Gives OkHttp an Android platform that uses the first supported TLS socket adapter matching each
 * socket. It builds certificate chain cleaners from the Android trust manager extensions when it
 * can. Cleartext checks follow the system network security policy. Logs go to logcat under the
 * "OkHttp" tag.
 */
@file:Suppress("INVISIBLE_REFERENCE") // OkHttp keeps its Android chain cleaner internal to its module; the JVM class is public

package app.net.tls

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import android.util.Log
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.StandardAndroidSocketAdapter
import okhttp3.internal.tls.BasicCertificateChainCleaner
import okhttp3.internal.tls.CertificateChainCleaner
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

class AndroidPlatform : Platform() {
     /**
      * The order sets priority: Android 10 adapter, then Conscrypt, then the standard one.
      * Unsupported adapters are dropped.
      */
     val socketAdapters = listOfNotNull(
        if (Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Android10SocketAdapter() else null,
        if (ConscryptPlatform.isSupported) ConscryptSocketAdapter() else null,
        StandardAndroidSocketAdapter.buildIfSupported()
    ).filter { it.isSupported() }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // With no matching adapter, no ALPN or SNI setup happens, and the handshake goes ahead
        // without them.
        val adapter = socketAdapters.firstOrNull { it.matchesSocket(sslSocket) } ?: return
        adapter.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Null means no adapter can report a negotiated protocol for this socket.
        val adapter = socketAdapters.firstOrNull { it.matchesSocket(sslSocket) } ?: return null
        return adapter.getSelectedProtocol(sslSocket)
    }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        // X509TrustManagerExtensions throws IllegalArgumentException for trust managers it cannot
        // wrap, and those fall through to the basic cleaner.
        val extensions = try {
            X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
            null
        }
        if (extensions != null) {
            return AndroidCertificateChainCleaner(trustManager, extensions)
        }

        // Fall back to a cleaner built from the trust manager's root index
        return BasicCertificateChainCleaner(buildTrustRootIndex(trustManager))
    }

    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    override fun log(message: String, level: Int, throwable: Throwable?) {
        // level is passed as the logcat priority, and a stack trace is appended on its own line
        // when there is a throwable.
        Log.println(level, "OkHttp", if (throwable != null) message + "\n" + Log.getStackTraceString(throwable) else message)
    }

    companion object {
        /**
         * True only on Android Q (API 29) or later.
         */
        val isSdkSupported: Boolean = Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
