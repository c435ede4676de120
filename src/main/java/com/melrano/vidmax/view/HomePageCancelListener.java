/*
 * Dismisses the home page dialog on cancel, leaving homePageUrl and its label as they were.
 */
package com.melrano.vidmax.view;

import android.content.DialogInterface;

class HomePageCancelListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    HomePageCancelListener(SettingsActivity act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
