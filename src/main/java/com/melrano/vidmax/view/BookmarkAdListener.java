/*
 * Hides the bookmarks screen's native ad template when its ad fails to load; GONE removes the
 * empty slot from the layout.
 */
package com.melrano.vidmax.view;

import android.view.View;

import com.melrano.vidmax.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;

class BookmarkAdListener extends AdListener {

    final BookmarksActivity activity;

    BookmarkAdListener(BookmarksActivity act){
        activity = act;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Every failure hides it, whatever errorCode is.
        TemplateView nativeTemplateView = activity.findViewById(R.id.bookmark_native);
        nativeTemplateView.setVisibility(View.GONE);
    }

}
