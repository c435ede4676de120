// Stand-in for the AdMob SDK (not served by any registry here): a plain ad service with no ads; every load reports failure (no fill).
package com.google.android.gms.ads;

/** Callbacks for ad events; all empty by default. */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
