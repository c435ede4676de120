/*
 * When a unified native ad finishes loading, finds the template view with id my_template in the
 * main screen's layout, styles it with defaults from an empty builder, and hands it the ad.
 */
package com.melrano.vidmax.view;

import com.melrano.vidmax.R;
import com.google.android.ads.nativetemplates.TemplateView;

class NativeAdLoadedListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final MainActivity activity;

    NativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd) {
        com.google.android.ads.nativetemplates.NativeTemplateStyle styles = new com.google.android.ads.nativetemplates.NativeTemplateStyle.Builder().build();
        TemplateView template = activity.findViewById(R.id.my_template);
        // Styles are applied before the ad so the template renders the ad with them.
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }
}
