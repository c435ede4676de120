package com.melrano.vidmax.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a home grid cell loads the bookmark at that position.
 */
class HomeItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    HomeItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.loadUrl(activity.bookmarkItems.get(position).getUrl());
    }
}
