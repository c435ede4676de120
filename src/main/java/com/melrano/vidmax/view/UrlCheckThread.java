/*
 * Though it runs as its own thread, it does no work there: run only posts activity.loadUrl(text)
 * to the UI thread.
 */
package com.melrano.vidmax.view;

/**
 * Hands the text to loadUrl on the UI thread.
 */
class UrlCheckThread extends Thread {

    final MainActivity activity;
    final String text;

    UrlCheckThread(MainActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.loadUrl(text);
            }
        });
    }
}
