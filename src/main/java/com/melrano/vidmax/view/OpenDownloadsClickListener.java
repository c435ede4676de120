package com.melrano.vidmax.view;

import android.view.View;

class OpenDownloadsClickListener implements View.OnClickListener {

    final MainActivity activity;

    OpenDownloadsClickListener(MainActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // Downloads open directly only when interstitialAd.isLoaded() returns false; bottom tab 1 uses
        // the same rule.
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            activity.openDownloads();
        }
    }
}
