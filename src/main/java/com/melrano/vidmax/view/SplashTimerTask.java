/*
 * Runs on the Timer's own thread: it marks the ad dismissed, then posts SplashSkipRunnable to the
 * UI thread.
 */
package com.melrano.vidmax.view;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {

    final SplashActivity activity;

    SplashTimerTask(SplashActivity act) {
        activity = act;
    }

    public void run() {
        activity.adDismissed = true;
        activity.runOnUiThread(new SplashSkipRunnable(this));
    }
}
