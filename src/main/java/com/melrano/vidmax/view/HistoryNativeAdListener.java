/*
 * Puts a freshly loaded native ad into the history screen's template view, paired with
 * HistoryAdListener, which hides that view on failure.
 */
package com.melrano.vidmax.view;

import com.melrano.vidmax.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;

class HistoryNativeAdListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final HistoryActivity activity;

    HistoryNativeAdListener(HistoryActivity act){
        activity = act;
    }

    @Override
    public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd) {
        // Assign native ad object to the native view.
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        // Looked up on each load, so R.id.history_native must be in HistoryActivity's current
        // layout; the style builder sets no options, so the template keeps its default look.
        TemplateView nativeTemplateView = activity.findViewById(R.id.history_native);
        nativeTemplateView.setStyles(styles);
        nativeTemplateView.setNativeAd(nativeAd);
    }

}
