/*
 * Shows WebView load progress in MainActivity's progressBar.
 */
package com.melrano.vidmax.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {

    final MainActivity activity;

    ProgressWebChromeClient(MainActivity act) {
        activity = act;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        super.onProgressChanged(view, newProgress);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(newProgress);
        // At 100 it hides frameLayout, which BrowserWebViewClient shows on each navigation; the
        // progress bar stays visible.
        if (newProgress == 100) {
            activity.frameLayout.setVisibility(View.GONE);
        }

    }

}
