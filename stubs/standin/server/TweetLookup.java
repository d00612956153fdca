// Part of the server stand-in for the web sites the app talks to (see SiteServer): the tweet-media lookup
// service. /downloadv2/index.php with the tweet id in the form field or query parameter "id" (or "link":
// an id or a status URL) answers {"videos":[{"url","type"}]}, one entry per media file of the folder
// videoservice.example/tweets/<id>/ in name order, type "image" for pictures, "video" otherwise; a tweet
// without media gives an empty list, an unknown tweet 404.
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TweetLookup extends Site {

    private static final Pattern ID = Pattern.compile("(?:^|/status(?:es)?/)(\\d+)");

    TweetLookup(File dir) {
        super(dir);
    }

    @Override
    void answer(HttpExchange exchange, String path) throws IOException {
        if (!path.equals("/downloadv2/index.php")) {
            Http.send(exchange, 404, "application/json", "{\"error\":\"not found\"}");
            return;
        }
        Map<String, String> params = Http.params(exchange);
        String given = params.containsKey("id") ? params.get("id") : params.getOrDefault("link", "");
        Matcher id = ID.matcher(given);
        if (!id.find()) {
            Http.send(exchange, 400, "application/json", "{\"error\":\"no tweet id\"}");
            return;
        }
        File tweet = new File(dir, "tweets/" + id.group(1));
        if (!tweet.isDirectory()) {
            Http.send(exchange, 404, "application/json", "{\"error\":\"tweet not found\"}");
            return;
        }
        StringBuilder videos = new StringBuilder("{\"videos\":[");
        List<File> media = Http.media(tweet);
        for (int i = 0; i < media.size(); i++) {
            videos.append(i == 0 ? "" : ",").append("{\"url\":")
                    .append(Http.json(Http.mediaUrl(exchange, dir, media.get(i))))
                    .append(",\"type\":").append(Http.isImage(media.get(i)) ? "\"image\"" : "\"video\"").append('}');
        }
        Http.send(exchange, 200, "application/json", videos.append("]}").toString());
    }
}
