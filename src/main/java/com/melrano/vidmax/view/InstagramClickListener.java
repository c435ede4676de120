package com.melrano.vidmax.view;

import android.view.View;

/**
 * Opens a fixed site address through MainActivity.openUrl on every click.
 */
class InstagramClickListener implements View.OnClickListener {

    final MainActivity activity;

    InstagramClickListener(MainActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.openUrl("https://instagram.com");
    }
}
