// Part of the server stand-in for the web sites the app talks to (see SiteServer): Instagram's post JSON.
// GET /p/<shortcode>/?__a=1&__d=dis (also /reel/, /tv/) answers {"graphql":{"shortcode_media":{...}}} built
// from the folder instagram.com/p/<shortcode>/: one media file = a single image or video post, several = a
// carousel (children in name order); a .jpg named like a video (clip.mp4 + clip.jpg) is that video's cover.
// Without __a=1 the post's HTML page (og: tags) is answered. Unknown shortcode: 404.
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class Instagram extends Site {

    private static final Pattern POST = Pattern.compile("/(?:p|reel|reels|tv)/([A-Za-z0-9_-]+)/?");

    Instagram(File dir) {
        super(dir);
    }

    @Override
    void answer(HttpExchange exchange, String path) throws IOException {
        Matcher matcher = POST.matcher(path);
        File post = matcher.matches() ? new File(dir, "p/" + matcher.group(1)) : null;
        if (post == null || !post.isDirectory()) {
            Http.send(exchange, 404, "application/json", "{\"message\":\"Page not found\",\"status\":\"fail\"}");
            return;
        }
        List<File> items = new ArrayList<>();
        for (File file : Http.media(post)) {
            if (!isCover(file)) {
                items.add(file);
            }
        }
        String shortcode = matcher.group(1);
        if (!"1".equals(Http.params(exchange).get("__a"))) {
            File first = items.isEmpty() ? null : items.get(0);
            String tag = first == null ? "" : "<meta property=\"og:" + (Http.isImage(first) ? "image" : "video")
                    + "\" content=\"" + Http.html(Http.mediaUrl(exchange, dir, first)) + "\">";
            Http.send(exchange, 200, "text/html", "<!DOCTYPE html><html><head><title>Instagram</title>"
                    + "<meta property=\"og:url\" content=\"" + Http.html(Http.base(exchange) + "/p/" + shortcode
                    + "/") + "\">" + tag + "</head><body></body></html>");
            return;
        }
        StringBuilder media = new StringBuilder("{\"shortcode\":").append(Http.json(shortcode)).append(',');
        if (items.size() == 1) {
            node(exchange, items.get(0), media);
        } else {
            media.append("\"__typename\":\"GraphSidecar\",\"is_video\":false,\"display_resources\":");
            resources(exchange, items.isEmpty() ? null : cover(items.get(0)), media);
            media.append(",\"edge_sidecar_to_children\":{\"edges\":[");
            for (int i = 0; i < items.size(); i++) {
                media.append(i == 0 ? "" : ",").append("{\"node\":{");
                node(exchange, items.get(i), media);
                media.append("}}");
            }
            media.append("]}");
        }
        Http.send(exchange, 200, "application/json",
                "{\"graphql\":{\"shortcode_media\":" + media.append('}') + "},\"status\":\"ok\"}");
    }

    /** The members of one item: type, is_video, video_url and display_resources (the image or the cover). */
    private void node(HttpExchange exchange, File item, StringBuilder out) throws IOException {
        boolean video = !Http.isImage(item);
        out.append("\"__typename\":").append(video ? "\"GraphVideo\"" : "\"GraphImage\"")
                .append(",\"is_video\":").append(video);
        if (video) {
            out.append(",\"video_url\":").append(Http.json(Http.mediaUrl(exchange, dir, item)));
        }
        out.append(",\"display_resources\":");
        resources(exchange, cover(item), out);
    }

    /** [{src, config_width, config_height}] of an image, or [] when there is none. */
    private void resources(HttpExchange exchange, File image, StringBuilder out) throws IOException {
        if (image == null) {
            out.append("[]");
            return;
        }
        BufferedImage read = ImageIO.read(image);
        out.append("[{\"src\":").append(Http.json(Http.mediaUrl(exchange, dir, image)));
        if (read != null) {
            out.append(",\"config_width\":").append(read.getWidth())
                    .append(",\"config_height\":").append(read.getHeight());
        }
        out.append("}]");
    }

    /** An image is its own picture; a video's picture is the .jpg of the same name, if any. */
    private static File cover(File item) {
        if (Http.isImage(item)) {
            return item;
        }
        File jpg = new File(item.getParentFile(), baseName(item) + ".jpg");
        return jpg.isFile() ? jpg : null;
    }

    private static boolean isCover(File file) {
        for (File other : Http.media(file.getParentFile())) {
            if (Http.isImage(file) && !Http.isImage(other) && baseName(other).equals(baseName(file))) {
                return true;
            }
        }
        return false;
    }

    private static String baseName(File file) {
        String name = file.getName();
        return name.substring(0, name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.'));
    }
}
