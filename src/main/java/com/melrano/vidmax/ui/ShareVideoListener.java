/*
 * Click handler for a downloaded video's share button; it passes the item's file path to
 * shareVideo, which builds a FileProvider content Uri and opens a chooser.
 */
package com.melrano.vidmax.ui;

import android.view.View;

import com.melrano.vidmax.model.DownloadItem;

class ShareVideoListener implements View.OnClickListener {
    final DownloadedVideosAdapter owner;
    final DownloadItem item;
    ShareVideoListener(DownloadedVideosAdapter owner, DownloadItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // share file
        owner.shareVideo(item.getPath());
    }
}
