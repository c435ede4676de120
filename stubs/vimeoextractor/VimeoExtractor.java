// Stand-in for the Vimeo extractor library (not served by any registry here): fetches the player config of a video and lists its progressive streams.
package vimeoextractor;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches {@code <base>/video/<id>/config} and maps each entry of
 * request.files.progressive from its "quality" to its "url". The base is the
 * system property "vimeo.player.host", by default https://player.vimeo.com.
 */
public class VimeoExtractor {

    private static final VimeoExtractor INSTANCE = new VimeoExtractor();

    private final OkHttpClient client = new OkHttpClient();

    private VimeoExtractor() {
    }

    public static VimeoExtractor getInstance() {
        return INSTANCE;
    }

    /**
     * Extracts the streams of the video at {@code videoURL}. The request runs
     * off the main thread; the listener is called on the main thread.
     * {@code password} may be null and is ignored: password-protected videos
     * are not supported.
     */
    public void fetchVideoWithURL(String videoURL, String password,
            final OnVimeoExtractionListener listener) {
        String id = videoId(videoURL);
        if (id == null) {
            fail(listener, new IllegalArgumentException("No video id in URL: " + videoURL));
            return;
        }
        String base = System.getProperty("vimeo.player.host", "https://player.vimeo.com");
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        Request request;
        try {
            request = new Request.Builder().url(base + "/video/" + id + "/config").build();
        } catch (IllegalArgumentException e) {
            fail(listener, e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(listener, new IOException("HTTP " + response.code()
                                + " for " + call.request().url()));
                        return;
                    }
                    ResponseBody body = response.body();
                    String text = body == null ? "" : body.string();
                    final VimeoVideo video = new VimeoVideo(parseStreams(text));
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(video);
                        }
                    });
                } catch (IOException | JSONException e) {
                    fail(listener, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Returns the last all-digit path segment of the URL, or null. */
    private static String videoId(String url) {
        if (url == null) {
            return null;
        }
        String path = url;
        int cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String[] segments = path.split("/");
        for (int i = segments.length - 1; i >= 0; i--) {
            String s = segments[i];
            if (!s.isEmpty() && isDigits(s)) {
                return s;
            }
        }
        return null;
    }

    private static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /** Maps quality to URL for each entry of request.files.progressive. */
    private static Map<String, String> parseStreams(String json) throws JSONException {
        JSONArray progressive = new JSONObject(json)
                .getJSONObject("request")
                .getJSONObject("files")
                .getJSONArray("progressive");
        Map<String, String> streams = new LinkedHashMap<>();
        for (int i = 0; i < progressive.length(); i++) {
            JSONObject entry = progressive.getJSONObject(i);
            streams.put(entry.getString("quality"), entry.getString("url"));
        }
        return streams;
    }

    private void fail(final OnVimeoExtractionListener listener, final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(error);
            }
        });
    }
}
