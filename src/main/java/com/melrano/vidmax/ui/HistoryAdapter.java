/*
 * Backs a list of Bookmark rows, each showing a title and a URL, for an Activity. Each row gets a
 * SelectItemListener, which calls returnResult to hand the URL back to the caller and close the
 * activity. It also gets a DeleteItemListener, which calls deleteItem to drop the entry from
 * HistoryDatabase and, on success, from the list. That list is the same reference the caller
 * passed in, so removals show in the caller's list too.
 */
package com.melrano.vidmax.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melrano.vidmax.R;
import com.melrano.vidmax.db.HistoryDatabase;
import com.melrano.vidmax.model.Bookmark;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter {

    private Activity activity;

    private ArrayList<Bookmark> items;

    private LayoutInflater inflater;

    public HistoryAdapter(Activity activity, ArrayList<Bookmark> items) {
        this.activity = activity;
        this.items = items;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The database removal comes first and the in-memory list changes only if it reports success,
     * so the row and the stored entry stay in step; a failed removal leaves the list as it was.
     */
    final void deleteItem(Bookmark item) {
        // delete/remove this item from database
        if (HistoryDatabase.getInstance(activity).remove(item)) {
            // remove this item from the adapter's data set
            items.remove(item);
            notifyDataSetChanged();

            Toast.makeText(activity,
                    activity.getResources().getString(R.string.deleted),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.cannot_delete),
                    Toast.LENGTH_SHORT).show();
        }
    }

    final void returnResult(Bookmark item) {
        Intent activityData = new Intent();

        // Flagged entries go under resultUrlBookmarks and the rest under resultUrlHistory, so a
        // receiver has to check both keys.
        if (item.isFlagged()) {
            activityData.putExtra("resultUrlBookmarks", item.getUrl());
        } else {
            activityData.putExtra("resultUrlHistory", item.getUrl());
        }

        // The result must be set before finish so that it is delivered to the activity that
        // started this one.
        activity.setResult(Activity.RESULT_OK, activityData);
        activity.finish();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay the same across deletions.
        return position;
    }

    /**
     * ViewHolder static class
     */
    private static class HistoryViewHolder {
        LinearLayout layout;
        TextView titleView;
        TextView urlView;
        RelativeLayout deleteView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // a view to return
        View view;

        HistoryViewHolder holder;
        // A recycled row keeps its holder in the view tag, so the findViewById lookups run only
        // for freshly inflated rows.
        if (convertView == null) {
            // using listview_hisbook_layout.xml for the item's view
            view = inflater.inflate(R.layout.listview_hisbook_layout, null);
            // get the views
            holder = new HistoryViewHolder();

            holder.layout = view.findViewById(R.id.ll_finish);
            holder.titleView = view.findViewById(R.id.tv_title);
            holder.urlView = view.findViewById(R.id.tv_url);
            holder.deleteView = view.findViewById(R.id.rl_delete);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (HistoryViewHolder) view.getTag();
        }

        // current item
        Bookmark item = items.get(position);

        // when user clicks on an item
        holder.layout.setOnClickListener(new SelectItemListener(this, item));

        // set title
        String title = item.getTitle();
        holder.titleView.setText(title);

        // set URL
        String url = item.getUrl();
        holder.urlView.setText(url);

        // when user clicks on the delete icon
        holder.deleteView.setOnClickListener(new DeleteItemListener(this, item));

        // return the view
        return view;
    }
}
