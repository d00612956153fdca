// Stand-in for the YouTube extractor library (at.huber.youtubeExtractor, not served): the video's details
// read from the watch page's player response (videoDetails).
package at.huber.youtubeExtractor;

public class VideoMeta {

    private final String videoId;
    private final String title;
    private final String author;

    public VideoMeta(String videoId, String title, String author) {
        this.videoId = videoId;
        this.title = title;
        this.author = author;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }
}
