/*
 * Screen that lists saved bookmarks and loads a native ad. onCreate inflates the layout first,
 * then configures the action bar and builds the list, then starts the ad request. The list shows
 * bookmarks in the reverse of the order the database returns them.
 */
package com.melrano.vidmax.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import com.melrano.vidmax.R;
import com.melrano.vidmax.db.HistoryDatabase;
import com.melrano.vidmax.ui.HistoryAdapter;
import com.melrano.vidmax.model.Bookmark;

import java.util.ArrayList;
import java.util.Collections;

public class BookmarksActivity extends androidx.appcompat.app.AppCompatActivity {

    private HistoryAdapter adapter;
    private ListView listView;
    private ArrayList<Bookmark> bookmarks;
    private HistoryDatabase database;

    private void setupActionBar() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_gradient));
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    private void setupList() {
        listView = findViewById(R.id.lv_bookmarks);
        // The database is obtained through getInstance, so this screen shares one HistoryDatabase
        // with the other screens that use it.
        database = HistoryDatabase.getInstance(this);
        bookmarks = database.getBookmarks();
        // Reverses the returned list in place before the adapter wraps it, so the bookmark the
        // database returned last is shown in the top row.
        Collections.reverse(bookmarks);
        adapter = new HistoryAdapter(this, bookmarks);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupList, because findViewById for the list only finds views after the
        // layout is inflated.
        setContentView(R.layout.activity_bookmarks);
        setupActionBar();
        setupList();
        // Initializes the ads SDK with the app id from resources, then builds a loader for the
        // native ad unit; both listeners receive this activity so they can reach its views.
        com.google.android.gms.ads.MobileAds.initialize(this, getResources().getString(R.string.app_id));
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this,
                getResources().getString(R.string.native_id));
        builder.forUnifiedNativeAd(new BookmarkNativeAdListener(this));
        builder.withAdListener(new BookmarkAdListener(this));
        builder.build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes this screen; the call still falls through to the superclass for the
        // default handling.
        if (id == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
