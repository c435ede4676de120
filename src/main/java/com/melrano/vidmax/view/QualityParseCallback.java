/*
 * Parses an HTTP text response for video quality URLs and appends them to the main screen's shared
 * qualities list. The "qualities" JSON object is cut out of the raw text with a regular
 * expression, then looked up under the keys 360, 380, 480, 720 and 1080 in that ascending order,
 * each labelled with a trailing "p". Start, finish and failure callbacks do nothing, so a failed
 * request leaves the list as it was.
 */
package com.melrano.vidmax.view;

import com.melrano.vidmax.controller.service.RegexUtils;
import com.melrano.vidmax.util.QualityListUtils;
import com.melrano.vidmax.model.VideoQuality;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

class QualityParseCallback extends TextHttpResponseHandler {

    final MainActivity activity;

    QualityParseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawData) {
        // A null body ends the handler without touching the list.
        if (rawData == null)
            return;
        // The pattern captures lazily up to the first "}]}" but leaves those three characters out
        // of the capture.
        String jsString = RegexUtils.extractGroup(rawData, "\"qualities\":((.+?))\\}\\]\\}");
        // Re-appends the closing characters the pattern dropped. Example: captured text
        // {"360":[{"type":"a"},{"url":"u"} becomes {"360":[{"type":"a"},{"url":"u"}]}, which
        // parses. Empty text gets no suffix, so every parse below throws JSONException, which is
        // caught, and nothing is added.
        if (!jsString.isEmpty())
            jsString += "}]}";
        // Each key is parsed in its own try block, so a bad or missing entry for one quality does
        // not stop the others from being added.
        try {
            JSONObject jsonObj = new JSONObject(jsString);
            if (jsonObj.optJSONArray("360") != null) {
                // Takes the url of the second element of the array; an array with a single element
                // makes getJSONObject(1) throw, and this quality is skipped.
                String videoUrl = jsonObj.optJSONArray("360").getJSONObject(1).getString("url");
                if (videoUrl != null) {
                    VideoQuality q = new VideoQuality(videoUrl, "360p");
                    // Entries that QualityListUtils.contains reports as present are skipped, so
                    // repeated responses do not add duplicates by that test.
                    if (!QualityListUtils.contains(activity.qualities, q))
                        activity.qualities.add(q);
                }
            }
        } catch (JSONException e) {
        }
        try {
            JSONObject jsonObj = new JSONObject(jsString);
            if (jsonObj.optJSONArray("380") != null) {
                // Same steps as the 360 block, for key 380 labelled "380p".
                String videoUrl = jsonObj.optJSONArray("380").getJSONObject(1).getString("url");
                if (videoUrl != null) {
                    VideoQuality q = new VideoQuality(videoUrl, "380p");
                    if (!QualityListUtils.contains(activity.qualities, q))
                        activity.qualities.add(q);
                }
            }
        } catch (JSONException e) {
        }
        try {
            JSONObject jsonObj = new JSONObject(jsString);
            if (jsonObj.optJSONArray("480") != null) {
                // Same steps as the 360 block, for key 480 labelled "480p".
                String videoUrl = jsonObj.optJSONArray("480").getJSONObject(1).getString("url");
                if (videoUrl != null) {
                    VideoQuality q = new VideoQuality(videoUrl, "480p");
                    if (!QualityListUtils.contains(activity.qualities, q))
                        activity.qualities.add(q);
                }
            }
        } catch (JSONException e) {
        }
        try {
            JSONObject jsonObj = new JSONObject(jsString);
            if (jsonObj.optJSONArray("720") != null) {
                // Same steps as the 360 block, for key 720 labelled "720p".
                String videoUrl = jsonObj.optJSONArray("720").getJSONObject(1).getString("url");
                if (videoUrl != null) {
                    VideoQuality q = new VideoQuality(videoUrl, "720p");
                    if (!QualityListUtils.contains(activity.qualities, q))
                        activity.qualities.add(q);
                }
            }
        } catch (JSONException e) {
        }
        try {
            JSONObject jsonObj = new JSONObject(jsString);
            if (jsonObj.optJSONArray("1080") != null) {
                // Same steps as the 360 block, for key 1080 labelled "1080p"; being last, it is
                // appended after the lower qualities.
                String videoUrl = jsonObj.optJSONArray("1080").getJSONObject(1).getString("url");
                if (videoUrl != null) {
                    VideoQuality q = new VideoQuality(videoUrl, "1080p");
                    if (!QualityListUtils.contains(activity.qualities, q))
                        activity.qualities.add(q);
                }
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

    }
}
