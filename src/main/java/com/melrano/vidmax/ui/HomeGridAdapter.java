/*
 * Fills a grid of bookmark tiles for an Activity, each showing a coloured square, a two-character
 * label and the full title. Rows are recycled through a view holder kept in the tag, and each bind
 * picks a fresh background colour at random.
 */
package com.melrano.vidmax.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrano.vidmax.R;
import com.melrano.vidmax.model.Bookmark;
import com.melrano.vidmax.model.SquareView;

import java.util.ArrayList;
import java.util.Random;

public class HomeGridAdapter extends BaseAdapter {
    private Activity activity;

    private ArrayList<Bookmark> bookmarks;

    private LayoutInflater inflater;

    public HomeGridAdapter(Activity activity, ArrayList<Bookmark> bookmarks) {
        this.activity = activity;
        this.bookmarks = bookmarks;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return bookmarks.size();
    }

    @Override
    public Object getItem(int position) {
        return bookmarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ViewHolder static class
     */
    private static class HomeViewHolder {
        /**
         * The square behind the label, which gets the random background colour.
         */
        SquareView colorView;

        TextView titleView;
        TextView nameView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // a view to return
        View view;

        HomeViewHolder holder;
        // A null convertView means there is no row to reuse, so a tile is inflated and its views
        // looked up once; otherwise the cached holder is reused.
        if (convertView == null) {
            // using gridview_home_layout.xml for the item's view
            view = inflater.inflate(R.layout.gridview_home_layout, null);
            // get the views
            holder = new HomeViewHolder();

            holder.colorView = view.findViewById(R.id.sv_color);
            holder.titleView = view.findViewById(R.id.tvTitle);
            holder.nameView = view.findViewById(R.id.tvName);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (HomeViewHolder) view.getTag();
        }

        // current item
        Bookmark bookmark = bookmarks.get(position);

        // pick a random background color
        Random rand = new Random();
        // A new Random on every bind means the same bookmark can change colour whenever its tile
        // is redrawn or recycled while scrolling.
        int color = rand.nextInt(10);
        // nextInt(10) yields 0 to 9 and each value has its own case, so every bind sets a colour;
        // adding a colour here needs the bound raised to match.
        switch (color) {
            case 0:
                holder.colorView.setBackgroundResource(R.color.red);
                break;

            case 1:
                holder.colorView.setBackgroundResource(R.color.purple);
                break;

            case 2:
                holder.colorView.setBackgroundResource(R.color.indigo);
                break;

            case 3:
                holder.colorView.setBackgroundResource(R.color.green);
                break;

            case 4:
                holder.colorView.setBackgroundResource(R.color.lime);
                break;

            case 5:
                holder.colorView.setBackgroundResource(R.color.amber);
                break;

            case 6:
                holder.colorView.setBackgroundResource(R.color.cyan);
                break;

            case 7:
                holder.colorView.setBackgroundResource(R.color.teal);
                break;

            case 8:
                holder.colorView.setBackgroundResource(R.color.blue);
                break;

            case 9:
                holder.colorView.setBackgroundResource(R.color.brown);
                break;
        }

        // set title
        String shortTitle = bookmark.getTitle();
        // Keeps at most the first two characters, since min caps the end index at the length:
        // "Google" gives "Go", "A" stays "A" and an empty title gives an empty label.
        shortTitle = shortTitle.substring(0, Math.min(2, shortTitle.length()));
        holder.titleView.setText(shortTitle);

        // set name
        String title = bookmark.getTitle();
        holder.nameView.setText(title);

        // return the view
        return view;
    }
}
