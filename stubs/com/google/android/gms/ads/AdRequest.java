// Stand-in for the AdMob SDK (not served by any registry here): a plain ad service with no ads; every load reports failure (no fill).
package com.google.android.gms.ads;

/** An ad request; carries nothing since no ad is ever served. */
public class AdRequest {

    /** Error code reported when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        /** Accepted and ignored. */
        public Builder addTestDevice(String id) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
