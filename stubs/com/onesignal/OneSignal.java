// Stand-in for the OneSignal push SDK (not served by any registry here): set-up calls are accepted and do nothing; no push service.
package com.onesignal;

import android.content.Context;

/** Push notification service entry point; does nothing. */
public class OneSignal {

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {

        /** Accepted and ignored. */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        /** Does nothing. */
        public void init() {
        }
    }
}
