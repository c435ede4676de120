/*
 * Dialog button handler for the settings screen that erases stored history through the shared
 * HistoryDatabase and then closes the dialog, whichever button was pressed.
 */
package com.melrano.vidmax.view;

import android.content.DialogInterface;

import com.melrano.vidmax.db.HistoryDatabase;

class ClearDataDialogListener implements DialogInterface.OnClickListener {

    final SettingsActivity settings;

    ClearDataDialogListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HistoryDatabase.getInstance(settings).clearHistory();
        dialog.dismiss();
    }
}
