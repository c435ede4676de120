package com.melrano.vidmax.view;

import android.view.View;

/**
 * Opens a fixed site address through MainActivity.loadUrl on every click.
 */
class InstagramClickListener implements View.OnClickListener {

    final MainActivity activity;

    InstagramClickListener(MainActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.loadUrl("https://instagram.com");
    }
}
