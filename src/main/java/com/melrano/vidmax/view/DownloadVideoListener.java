/*
 * Dialog button handler that asks the main screen to download the item string captured at
 * construction, then closes the dialog, whichever button was pressed.
 */
package com.melrano.vidmax.view;

import android.content.DialogInterface;

class DownloadVideoListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final String item;

    DownloadVideoListener(MainActivity activity, String item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startDownload(item);
        dialog.dismiss();
    }
}
