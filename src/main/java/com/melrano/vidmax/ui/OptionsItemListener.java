/*
 * Handles a tap in the rename/delete options dialog by running the chosen action on the captured
 * video row, then closing the options dialog.
 */
package com.melrano.vidmax.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * option is the tapped entry and position is the video row. Index 0 renames and 1 deletes,
 * matching the options array order.
 */
class OptionsItemListener implements AdapterView.OnItemClickListener {
    final DownloadedVideosAdapter owner;
    final int position;
    OptionsItemListener(DownloadedVideosAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int option, long id) {
        // Any other index matches no case and does nothing, leaving the dialog open.
        switch (option) {
            case 0:
                // rename
                owner.showRenameDialog(position);
                // optionsDialog is the field that showOptionsDialog sets; if it is null, the
                // method returns without dismissing anything.
                if (owner.optionsDialog == null) {
                    return;
                } else {
                    owner.optionsDialog.dismiss();
                    break;
                }

            case 1:
                // delete
                owner.deleteVideo(position);
                if (owner.optionsDialog == null) {
                    return;
                } else {
                    owner.optionsDialog.dismiss();
                    break;
                }
        }
    }
}
