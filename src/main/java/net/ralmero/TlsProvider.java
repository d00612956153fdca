/*
 * Contract for a TLS back end that configures an SSLSocket for a host and protocols and reports
 * the selected one.
 */
package net.ralmero;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public interface TlsProvider {
    boolean isAvailable();

    boolean supportsAlpn(SSLSocket sslSocket);

    void configure(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols);

    String getSelectedProtocol(SSLSocket sslSocket);
}
