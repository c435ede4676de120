// Stand-in for the AdMob SDK (not served by any registry here): a plain ad service with no ads; every load reports failure (no fill).
package com.google.android.gms.ads;

import android.content.Context;

/** Entry point of the ad service; there is nothing to set up. */
public class MobileAds {

    /** Does nothing. */
    public static void initialize(Context context, String appId) {
    }
}
