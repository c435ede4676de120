package com.melrano.vidmax.view;

import com.melrano.vidmax.R;
import com.google.android.ads.nativetemplates.TemplateView;

class NativeAdLoadedListener implements com.google.android.gms.ads.formats.j.b_2 {

    final MainActivity activity;

    NativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.gms.ads.formats.j jsNativeAd) {
        // Default template styles are set before the ad, on the template view found in the main
        // activity.
        com.google.android.ads.nativetemplates.a_2 styles = new com.google.android.ads.nativetemplates.a_2.a_3().a();
        TemplateView template = activity.findViewById(R.id.my_template);
        template.setStyles(styles);
        template.setNativeAd(jsNativeAd);
    }
}
