/*
 * Click handler for a history row's delete icon; it holds the row's Bookmark, not its position,
 * and hands it to HistoryAdapter.deleteItem.
 */
package com.melrano.vidmax.ui;

import android.view.View;

import com.melrano.vidmax.model.Bookmark;

class DeleteItemListener implements View.OnClickListener {
    final Bookmark item;
    final HistoryAdapter adapter;
    DeleteItemListener(HistoryAdapter adapter, Bookmark item){
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        adapter.deleteItem(item);
    }
}
