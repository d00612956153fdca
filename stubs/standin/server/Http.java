// Part of the server stand-in for the web sites the app talks to (see SiteServer): request parsing, answers,
// JSON/HTML text and the media files of a post folder.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Http {

    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("mp4", "video/mp4");
        TYPES.put("webm", "video/webm");
        TYPES.put("m3u8", "application/vnd.apple.mpegurl");
        TYPES.put("m4a", "audio/mp4");
        TYPES.put("mp3", "audio/mpeg");
        TYPES.put("jpg", "image/jpeg");
        TYPES.put("jpeg", "image/jpeg");
        TYPES.put("png", "image/png");
        TYPES.put("webp", "image/webp");
        TYPES.put("gif", "image/gif");
    }

    private Http() {
    }

    /** The Host header without a port. */
    static String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            return "";
        }
        int colon = host.lastIndexOf(':');
        return colon > host.lastIndexOf(']') ? host.substring(0, colon) : host;
    }

    /** scheme://host[:port] of the request, for URLs that point back at this server. */
    static String base(HttpExchange exchange) {
        return (exchange instanceof HttpsExchange ? "https://" : "http://")
                + exchange.getRequestHeaders().getFirst("Host");
    }

    /** Query parameters, and for a form POST the form fields too (first value of each name wins). */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equals(exchange.getRequestMethod()) && type != null
                && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.putIfAbsent(name, value);
        }
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type",
                type.startsWith("text/") || type.endsWith("json") ? type + "; charset=utf-8" : type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static boolean isMedia(File file) {
        return file.isFile() && TYPES.containsKey(extension(file));
    }

    static boolean isImage(File file) {
        return TYPES.getOrDefault(extension(file), "").startsWith("image/");
    }

    static String extension(File file) {
        String name = file.getName();
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    /** The media files of a post folder, in name order. */
    static List<File> media(File folder) {
        File[] files = folder.listFiles(Http::isMedia);
        List<File> media = new ArrayList<>(files == null ? List.of() : Arrays.asList(files));
        media.sort(null);
        return media;
    }

    /** The file's URL on this server: base + /media/ + its path under the site folder. */
    static String mediaUrl(HttpExchange exchange, File siteDir, File file) {
        StringBuilder url = new StringBuilder(base(exchange)).append("/media");
        for (java.nio.file.Path part : siteDir.toPath().relativize(file.toPath())) {
            url.append('/').append(URLEncoder.encode(part.toString(), StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return url.toString();
    }

    /** Answers GET /media/<path> with the bytes of <site folder>/<path>. */
    static void sendMedia(HttpExchange exchange, File siteDir, String path) throws IOException {
        File file = new File(siteDir, path.substring("/media/".length())).getCanonicalFile();
        if (!file.toPath().startsWith(siteDir.getCanonicalFile().toPath()) || !isMedia(file)) {
            send(exchange, 404, "text/plain", "no such file");
            return;
        }
        send(exchange, 200, TYPES.get(extension(file)), Files.readAllBytes(file.toPath()));
    }

    /** Text of a description file in a post folder (trimmed), or the fallback. */
    static String text(File file, String fallback) throws IOException {
        return file.isFile() ? Files.readString(file.toPath()).trim() : fallback;
    }

    /** A JSON string literal; '<' escaped so that the JSON may stand inside a script element. */
    static String json(String value) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (c < 0x20 || c == '<') {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        return out.append('"').toString();
    }

    /** Text for HTML content and attribute values. */
    static String html(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
