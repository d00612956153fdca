// Part of the server stand-in for the web sites the app talks to (see SiteServer): one site with its data
// folder; GET /media/<path> answers the bytes of a file under that folder, any other request goes to answer().
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

abstract class Site implements HttpHandler {

    final File dir;

    Site(File dir) {
        try {
            this.dir = dir.getCanonicalFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/media/")) {
            Http.sendMedia(exchange, dir, path);
        } else {
            answer(exchange, path);
        }
    }

    abstract void answer(HttpExchange exchange, String path) throws IOException;
}
