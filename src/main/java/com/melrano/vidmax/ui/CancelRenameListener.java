/*
 * Negative button of the rename dialog: it only dismisses the dialog, so the file, its name and
 * the list stay unchanged.
 */
package com.melrano.vidmax.ui;

import android.content.DialogInterface;

class CancelRenameListener implements DialogInterface.OnClickListener {
    final DownloadedVideosAdapter owner;

    CancelRenameListener(DownloadedVideosAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
