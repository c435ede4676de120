package com.melrano.vidmax.view;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {

    final SplashActivity activity;

    SplashAdListener(SplashActivity act){
        activity = act;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Skipped once the screen has paused or the timer has fired, since those have already
        // opened MainActivity or will on return.
        if (!activity.adDismissed)
            activity.openMainActivity();
        Log.wtf("ss ad status", "nope " + Integer.toString(errorCode));
    }

    @Override
    public void onAdLoaded() {
        // Skipped once the screen has paused or the timer has fired. Otherwise it cancels the
        // fallback before the ad call.
        if (!activity.adDismissed) {
            activity.timer.cancel();
            activity.adInterstitial.show();
            Log.wtf("ss ad status", "success");
        }
    }
}
