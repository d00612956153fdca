// Stand-in for the YouTube extractor library (at.huber.youtubeExtractor, not served): fetches the video's watch
// page, cuts the embedded player response (ytInitialPlayerResponse) out of it and hands the streams it lists,
// keyed by itag, with the video's details to onExtractionComplete on the main thread (null streams on failure).
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class YouTubeExtractor extends AsyncTask<String, Void, SparseArray<YtFile>> {

    private static final Pattern VIDEO_ID =
            Pattern.compile("(?:watch\\?(?:[^#\\s]*&)?v=|youtu\\.be/|shorts/)([A-Za-z0-9_-]{11})");
    private static final String PLAYER_RESPONSE = "ytInitialPlayerResponse";
    private static final String USER_AGENT =
            "Mozilla/5.0 (Linux; Android 15) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0 Mobile Safari/537.36";

    private VideoMeta videoMeta;

    /**
     * The context is ignored in this stub, unlike the library, which keeps it and reads the app's
     * cache directory from it.
     */
    public YouTubeExtractor(Context context) {
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    @Override
    protected SparseArray<YtFile> doInBackground(String... params) {
        Matcher m = VIDEO_ID.matcher(params[0]);
        if (!m.find()) {
            return null;
        }
        String videoId = m.group(1);
        try {
            String page = fetch("https://www.youtube.com/watch?v=" + videoId);
            String json = page == null ? null : playerResponse(page);
            if (json == null) {
                return null;
            }
            JSONObject player = new JSONObject(json);
            JSONObject details = player.optJSONObject("videoDetails");
            if (details != null) {
                videoMeta = new VideoMeta(details.optString("videoId", videoId), details.optString("title"),
                        details.optString("author"));
            } else {
                videoMeta = new VideoMeta(videoId, "", "");
            }
            JSONObject streaming = player.optJSONObject("streamingData");
            if (streaming == null) {
                return null;
            }
            SparseArray<YtFile> files = new SparseArray<>();
            addFormats(files, streaming.optJSONArray("formats"), false);
            addFormats(files, streaming.optJSONArray("adaptiveFormats"), true);
            return files.size() > 0 ? files : null;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(SparseArray<YtFile> ytFiles) {
        onExtractionComplete(ytFiles, videoMeta);
    }

    private static void addFormats(SparseArray<YtFile> files, JSONArray formats, boolean dash) throws JSONException {
        if (formats == null) {
            return;
        }
        for (int i = 0; i < formats.length(); i++) {
            JSONObject f = formats.getJSONObject(i);
            String url = f.optString("url", null);
            // Such streams are dropped in this stub, while the library deciphers their signatures
            // and lists them too.
            if (url == null) {
                // a stream given only as a signatureCipher needs the player script to be deciphered
                continue;
            }
            int itag = f.getInt("itag");
            // "video/mp4; codecs=\"avc1.4d401f\"" -> type "video", subtype "mp4"
            String mime = f.optString("mimeType");
            int semi = mime.indexOf(';');
            String type = (semi < 0 ? mime : mime.substring(0, semi)).trim();
            int slash = type.indexOf('/');
            String subtype = slash < 0 ? type : type.substring(slash + 1);
            boolean audio = type.startsWith("audio/");
            String ext = audio && subtype.equals("mp4") ? "m4a" : subtype;
            int height = audio ? -1 : f.optInt("height", 0);
            int bitrate = f.optInt("bitrate", f.optInt("averageBitrate", 0));
            int audioBitrate = audio ? Math.round(bitrate / 1000f) : -1;
            files.put(itag, new YtFile(new Format(itag, ext, height, audioBitrate, dash), url));
        }
    }

    private static String fetch(String address) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        conn.setRequestProperty("User-Agent", USER_AGENT);
        conn.setRequestProperty("Accept-Language", "en");
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }

    /** The JSON object assigned to ytInitialPlayerResponse in the page's script, or null. */
    private static String playerResponse(String page) {
        for (int at = page.indexOf(PLAYER_RESPONSE); at >= 0; at = page.indexOf(PLAYER_RESPONSE, at + 1)) {
            // var ytInitialPlayerResponse = {...};  or  window["ytInitialPlayerResponse"] = {...};
            int i = at + PLAYER_RESPONSE.length();
            while (i < page.length() && (page.charAt(i) == '"' || page.charAt(i) == '\'' || page.charAt(i) == ']'
                    || Character.isWhitespace(page.charAt(i)))) {
                i++;
            }
            if (i >= page.length() || page.charAt(i) != '=') {
                continue;
            }
            i++;
            while (i < page.length() && Character.isWhitespace(page.charAt(i))) {
                i++;
            }
            if (i < page.length() && page.charAt(i) == '{') {
                String object = balancedObject(page, i);
                if (object != null) {
                    return object;
                }
            }
        }
        return null;
    }

    /** The text from the '{' at start to its matching '}', skipping braces inside JSON strings. */
    private static String balancedObject(String page, int start) {
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < page.length(); i++) {
            char c = page.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}' && --depth == 0) {
                return page.substring(start, i + 1);
            }
        }
        return null;
    }
}
