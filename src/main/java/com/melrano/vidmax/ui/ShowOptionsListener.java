/*
 * Click handler for a downloaded video's settings icon that opens the rename/delete options dialog
 * for the row position captured at bind time.
 */
package com.melrano.vidmax.ui;

import android.view.View;

class ShowOptionsListener implements View.OnClickListener {
    final int position;
    final DownloadedVideosAdapter owner;

    ShowOptionsListener(DownloadedVideosAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.showOptionsDialog(position);
    }
}
