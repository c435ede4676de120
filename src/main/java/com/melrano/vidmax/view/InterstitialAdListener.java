package com.melrano.vidmax.view;

import com.google.android.gms.ads.AdListener;

/**
 * Opens the downloads screen once the interstitial shown in front of it is closed.
 */
class InterstitialAdListener extends AdListener {

    final MainActivity activity;

    InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.openDownloads();
    }
}
