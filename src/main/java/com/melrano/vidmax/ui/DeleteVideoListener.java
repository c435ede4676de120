/*
 * Click handler for a downloaded video's delete button, carrying the row position captured when
 * getView bound the row.
 */
package com.melrano.vidmax.ui;

import android.view.View;

class DeleteVideoListener implements View.OnClickListener {
    final DownloadedVideosAdapter owner;
    /**
     * Index into the adapter's items list as of bind time.
     */
    final int position;
    DeleteVideoListener(DownloadedVideosAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // delete current video from the internal storage & list
        owner.deleteVideo(position);
    }
}
