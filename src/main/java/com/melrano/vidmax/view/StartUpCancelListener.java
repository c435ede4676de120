/*
 * Dismisses the startup page dialog on cancel, leaving startUpPage and its label as they were.
 */
package com.melrano.vidmax.view;

import android.content.DialogInterface;

class StartUpCancelListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    StartUpCancelListener(SettingsActivity act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
