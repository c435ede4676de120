package com.melrano.vidmax.view;

import android.view.View;

class SecondaryActionClickListener implements View.OnClickListener {

    final SettingsActivity settings;

    SecondaryActionClickListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        // Opens the settings dialog for the start-up choice.
        settings.showStartUpDialog();
    }
}
