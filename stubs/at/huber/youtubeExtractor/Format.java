// Stand-in for the YouTube extractor library (at.huber.youtubeExtractor, not served): one stream's format,
// read from an entry of the player response's streamingData.formats / adaptiveFormats.
package at.huber.youtubeExtractor;

public class Format {

    private final int itag;
    private final String ext;
    private final int height;
    private final int audioBitrate;
    private final boolean isDashContainer;

    public Format(int itag, String ext, int height, int audioBitrate, boolean isDashContainer) {
        this.itag = itag;
        this.ext = ext;
        this.height = height;
        this.audioBitrate = audioBitrate;
        this.isDashContainer = isDashContainer;
    }

    public int getItag() {
        return itag;
    }

    /** File extension from the mime type: mp4, webm, m4a. */
    public String getExt() {
        return ext;
    }

    /** Video height in pixels, -1 for an audio-only stream. */
    public int getHeight() {
        return height;
    }

    /** Audio bit rate in kbit/s of an audio-only stream, -1 when the stream has no separate audio rate. */
    public int getAudioBitrate() {
        return audioBitrate;
    }

    /** True for an adaptive (DASH) stream: video without audio, or audio alone. */
    public boolean isDashContainer() {
        return isDashContainer;
    }
}
