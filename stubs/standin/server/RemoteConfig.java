// Part of the server stand-in for the web sites the app talks to (see SiteServer): Firebase Remote Config's
// fetch endpoint. POST /v1/projects/<project>/namespaces/firebase:fetch with a JSON body naming the app's
// "packageName" answers {"entries":{<name>:<value>...},"state":"UPDATE"}, one entry per file of the folder
// firebaseremoteconfig.googleapis.com/<packageName>/ (file name = parameter name, trimmed content = value);
// an app without a folder gets {"state":"NO_TEMPLATE"}.
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RemoteConfig extends Site {

    private static final Pattern PACKAGE = Pattern.compile("\"packageName\"\\s*:\\s*\"([A-Za-z0-9_.]+)\"");

    RemoteConfig(File dir) {
        super(dir);
    }

    @Override
    void answer(HttpExchange exchange, String path) throws IOException {
        if (!path.matches("/v1/projects/[^/]+/namespaces/firebase:fetch")) {
            Http.send(exchange, 404, "application/json", "{\"error\":{\"code\":404,\"status\":\"NOT_FOUND\"}}");
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            Http.send(exchange, 405, "application/json", "{\"error\":{\"code\":405}}");
            return;
        }
        Matcher pkg = PACKAGE.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!pkg.find()) {
            Http.send(exchange, 400, "application/json",
                    "{\"error\":{\"code\":400,\"status\":\"INVALID_ARGUMENT\",\"message\":\"no packageName\"}}");
            return;
        }
        File[] parameters = new File(dir, pkg.group(1)).listFiles(File::isFile);
        if (parameters == null) {
            Http.send(exchange, 200, "application/json", "{\"state\":\"NO_TEMPLATE\"}");
            return;
        }
        Arrays.sort(parameters);
        StringBuilder entries = new StringBuilder("{\"entries\":{");
        for (int i = 0; i < parameters.length; i++) {
            entries.append(i == 0 ? "" : ",").append(Http.json(parameters[i].getName())).append(':')
                    .append(Http.json(Http.text(parameters[i], "")));
        }
        Http.send(exchange, 200, "application/json", entries.append("},\"state\":\"UPDATE\"}").toString());
    }
}
