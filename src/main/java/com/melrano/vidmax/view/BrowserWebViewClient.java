/*
 * Passes WebView page events to MainActivity. Page start, commit and finish update its
 * current-page state, and each loaded resource goes to handleLoadedResource unless currentUrl is
 * on one of four listed sites. On history updates, dailymotion and vimeo URLs are handed to
 * processInput and searchVideos once per distinct URL.
 */
package com.melrano.vidmax.view;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {

    final MainActivity activity;

    BrowserWebViewClient(MainActivity act){
        activity = act;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Each navigation shows frameLayout; ProgressWebChromeClient hides it again when progress
        // reaches 100.
        activity.frameLayout.setVisibility(View.VISIBLE);
        // The default result is false, so the WebView loads the URL itself.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);

        Log.d("myLog", url);

        // Resources are not passed on while currentUrl contains youtube.com, soundcloud.com,
        // dailymotion.com or vimeo.com. All others go to handleLoadedResource.
        if (activity.currentUrl.contains("youtube.com") || activity.currentUrl.contains("soundcloud.com") || activity.currentUrl.contains("dailymotion.com") || activity.currentUrl.contains("vimeo.com")) {

        } else {
            activity.handleLoadedResource(url);
        }

    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);

        activity.setCurrentPage(url, view.getTitle());

        if (url.contains("dailymotion.com")) {
            // lastDailymotionUrl must be non-null; it holds the last URL handled, so a reload of
            // the same page does not call processInput again.
            if (!activity.lastDailymotionUrl.equals(url)) {

                activity.lastDailymotionUrl = url;
                activity.processInput(url);
            }
        }

        // Checked separately from the dailymotion case, so a URL containing both names runs both
        // branches.
        if (url.contains("vimeo.com")) {
            if (!activity.lastVimeoUrl.equals(url)) {

                activity.lastVimeoUrl = url;
                activity.searchVideos(url);
            }
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        activity.setCurrentPage(url, view.getTitle());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        activity.openPage(url, view.getTitle());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        activity.startLoading(url, view.getTitle());

    }

}
