/*
 * When the native ad fails to load, hides the template view with id my_template in the main screen
 * using GONE, so it takes no layout space; the error code is not checked.
 */
package com.melrano.vidmax.view;

import android.view.View;

import com.melrano.vidmax.R;
import com.google.android.ads.nativetemplates.TemplateView;

class TemplateHideAdListener extends com.google.android.gms.ads.AdListener {

    final MainActivity activity;

    TemplateHideAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        TemplateView templateView = activity.findViewById(R.id.my_template);
        templateView.setVisibility(View.GONE);
    }
}
