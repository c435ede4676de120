package com.melrano.vidmax.view;

import android.view.View;

/**
 * Opens a fixed site address through MainActivity.loadUrl on every click.
 */
class LiveLeakClickListener implements View.OnClickListener {

    final MainActivity activity;

    LiveLeakClickListener(MainActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.loadUrl("https://liveleak.com");
    }

}
