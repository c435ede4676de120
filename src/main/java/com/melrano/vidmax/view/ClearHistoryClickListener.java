/*
 * Opens the clear-history confirmation dialog via showClearHistoryDialog when the clear-history
 * row is tapped.
 */
package com.melrano.vidmax.view;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    ClearHistoryClickListener(SettingsActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.showClearHistoryDialog();
    }
}
