/*
 * Receives the result of a Vimeo extraction and copies its stream URLs into the main screen's
 * shared qualities list. It checks the labels 1080p, 720p, 540p and 360p in that order, skipping
 * any label missing from the stream map and any entry that QualityListUtils.contains already
 * reports in the list.
 */
package com.melrano.vidmax.view;

import com.melrano.vidmax.util.QualityListUtils;
import com.melrano.vidmax.model.VideoQuality;

import vimeoextractor.OnVimeoExtractionListener;
import vimeoextractor.VimeoVideo;

class QualityMapCallback implements OnVimeoExtractionListener {

    final MainActivity activity;

    QualityMapCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(VimeoVideo response) {
        String highQuality = response.getStreams().get("1080p");
        String midQuality = response.getStreams().get("720p");
        String lowQuality = response.getStreams().get("540p");
        String lowestQuality = response.getStreams().get("360p");
        // Each label is handled independently. Example: a map holding only "720p" and "360p" adds
        // two entries, 720p first, and running the same response again adds nothing if contains
        // matches the earlier entries.
        if (highQuality != null) {
            VideoQuality q = new VideoQuality(highQuality, "1080p");
            if (!QualityListUtils.contains(activity.qualities, q))
                activity.qualities.add(q);
        }
        if (midQuality != null) {
            VideoQuality q = new VideoQuality(midQuality, "720p");
            if (!QualityListUtils.contains(activity.qualities, q))
                activity.qualities.add(q);
        }
        if (lowQuality != null) {
            VideoQuality q = new VideoQuality(lowQuality, "540p");
            if (!QualityListUtils.contains(activity.qualities, q))
                activity.qualities.add(q);
        }
        if (lowestQuality != null) {
            VideoQuality q = new VideoQuality(lowestQuality, "360p");
            if (!QualityListUtils.contains(activity.qualities, q))
                activity.qualities.add(q);
        }
    }

    /**
     * On failure the qualities list is left unchanged.
     */
    @Override
    public void onFailure(Throwable t) {

    }
}
