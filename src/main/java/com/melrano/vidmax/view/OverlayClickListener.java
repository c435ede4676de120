package com.melrano.vidmax.view;

import android.view.View;

/**
 * Forwards every click to MainActivity.handleOverlayClick; the clicked view is ignored.
 */
class OverlayClickListener implements View.OnClickListener {

    final MainActivity activity;

    OverlayClickListener(MainActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.handleOverlayClick();
    }

}
