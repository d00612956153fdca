// Part of the server stand-in for the web sites the app talks to (see SiteServer): the Play Store page check.
// GET /store/apps/details?id=<package> answers 200 with the listing page when the folder
// play.google.com/apps/<package>/ exists (title.txt = the app's name), else 404.
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;

final class PlayStore extends Site {

    PlayStore(File dir) {
        super(dir);
    }

    @Override
    void answer(HttpExchange exchange, String path) throws IOException {
        String pkg = Http.params(exchange).getOrDefault("id", "");
        File app = new File(new File(dir, "apps"), pkg);
        if (!path.equals("/store/apps/details") || !pkg.matches("[A-Za-z0-9_.]+") || !app.isDirectory()) {
            Http.send(exchange, 404, "text/html", "<!DOCTYPE html><html><head><title>Not Found</title></head>"
                    + "<body>We're sorry, the requested URL was not found on this server.</body></html>");
            return;
        }
        String name = Http.html(Http.text(new File(app, "title.txt"), pkg));
        Http.send(exchange, 200, "text/html", "<!DOCTYPE html><html><head><title>" + name
                + " - Apps on Google Play</title><meta property=\"og:url\" content=\"" + Http.html(Http.base(exchange)
                + "/store/apps/details?id=" + pkg) + "\"></head><body><h1>" + name + "</h1></body></html>");
    }
}
