package com.melrano.vidmax.view;

import android.view.View;

/**
 * Forwards every click to MainActivity.handleVideos with the videos found so far; the clicked view
 * is ignored.
 */
class OverlayClickListener implements View.OnClickListener {

    final MainActivity activity;

    OverlayClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleVideos(activity.qualities);
    }

}
