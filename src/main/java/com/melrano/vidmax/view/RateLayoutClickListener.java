package com.melrano.vidmax.view;

import android.view.View;

/**
 * The rate row opens this app's page in the store.
 */
class RateLayoutClickListener implements View.OnClickListener {

    final MainActivity activity;

    RateLayoutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openPackageInMarket();
    }
}
