// Stand-in for the AdMob native templates (not served by any registry here): an empty frame that stores its style and ad and draws nothing.
package com.google.android.ads.nativetemplates;

/** Style for a template view; carries nothing. */
public class NativeTemplateStyle {

    public static class Builder {

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
