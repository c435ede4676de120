/*
 * Dismisses the clear-history confirmation dialog on cancel; nothing else is cleared or changed.
 */
package com.melrano.vidmax.view;

import android.content.DialogInterface;

class ClearHistoryCancelListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    ClearHistoryCancelListener(SettingsActivity act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
