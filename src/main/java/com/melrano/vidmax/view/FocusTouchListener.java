/*
 * On each touch makes MainActivity's urlInput focusable again; returning false leaves the event
 * unconsumed, so the view still handles it.
 */
package com.melrano.vidmax.view;

import android.view.MotionEvent;
import android.view.View;

class FocusTouchListener implements View.OnTouchListener {

    final MainActivity activity;

    FocusTouchListener(MainActivity act){
        activity = act;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.urlInput.setFocusableInTouchMode(true);
        activity.urlInput.setFocusable(true);
        return false;
    }
}
