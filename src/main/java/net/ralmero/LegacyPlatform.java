/*
 * Wraps AndroidSocketAdapter for the given SSLSocket class; because construction declares
 * NoSuchMethodException, callers must catch or propagate it.
 */
package net.ralmero;

import okhttp3.internal.platform.android.AndroidSocketAdapter;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class LegacyPlatform extends AndroidSocketAdapter {
    /**
     * Only sslSocketClass is passed on to AndroidSocketAdapter.
     */
    public LegacyPlatform(Class<? super SSLSocket> sslSocketClass, Class<? super SSLSocketFactory> sslSocketFactoryClass, Class<?> sslParametersClass) throws NoSuchMethodException {
        super(sslSocketClass);
    }
}
