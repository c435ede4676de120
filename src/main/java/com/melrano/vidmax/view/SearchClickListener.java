/*
 * Click handler that reads the current text of the main screen's URL field and passes it unchanged
 * to loadUrl.
 */
package com.melrano.vidmax.view;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final MainActivity activity;

    SearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String website = activity.urlEditText.getText().toString();
        activity.loadUrl(website);
    }
}
