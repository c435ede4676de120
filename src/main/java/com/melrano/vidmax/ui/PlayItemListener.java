/*
 * Click handler for a downloaded video's info area; it plays the bound DownloadItem through the
 * adapter's playVideo, the same as the thumbnail does.
 */
package com.melrano.vidmax.ui;

import android.view.View;

import com.melrano.vidmax.model.DownloadItem;

class PlayItemListener implements View.OnClickListener {
    final DownloadItem item;

    PlayItemListener(DownloadedVideosAdapter owner, DownloadItem item) {
        this.owner = owner;
        this.item = item;
    }
    final DownloadedVideosAdapter owner;
    @Override
    public void onClick(View v) {
        // play video
        owner.playVideo(item);
    }
}
