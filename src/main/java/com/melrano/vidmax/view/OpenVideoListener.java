package com.melrano.vidmax.view;

import android.content.DialogInterface;

class OpenVideoListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final String item;

    OpenVideoListener(MainActivity activity, String item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens the item chosen when the dialog was built, then closes the dialog.
        activity.openVideo(item);
        dialog.dismiss();
    }
}
