/*
 * Applies the home page dialog's text to SettingsActivity's fields and label; saveSettings
 * persists them later in onPause.
 */
package com.melrano.vidmax.view;

import android.content.DialogInterface;
import android.widget.EditText;

import com.melrano.vidmax.R;
import com.melrano.vidmax.util.UrlUtils;

class HomePageOkListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;
    final EditText homePageInput;

    HomePageOkListener(SettingsActivity act, EditText _homePageInput) {
        activity = act;
        homePageInput = _homePageInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty or whitespace-only input resets to "about:blank", which loadSettings also shows as
        // the enter-home-page prompt; other text is normalized without trimming.
        if (homePageInput.getText().toString().trim().equals("")) {
            activity.homePageUrl = "about:blank";
            activity.homePageText.setText(activity.getResources().getString(R.string.enter_home_page));
        } else {
            activity.homePageUrl = UrlUtils.normalizeUrl(homePageInput.getText().toString());
            activity.homePageText.setText(activity.homePageUrl);
        }
        dialog.dismiss();
    }
}
