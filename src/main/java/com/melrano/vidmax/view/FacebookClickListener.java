/*
 * Click handler that makes the main screen open Facebook's mobile site through its loadUrl method.
 */
package com.melrano.vidmax.view;

import android.view.View;

class FacebookClickListener implements View.OnClickListener {

    final MainActivity activity;

    FacebookClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadUrl("https://m.facebook.com");
    }
}
