// Stand-in for the Vimeo extractor library (not served by any registry here): fetches the player config of a video and lists its progressive streams.
package vimeoextractor;

import java.util.Map;

/** An extracted video: its streams by quality label (e.g. "720p") to URL. */
public class VimeoVideo {

    private final Map<String, String> streams;

    VimeoVideo(Map<String, String> streams) {
        this.streams = streams;
    }

    public Map<String, String> getStreams() {
        return streams;
    }
}
