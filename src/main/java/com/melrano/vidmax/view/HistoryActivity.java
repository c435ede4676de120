/*
 * Screen that lists browsing history, with an up arrow and a menu action that clears it, and loads
 * a native ad below. onCreate inflates the layout, configures the action bar, fills the list, then
 * requests the ad. The adapter wraps the same list object held in the history field, so clearing
 * that list and notifying the adapter is enough to empty the view.
 */
package com.melrano.vidmax.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.melrano.vidmax.R;
import com.melrano.vidmax.db.HistoryDatabase;
import com.melrano.vidmax.ui.HistoryAdapter;
import com.melrano.vidmax.model.Bookmark;

import java.util.ArrayList;
import java.util.Collections;

public class HistoryActivity extends androidx.appcompat.app.AppCompatActivity {

    private HistoryAdapter adapter;
    private ListView listView;
    private ArrayList<Bookmark> history;
    private HistoryDatabase database;

    /**
     * Order matters: stored rows are erased first, then the in-memory list the adapter shares is
     * emptied, then the adapter is told to redraw; skipping the notify would leave stale rows on
     * screen.
     */
    private void clearHistory() {
        database.clearHistory();
        history.clear();
        adapter.notifyDataSetChanged();
    }

    private void setupActionBar() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_gradient));
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    private void setupList() {
        listView = findViewById(R.id.lv_history);
        database = HistoryDatabase.getInstance(this);
        history = database.getHistory();
        // Reverses in place before the adapter sees it, so the entry the database returned last
        // appears at the top.
        Collections.reverse(history);
        adapter = new HistoryAdapter(this, history);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setupActionBar();
        setupList();
        // Same ad setup as the bookmarks screen: SDK initialized with the app id, then a loader
        // for the native ad unit with listeners that receive this activity.
        com.google.android.gms.ads.MobileAds.initialize(this, getResources().getString(R.string.app_id));
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this,
                getResources().getString(R.string.native_id));
        builder.forUnifiedNativeAd(new HistoryNativeAdListener(this));
        builder.withAdListener(new HistoryAdListener(this));
        builder.build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_history, which must contain the action_clear item handled below; returning
        // true makes the menu show.
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen, and action_clear empties the history; both still pass
        // the item to the superclass.
        if (id == android.R.id.home)
            finish();
        else if (id == R.id.action_clear)
            clearHistory();
        return super.onOptionsItemSelected(item);
    }
}
