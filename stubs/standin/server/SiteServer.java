// Stands in for the web sites the app talks to: Instagram's post JSON, the tweet-media lookup service, the
// Rizzle / Josh / Moj / Chingari / Facebook post pages, the Play Store page check, Firebase Remote Config's
// fetch endpoint and (through YouTubeHandler, when present) the YouTube watch pages and stream files.
// One HTTPS server on the loopback address, port 443 (plain HTTP on port 80 as well), picks the site by the
// Host header; every answer is computed from the request and the data folder stubs/server-data/<site>/.
// The app's JVM reaches it by its settings alone: -Djdk.net.hosts.file=stubs/server-data/hosts and
// -Djavax.net.ssl.trustStore=stubs/server-data/truststore.p12 (see README).
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class SiteServer {

    /** Password of server.p12 and truststore.p12 (made by stubs/server-data/make-cert.sh). */
    static final String PASSWORD = "standin";

    private static HttpServer https;
    private static HttpServer http;
    private static final Map<String, HttpHandler> sites = new ConcurrentHashMap<>();
    private static volatile HttpHandler youTube;

    private SiteServer() {
    }

    /** The data folder: system property standin.server.data, else stubs/server-data under the working folder. */
    public static File dataDir() {
        return new File(System.getProperty("standin.server.data", "stubs/server-data")).getAbsoluteFile();
    }

    /**
     * Starts the server once per class loader. A port that another instance (another JVM) holds counts as
     * served; a later call binds it once that instance has gone.
     */
    public static synchronized void start() {
        if (https != null && http != null) {
            return;
        }
        File data = dataDir();
        Site instagram = new Instagram(new File(data, "instagram.com"));
        Site rizzle = new Page(new File(data, "rizzle.tv"), false);
        Site josh = new Page(new File(data, "myjosh.in"), false);
        Site moj = new Page(new File(data, "mojapp.in"), false);
        Site chingari = new Page(new File(data, "chingari.io"), false);
        Site facebook = new Page(new File(data, "facebook.com"), true);
        sites.put("instagram.com", instagram);
        sites.put("www.instagram.com", instagram);
        sites.put("videoservice.example", new TweetLookup(new File(data, "videoservice.example")));
        sites.put("rizzle.tv", rizzle);
        sites.put("www.rizzle.tv", rizzle);
        sites.put("myjosh.in", josh);
        sites.put("share.myjosh.in", josh);
        sites.put("mojapp.in", moj);
        sites.put("www.mojapp.in", moj);
        sites.put("chingari.io", chingari);
        sites.put("www.chingari.io", chingari);
        sites.put("facebook.com", facebook);
        sites.put("www.facebook.com", facebook);
        sites.put("m.facebook.com", facebook);
        sites.put("fb.watch", facebook);
        sites.put("play.google.com", new PlayStore(new File(data, "play.google.com")));
        sites.put("firebaseremoteconfig.googleapis.com",
                new RemoteConfig(new File(data, "firebaseremoteconfig.googleapis.com")));
        youTube = youTubeHandler();
        try {
            if (https == null && (https = bind(HttpsServer.create(), 443)) != null) {
                ((HttpsServer) https).setHttpsConfigurator(
                        new HttpsConfigurator(sslContext(new File(data, "server.p12"))));
                serve(https);
            }
            if (http == null && (http = bind(HttpServer.create(), 80)) != null) {
                serve(http);
            }
        } catch (IOException | GeneralSecurityException | InterruptedException e) {
            throw new IllegalStateException("server stand-in did not start", e);
        }
    }

    /** Starts the server and blocks. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("server stand-in: data " + dataDir() + ", ports 443 and 80");
        Thread.currentThread().join();
    }

    private static HttpServer bind(HttpServer server, int port) throws IOException {
        try {
            server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            return server;
        } catch (BindException e) {
            return null; // another instance serves this port
        }
    }

    private static SSLContext sslContext(File keyStoreFile) throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        // the first provider's TLS: under Robolectric that is Conscrypt, which leaves the JDK's own TLS unusable
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void serve(HttpServer server) throws InterruptedException {
        server.createContext("/", SiteServer::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "server stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        // the server's own dispatcher thread inherits the daemon flag: it must not keep a test JVM alive
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    private static HttpHandler youTubeHandler() {
        try {
            return (HttpHandler) Class.forName("standin.server.YouTubeHandler").getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static HttpHandler site(String host) {
        if (host.equals("youtube.com") || host.endsWith(".youtube.com") || host.equals("youtu.be")
                || host.endsWith(".googlevideo.com") || host.endsWith(".ytimg.com")) {
            return youTube;
        }
        return sites.get(host);
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        try {
            String host = Http.host(exchange).toLowerCase(Locale.ROOT);
            HttpHandler site = site(host);
            if (site == null) {
                Http.send(exchange, 404, "text/plain", "no site here: " + host);
            } else {
                site.handle(exchange);
            }
        } catch (RuntimeException | IOException e) {
            Http.send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }
}
