/*
 * Click handler for a history row body; it passes the row's Bookmark to returnResult, which sends
 * its URL back and finishes the activity.
 */
package com.melrano.vidmax.ui;

import android.view.View;

import com.melrano.vidmax.model.Bookmark;

class SelectItemListener implements View.OnClickListener {
    SelectItemListener(HistoryAdapter adapter, Bookmark item){
        this.adapter = adapter;
        this.item = item;
    }
    final HistoryAdapter adapter;
    final Bookmark item;
    @Override
    public void onClick(View v) {
        adapter.returnResult(item);
    }
}
