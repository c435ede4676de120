/*
 * Click handler for a downloaded video's thumbnail that opens the bound DownloadItem through the
 * adapter's playVideo, which sends an ACTION_VIEW intent.
 */
package com.melrano.vidmax.ui;

import android.view.View;

import com.melrano.vidmax.model.DownloadItem;

class PlayThumbnailListener implements View.OnClickListener {
    final DownloadedVideosAdapter owner;
    final DownloadItem item;
    PlayThumbnailListener(DownloadedVideosAdapter owner,
                          DownloadItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // play video
        owner.playVideo(item);
    }
}
