/*
 * Click handler that asks the settings screen to show its start-up dialog.
 */
package com.melrano.vidmax.view;

import android.view.View;

class StartUpClickListener implements View.OnClickListener {

    final SettingsActivity settings;

    StartUpClickListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        settings.showStartUpDialog();
    }
}
