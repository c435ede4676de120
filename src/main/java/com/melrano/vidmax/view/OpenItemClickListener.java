package com.melrano.vidmax.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melrano.vidmax.data.HistoryItem;

/**
 * The Open button of the more-apps dialog: views the item's URL, then closes the dialog.
 */
class OpenItemClickListener implements View.OnClickListener {

    final MainActivity activity;
    final HistoryItem item;
    final AlertDialog dialog;

    OpenItemClickListener(MainActivity activity, HistoryItem item, AlertDialog dialog) {
        this.activity = activity;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
        dialog.dismiss();
    }
}
