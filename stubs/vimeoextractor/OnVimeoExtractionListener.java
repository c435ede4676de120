// Stand-in for the Vimeo extractor library (not served by any registry here): fetches the player config of a video and lists its progressive streams.
package vimeoextractor;

/** Result callback of an extraction; always called on the main thread. */
public interface OnVimeoExtractionListener {

    void onSuccess(VimeoVideo video);

    void onFailure(Throwable throwable);
}
