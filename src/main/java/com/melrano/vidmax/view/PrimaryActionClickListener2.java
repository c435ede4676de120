package com.melrano.vidmax.view;

import android.view.View;

/**
 * Sends the activity's currentUrl to loadUrl on each click.
 */
class PrimaryActionClickListener2 implements View.OnClickListener {

    final MainActivity activity;

    PrimaryActionClickListener2(MainActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.loadUrl(activity.currentUrl);
    }
}
