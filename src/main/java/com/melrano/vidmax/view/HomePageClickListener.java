/*
 * Click handler that asks the settings screen to show its home page dialog.
 */
package com.melrano.vidmax.view;

import android.view.View;

class HomePageClickListener implements View.OnClickListener {

    final SettingsActivity settings;

    HomePageClickListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        settings.showHomePageDialog();
    }
}
