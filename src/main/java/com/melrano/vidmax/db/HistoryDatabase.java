/*
 * Stores history entries and bookmarks in one SQLite table through a single shared helper
 * instance. The bookmark column is 1 for a bookmark and 0 for a history entry. The key (url,
 * bookmark) lets one URL appear once in each role. Writes go through add, remove and clearHistory,
 * while reads split the rows by flag into Bookmark lists.
 */
package com.melrano.vidmax.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melrano.vidmax.model.Bookmark;

import java.util.ArrayList;

public class HistoryDatabase extends SQLiteOpenHelper {


    private static final String DB_NAME = "HisBook.db";
    private static final String TABLE_NAME = "tbl_hisbook";
    private static final String COL_URL = "url";
    private static final String COL_TITLE = "title";
    private static final String COL_BOOKMARK = "bookmark";

    private static HistoryDatabase instance;

    /**
     * Synchronized so two threads cannot each create a helper; the context passed on the first
     * call is the one kept.
     */
    public static synchronized HistoryDatabase getInstance(Context context) {
        if (instance == null) instance = new HistoryDatabase(context);
        return instance;
    }

    private HistoryDatabase(Context context) {

        super(context, DB_NAME, null, 1);
    }

    /**
     * Returns the new row id, or -1 when a row with the same URL and flag already exists. Adding
     * the same URL first as history and then as a bookmark stores two rows.
     */
    public long add(Bookmark b) {
        Cursor existing = getReadableDatabase().rawQuery("SELECT *  FROM " + TABLE_NAME + " WHERE " + COL_URL + "=? and " + COL_BOOKMARK + "=?",
                new String[]{b.getUrl(), (b.isFlagged()) ? "1" : "0"});
        int count = existing.getCount();
        existing.close();
        // The existence check avoids a primary-key conflict, which insert would otherwise also
        // report as -1.
        if (count == 0) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(COL_TITLE, b.getTitle());
            values.put(COL_URL, b.getUrl());
            values.put(COL_BOOKMARK, b.isFlagged()?1:0);
            return db.insert(TABLE_NAME, null, values);
        } else {
            return -1;
        }
    }

    /**
     * Deletes only rows flagged 0, so bookmarks survive, and returns the number of rows removed.
     */
    public int clearHistory() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NAME, COL_BOOKMARK + "=?",
                new String[]{"0"});
    }

    public boolean remove(Bookmark b) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The whole key is matched, so removing a history entry keeps a bookmark of the same URL
        // and the other way round.
        return db.delete(TABLE_NAME, COL_URL + "=? and " + COL_BOOKMARK + "=?",
                new String[]{b.getUrl(), (b.isFlagged()) ? "1" : "0"}) > 0;
    }

    public ArrayList<Bookmark> getBookmarks() {
        Cursor fetchBookmarks = this.getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COL_BOOKMARK + "=1", null);
        ArrayList<Bookmark> bookmarks = new ArrayList<>();

        fetchBookmarks.moveToFirst();
        while (!fetchBookmarks.isAfterLast()) {
            // With SELECT *, index 0 is title and index 1 is url, because onCreate declares the
            // columns in that order.
            String title = fetchBookmarks.getString(0);
            String url = fetchBookmarks.getString(1);
            bookmarks.add(new Bookmark(title, url, 1));
            fetchBookmarks.moveToNext();
        }
        fetchBookmarks.close();
        return bookmarks;
    }


    public ArrayList<Bookmark> getHistory() {
        Cursor fetchBookmarks = this.getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COL_BOOKMARK + "=0", null);
        ArrayList<Bookmark> bookmarks = new ArrayList<>();
        fetchBookmarks.moveToFirst();
        while (!fetchBookmarks.isAfterLast()) {
            String title = fetchBookmarks.getString(0);
            String url = fetchBookmarks.getString(1);
            bookmarks.add(new Bookmark(title, url, 0));
            fetchBookmarks.moveToNext();
        }
        fetchBookmarks.close();
        return bookmarks;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key enforces that each URL appears at most once per flag value.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + COL_TITLE + " TEXT, " + COL_URL + " TEXT NOT NULL, " + COL_BOOKMARK + " INTEGER NOT NULL, PRIMARY KEY (" + COL_URL + ", " + COL_BOOKMARK + "));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // An upgrade drops every stored history entry and bookmark before recreating the empty
        // table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
