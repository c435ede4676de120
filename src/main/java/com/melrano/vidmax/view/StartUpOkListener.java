/*
 * Applies the checked startup choice to SettingsActivity's startUpPage and label; saveSettings
 * persists it later in onPause.
 */
package com.melrano.vidmax.view;

import android.content.DialogInterface;
import android.widget.RadioButton;

import com.melrano.vidmax.R;

class StartUpOkListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;
    final RadioButton blankPageButton;
    final RadioButton homePageButton;

    StartUpOkListener(SettingsActivity act, RadioButton _blankPageButton,
                      RadioButton _homePageButton) {
        activity = act;
        blankPageButton = _blankPageButton;
        homePageButton = _homePageButton;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the first two buttons are held, so the final else stands for last visited page.
        // Example: with the third button checked, both tests fail and startUpPage becomes 2.
        if (blankPageButton.isChecked()) {
            activity.startUpPage = 0;
            activity.startUpText.setText(activity.getResources().getString(R.string.blank_page));
        } else if (homePageButton.isChecked()) {
            activity.startUpPage = 1;
            activity.startUpText.setText(activity.getResources().getString(R.string.home_page));
        } else {
            activity.startUpPage = 2;
            activity.startUpText.setText(activity.getResources().getString(R.string.last_visited_page));
        }
        dialog.dismiss();
    }
}
