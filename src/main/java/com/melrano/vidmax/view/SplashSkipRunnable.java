/*
 * Opens MainActivity on the UI thread for SplashTimerTask, then logs a fixed message under the tag
 * "ss ad status".
 */
package com.melrano.vidmax.view;

import android.util.Log;

class SplashSkipRunnable implements Runnable {
    final SplashTimerTask splashTimerTask;

    SplashSkipRunnable(SplashTimerTask task){
        splashTimerTask = task;
    }

    @Override
    public void run(){
        splashTimerTask.activity.openMainActivity();
        Log.wtf("ss ad status", "devil run");
    }
}
