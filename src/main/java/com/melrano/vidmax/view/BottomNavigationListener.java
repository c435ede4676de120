/*
 * Routes bottom navigation bar taps in MainActivity to four actions by tab position. Position 0
 * shows home, 1 shows the interstitial ad when one is loaded and otherwise opens downloads, 2
 * starts HistoryActivity for a result, and 3 starts SettingsActivity. Selecting and reselecting a
 * tab act the same, so tapping the current tab again repeats its action.
 */
package com.melrano.vidmax.view;

import android.content.Intent;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

class BottomNavigationListener implements BottomNavigationBar.OnTabSelectedListener {

    final MainActivity activity;

    BottomNavigationListener(MainActivity act){
        activity = act;
    }
    /**
     * Leaving a tab needs no work; all actions run on selection.
     */
    @Override
    public void onTabUnselected(int position) {

    }

    /**
     * Positions outside 0 to 3 do nothing. This routing is repeated in onTabReselected below, so change both
     * together.
     */
    @Override
    public void onTabSelected(int position) {
        if (position == 0) {
            activity.showHome();
        } else {
            if (position == 2) {
                Intent openHistory = new Intent(activity, HistoryActivity.class);
                // The result returns to MainActivity under historyRequestCode, the same code the
                // history button uses.
                activity.startActivityForResult(openHistory, activity.historyRequestCode);
            } else {
                if (position == 3) {
                    Intent openSettings = new Intent(activity, SettingsActivity.class);
                    activity.startActivity(openSettings);
                } else {
                    if (position == 1) {
                        // Here a loaded ad is shown in place of the downloads screen, and
                        // openDownloads is not called on this path.
                        if (activity.interstitialAd.isLoaded()) {
                            activity.interstitialAd.show();
                        } else {
                            activity.openDownloads();
                        }
                    }
                }
            }
        }
    }

    /**
     * Same routing as onTabSelected above; any tab change must be made in both methods.
     */
    @Override
    public void onTabReselected(int position) {
        if (position == 0) {
            activity.showHome();
        } else {
            if (position == 2) {
                Intent openHistory = new Intent(activity, HistoryActivity.class);
                activity.startActivityForResult(openHistory, activity.historyRequestCode);
            } else {
                if (position == 3) {
                    Intent openSettings = new Intent(activity, SettingsActivity.class);
                    activity.startActivity(openSettings);
                } else {
                    if (position == 1) {
                        if (activity.interstitialAd.isLoaded()) {
                            activity.interstitialAd.show();
                        } else {
                            activity.openDownloads();
                        }
                    }
                }
            }
        }
    }
}
