/*
 * Click handler that makes the main screen open the Dailymotion home page through its loadUrl
 * method.
 */
package com.melrano.vidmax.view;

import android.view.View;

class DailymotionClickListener implements View.OnClickListener {

    final MainActivity activity;

    DailymotionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadUrl("https://dailymotion.com");
    }
}
