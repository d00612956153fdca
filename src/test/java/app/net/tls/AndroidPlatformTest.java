package app.net.tls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.CertificateChainCleaner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The OkHttp platform copy builds a chain cleaner that completes a server chain up to a trusted root. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidPlatformTest {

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

    private static X509Certificate cert(String pem) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void cleanerCompletesTrustedChainAndRefusesOthers() throws Exception {
        X509Certificate root = cert(ROOT);
        X509Certificate leaf = cert(LEAF);
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        keyStore.setCertificateEntry("root", root);
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];

        CertificateChainCleaner cleaner = new AndroidPlatform().buildCertificateChainCleaner(trustManager);

        List<Certificate> chain = cleaner.clean(Collections.singletonList(leaf), "example.com");
        assertEquals(Arrays.asList(leaf, root), chain);
        try {
            cleaner.clean(Collections.singletonList(cert(SELF_SIGNED)), "example.com");
            fail("a chain without the trusted root was accepted");
        } catch (SSLPeerUnverifiedException expected) {
        }
    }
}
