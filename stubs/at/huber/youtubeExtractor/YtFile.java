// Stand-in for the YouTube extractor library (at.huber.youtubeExtractor, not served): a stream's format and
// the url it is fetched from.
package at.huber.youtubeExtractor;

public class YtFile {

    private final Format format;
    private final String url;

    public YtFile(Format format, String url) {
        this.format = format;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Format getFormat() {
        return format;
    }
}
