/*
 * Checks the certificate chain cleaners made by AndroidPlatform, once built straight from a trust
 * manager and once reached through an OkHttpClient while AndroidPlatform is OkHttp's installed
 * platform. Three fixed PEM certificates act as a trusted root, a leaf expected to chain to it and
 * a self-signed certificate outside it. trusting builds a trust manager over a key store holding
 * only the root, and assertCleans checks both the completed and the refused chain.
 * DeviceTrustManager adds the three-argument checkServerTrusted so the second test takes the
 * extensions path.
 */
package app.net.tls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.tls.CertificateChainCleaner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The OkHttp platform copy builds chain cleaners that complete a server chain up to a trusted root. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidPlatformTest {

    /**
     * The only trust anchor that trusting puts in its key store.
     */
    private static final String ROOT =
            "-----BEGIN CERTIFICATE-----\n"
            + "MIIBfjCCASWgAwIBAgIUcFbgYyy5bXPU2ZubCS5uOZqfUAAwCgYIKoZIzj0EAwIw\n"
            + "FDESMBAGA1UEAwwJVGVzdCBSb290MCAXDTI2MTIxNjAxMzIxMVoYDzIxMjYxMTIy\n"
            + "MDEzMjExWjAUMRIwEAYDVQQDDAlUZXN0IFJvb3QwWTATBgcqhkjOPQIBBggqhkjO\n"
            + "PQMBBwNCAATuO7D1rUH2zdJvID0q5eEJ66kd50aITfK/z+HmHjrrWuh3rwToBOo8\n"
            + "LRVYa6qlPcwfPHmEUmgNh/fCeX07Qilko1MwUTAdBgNVHQ4EFgQUtqPWZKOCSnCw\n"
            + "f56qYqZYukum1kUwHwYDVR0jBBgwFoAUtqPWZKOCSnCwf56qYqZYukum1kUwDwYD\n"
            + "VR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNHADBEAiBAt+uLA+mUVoBz3MjSqyts\n"
            + "K5c2i/plN+Q5JC9ud/3BFAIgKq//ePnAE3cMFK6uPvSQgSmYKQx8OR21bjHR5bcT\n"
            + "gJU=\n"
            + "-----END CERTIFICATE-----\n";
    /**
     * Expected to chain to ROOT: the cleaner must return it followed by ROOT.
     */
    private static final String LEAF =
            "-----BEGIN CERTIFICATE-----\n"
            + "MIIBJjCBzQIUd2cjYpOKe3D+GrXf4z12mn3wDlwwCgYIKoZIzj0EAwIwFDESMBAG\n"
            + "A1UEAwwJVGVzdCBSb290MCAXDTI2MTIxNjAxMzIxMVoYDzIxMjYxMTIyMDEzMjEx\n"
            + "WjAWMRQwEgYDVQQDDAtleGFtcGxlLmNvbTBZMBMGByqGSM49AgEGCCqGSM49AwEH\n"
            + "A0IABO3SzFuPIvI/ujlUksQYcJDrCZQtz2YT9mGJe8RStYcQQ/opjYlbU/K1zwwE\n"
            + "KbWOF6PJVzItqo40BsxnXkTHly4wCgYIKoZIzj0EAwIDSAAwRQIgKCihV/O0P3VY\n"
            + "OqQj4i6pWU6aBTaKZbNlNAxxAx3bgRsCIQDmJwd1i60/aeTo/ceB0KW/8Hynr5DT\n"
            + "fS8rij+3xF9P6w==\n"
            + "-----END CERTIFICATE-----\n";
    /**
     * Does not chain to ROOT, so every cleaner must refuse it.
     */
    private static final String SELF_SIGNED =
            "-----BEGIN CERTIFICATE-----\n"
            + "MIIBgjCCASmgAwIBAgIUDP5104JiZjUaZQhhul6gvHzN4mswCgYIKoZIzj0EAwIw\n"
            + "FjEUMBIGA1UEAwwLZXhhbXBsZS5jb20wIBcNMjYxMjE2MDEzMjE3WhgPMjEyNjEx\n"
            + "MjIwMTMyMTdaMBYxFDASBgNVBAMMC2V4YW1wbGUuY29tMFkwEwYHKoZIzj0CAQYI\n"
            + "KoZIzj0DAQcDQgAERzXwU2zJ8f9uiomtEcP2Ov9WXOxCGnebl3rX0XBdffqJXhHm\n"
            + "QL5iHW3DBbEBhqkmyB1hiiLkTNCVtddDoP56H6NTMFEwHQYDVR0OBBYEFJJ+7FVm\n"
            + "apuOI6+KMZ514aD25RYUMB8GA1UdIwQYMBaAFJJ+7FVmapuOI6+KMZ514aD25RYU\n"
            + "MA8GA1UdEwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDRwAwRAIgexqKTcSyOUekD0hz\n"
            + "nIHMrKvsJY83nkJvaw+/w+FbyzsCIBYJKyYUXPJbzRcHZDcIveses3AalyMl3c1V\n"
            + "DPxO/R83\n"
            + "-----END CERTIFICATE-----\n";

    /**
     * Parses PEM text with the standard X.509 factory; the PEM text is ASCII, so US_ASCII bytes
     * carry it unchanged.
     */
    private static X509Certificate cert(String pem) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
    }

    /** The JVM's own trust manager, trusting ROOT alone. */
    private static X509TrustManager trusting(X509Certificate root) throws Exception {
        // The default keystore type, loaded with a null stream and password, starts empty, so
        // after setCertificateEntry the root is its only entry.
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        keyStore.setCertificateEntry("root", root);
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        // The default-algorithm factory yields an X509TrustManager first, so index 0 is taken and
        // cast.
        return (X509TrustManager) factory.getTrustManagers()[0];
    }

    /** Cleans a chain of LEAF to LEAF and the root, and refuses a chain of a self-signed certificate. */
    private static void assertCleans(CertificateChainCleaner cleaner, X509Certificate leaf, X509Certificate root)
            throws Exception {
        // The server sends only the leaf, so the cleaner must add the root from the trust manager;
        // the leaf stays first.
        List<Certificate> chain = cleaner.clean(Collections.singletonList(leaf), "example.com");
        assertEquals(Arrays.asList(leaf, root), chain);
        // clean must throw SSLPeerUnverifiedException: returning normally reaches fail, and any
        // other exception fails the test as an error.
        try {
            cleaner.clean(Collections.singletonList(cert(SELF_SIGNED)), "example.com");
            fail("a chain without the trusted root was accepted");
        } catch (SSLPeerUnverifiedException expected) {
        }
    }

    /**
     * A device's kind of trust manager (X509TrustManagerExtensions accepts it and calls its
     * checkServerTrusted(chain, authType, host)), checking through the JVM's own trust manager.
     */
    public static final class DeviceTrustManager implements X509TrustManager {
        private final X509TrustManager platform;

        DeviceTrustManager(X509TrustManager platform) {
            this.platform = platform;
        }

        /**
         * Not an override. It checks through the wrapped trust manager, which throws for an
         * untrusted chain, then appends each accepted issuer whose subject equals the last
         * certificate's issuer. For [LEAF] that adds ROOT, giving [LEAF, ROOT].
         */
        public List<X509Certificate> checkServerTrusted(X509Certificate[] chain, String authType, String host)
                throws CertificateException {
            platform.checkServerTrusted(chain, authType);
            List<X509Certificate> trusted = new ArrayList<>(Arrays.asList(chain));
            for (X509Certificate root : getAcceptedIssuers()) {
                // Matching is by name only, so every accepted issuer with that subject is
                // appended, in getAcceptedIssuers order.
                if (root.getSubjectX500Principal().equals(chain[chain.length - 1].getIssuerX500Principal())) {
                    trusted.add(root);
                }
            }
            return trusted;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platform.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platform.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return platform.getAcceptedIssuers();
        }
    }

    @Test
    public void cleanerCompletesTrustedChainAndRefusesOthers() throws Exception {
        X509Certificate root = cert(ROOT);
        // Builds the cleaner directly from the trust manager, with no client or installed
        // platform.
        assertCleans(new AndroidPlatform().buildCertificateChainCleaner(trusting(root)), cert(LEAF), root);
    }

    /** Installed as OkHttp's platform, a client with a device's kind of trust manager gets the extensions cleaner. */
    @Test
    public void installedPlatformCleansThroughTrustManagerExtensions() throws Exception {
        X509Certificate root = cert(ROOT);
        DeviceTrustManager trustManager = new DeviceTrustManager(trusting(root));
        SSLContext context = SSLContext.getInstance("TLS");
        // The same DeviceTrustManager backs the socket factory and is handed to the builder, so
        // the client derives its cleaner from it.
        context.init(null, new TrustManager[] {trustManager}, null);
        // Platform is process-wide, so the current one is saved and restored in finally, even if
        // an assertion fails.
        Platform previous = Platform.Companion.get();
        // Installs AndroidPlatform so the client builder asks it for the cleaner.
        Platform.Companion.resetForTests(new AndroidPlatform());
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .sslSocketFactory(context.getSocketFactory(), trustManager).build();
            assertCleans(client.certificateChainCleaner(), cert(LEAF), root);
        } finally {
            Platform.Companion.resetForTests(previous);
        }
    }
}
