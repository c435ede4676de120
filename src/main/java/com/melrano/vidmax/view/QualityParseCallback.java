package com.melrano.vidmax.view;

import com.melrano.vidmax.controller.service.RegexUtils;
import com.melrano.vidmax.util.QualityListUtils;
import com.melrano.vidmax.model.VideoQuality;

class QualityParseCallback extends c.c.a.a.r {

    final MainActivity activity;

    QualityParseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void i() {

    }

    @Override
    public void j() {

    }

    @Override
    public void a(int statusCode, d.a.a.a.e_2[] headers, String rawData) {
        // Null data leaves the quality list unchanged.
        if (rawData == null)
            return;
        // The lazy match stops just before the closing "}]}", so that text is appended back to
        // make the fragment parse. An empty result is left as it is.
        String jsString = RegexUtils.extractGroup(rawData, "\"qualities\":((.+?))\\}\\]\\}");
        if (!jsString.isEmpty())
            jsString += "}]}";
        // Each height is parsed in its own try block, so a parse failure for one height does not
        // skip the others. Only element 1 of each height's array is read.
        try {
            g.a.d_2 jsonObj = new g.a.d_2(jsString);
            if (jsonObj.d("360") != null) {
                String timedTextURL = jsonObj.d("360").k(1).g("url");
                if (timedTextURL != null) {
                    // A URL already in the list is not added twice, even if an earlier request
                    // added it.
                    VideoQuality q = new VideoQuality(timedTextURL, "360p");
                    if (!QualityListUtils.contains(activity.qualities, q))
                        activity.qualities.add(q);
                }
            }
        } catch (g.a.b_2 e) {
        }
        try {
            g.a.d_2 jsonObj = new g.a.d_2(jsString);
            // The "380" key is labelled "380p", unlike the labels in the quality map.
            if (jsonObj.d("380") != null) {
                String timedTextURL = jsonObj.d("380").k(1).g("url");
                if (timedTextURL != null) {
                    VideoQuality q = new VideoQuality(timedTextURL, "380p");
                    if (!QualityListUtils.contains(activity.qualities, q))
                        activity.qualities.add(q);
                }
            }
        } catch (g.a.b_2 e) {
        }
        try {
            g.a.d_2 jsonObj = new g.a.d_2(jsString);
            if (jsonObj.d("480") != null) {
                String timedTextURL = jsonObj.d("480").k(1).g("url");
                if (timedTextURL != null) {
                    VideoQuality q = new VideoQuality(timedTextURL, "480p");
                    if (!QualityListUtils.contains(activity.qualities, q))
                        activity.qualities.add(q);
                }
            }
        } catch (g.a.b_2 e) {
        }
        try {
            g.a.d_2 jsonObj = new g.a.d_2(jsString);
            if (jsonObj.d("720") != null) {
                String timedTextURL = jsonObj.d("720").k(1).g("url");
                if (timedTextURL != null) {
                    VideoQuality q = new VideoQuality(timedTextURL, "720p");
                    if (!QualityListUtils.contains(activity.qualities, q))
                        activity.qualities.add(q);
                }
            }
        } catch (g.a.b_2 e) {
        }
        try {
            g.a.d_2 jsonObj = new g.a.d_2(jsString);
            if (jsonObj.d("1080") != null) {
                String timedTextURL = jsonObj.d("1080").k(1).g("url");
                if (timedTextURL != null) {
                    VideoQuality q = new VideoQuality(timedTextURL, "1080p");
                    if (!QualityListUtils.contains(activity.qualities, q))
                        activity.qualities.add(q);
                }
            }
        } catch (g.a.b_2 e) {
        }
    }

    @Override
    public void a(int statusCode, d.a.a.a.e_2[] headers, String responseString, Throwable throwable) {

    }
}
