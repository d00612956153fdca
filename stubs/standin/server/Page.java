// Part of the server stand-in for the web sites the app talks to (see SiteServer): the post pages of Rizzle,
// Josh, Moj, Chingari and Facebook. GET /<path> answers an HTML page built from the folder <site>/<path>/
// (its first video file, its first picture as the thumbnail, title.txt): og:video / og:image tags and
//  - Rizzle, Josh, Moj, Chingari: <script id="__NEXT_DATA__"> {"props":{"pageProps":{"post":{"video":
//    {"originalUrl": <video URL>, ...}}}}}
//  - Facebook: <script type="application/json"> {"node":{"id", "attachments":[{"media":{"__typename":"Video",
//    "id", "playable_url_quality_hd": <video URL>, "previewImage":{"uri"}}}], "owner":{...}}}
// A post folder with title.txt but no video: a page whose __NEXT_DATA__ script is empty. Any other path: 404.
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.util.List;

final class Page extends Site {

    private final boolean facebook;

    Page(File dir, boolean facebook) {
        super(dir);
        this.facebook = facebook;
    }

    @Override
    void answer(HttpExchange exchange, String path) throws IOException {
        String relative = path.replaceAll("^/+|/+$", "");
        File post = new File(dir, relative).getCanonicalFile();
        File video = null;
        File picture = null;
        for (File file : post.toPath().startsWith(dir.getCanonicalFile().toPath()) ? Http.media(post) : List.<File>of()) {
            if (Http.isImage(file)) {
                picture = picture == null ? file : picture;
            } else {
                video = video == null ? file : video;
            }
        }
        if (video == null && !facebook && new File(post, "title.txt").isFile() && post.toPath().startsWith(dir.toPath())) {
            // a post folder without its video (a removed post): the page's data script is empty
            Http.send(exchange, 200, "text/html", "<!DOCTYPE html><html><head><title>" + Http.html(Http.text(new File(post,
                    "title.txt"), "")) + "</title></head><body><script id=\"__NEXT_DATA__\" type=\"application/json\"></script></body></html>");
            return;
        }
        if (video == null) {
            Http.send(exchange, 404, "text/html", "<!DOCTYPE html><html><head><title>Not found</title></head>"
                    + "<body><h1>This post is not available</h1></body></html>");
            return;
        }
        String id = relative.substring(relative.lastIndexOf('/') + 1);
        String title = Http.text(new File(post, "title.txt"), id);
        String videoUrl = Http.mediaUrl(exchange, dir, video);
        String pictureUrl = picture == null ? "" : Http.mediaUrl(exchange, dir, picture);
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(Http.html(title)).append("</title>")
                .append(meta("og:title", title))
                .append(meta("og:url", Http.base(exchange) + path))
                .append(meta("og:type", "video.other"))
                .append(meta("og:video", videoUrl))
                .append(meta("og:video:secure_url", videoUrl))
                .append(meta("og:video:type", "video/mp4"))
                .append(picture == null ? "" : meta("og:image", pictureUrl))
                .append("</head><body><h1>").append(Http.html(title)).append("</h1>");
        if (facebook) {
            page.append("<script type=\"application/json\">{\"node\":{\"id\":").append(Http.json(id))
                    .append(",\"attachments\":[{\"media\":{\"__typename\":\"Video\",\"id\":").append(Http.json(id))
                    .append(",\"playable_url_quality_hd\":").append(Http.json(videoUrl))
                    .append(",\"previewImage\":{\"uri\":").append(Http.json(pictureUrl)).append("}}}]")
                    .append(",\"owner\":{\"__typename\":\"User\",\"name\":").append(Http.json(title))
                    .append("}}}</script>");
        } else {
            page.append("<script id=\"__NEXT_DATA__\" type=\"application/json\">{\"props\":{\"pageProps\":")
                    .append("{\"post\":{\"id\":").append(Http.json(id))
                    .append(",\"title\":").append(Http.json(title))
                    .append(",\"video\":{\"originalUrl\":").append(Http.json(videoUrl))
                    .append(",\"thumbnailUrl\":").append(Http.json(pictureUrl))
                    .append("}}}},\"page\":").append(Http.json(path)).append("}</script>");
        }
        Http.send(exchange, 200, "text/html", page.append("</body></html>").toString());
    }

    private static String meta(String property, String content) {
        return "<meta property=\"" + property + "\" content=\"" + Http.html(content) + "\">";
    }
}
