/*
 * Flips the save-history setting through toggleSaveHistory when its row is tapped.
 */
package com.melrano.vidmax.view;

import android.view.View;

class SaveHistoryClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SaveHistoryClickListener(SettingsActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSaveHistory();
    }
}
