/*
 * Opens SettingsActivity on click without requesting a result, the same action as bottom tab 3.
 */
package com.melrano.vidmax.view;

import android.content.Intent;
import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener {

    final MainActivity activity;

    OpenSettingsClickListener(MainActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        Intent openSettings = new Intent(activity, SettingsActivity.class);
        activity.startActivity(openSettings);
    }
}
