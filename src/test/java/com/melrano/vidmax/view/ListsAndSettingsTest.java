/*
 * Covers bookmarks, the home grid, the history and bookmark screens and the settings screen, on
 * one MainActivity per test launched through Launch.main. Entries are put into the HistoryDatabase
 * singleton directly, where type 0 counts as history and 1 as a bookmark, as the counts asserted
 * here show. Screens started for a result are built from the captured intent, and their result is
 * handed back with receiveResult; the test then waits until MainActivity loads the chosen URL from
 * the local server. Settings are checked through the dialogs, the saved preferences after pause
 * and a reopened screen.
 */
package com.melrano.vidmax.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melrano.vidmax.R;
import com.melrano.vidmax.db.HistoryDatabase;
import com.melrano.vidmax.model.Bookmark;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bookmarks, the home grid, the history and bookmark screens and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ListsAndSettingsTest {

    /**
     * Answers the loads of pages chosen from the grid, the bookmark list and the history list.
     */
    private final MockWebServer site = new MockWebServer();
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Fetched after the launch reset, so the test and every screen share one instance through
     * getInstance.
     */
    private HistoryDatabase db;

    @Before
    public void setUp() throws Exception {
        site.start();
        controller = Launch.main();
        main = controller.get();
        db = HistoryDatabase.getInstance(main);
    }

    @After
    public void tearDown() throws Exception {
        site.shutdown();
    }

    private String page(String path) {
        site.enqueue(new MockResponse().setResponseCode(200));
        return site.url(path).toString();
    }

    private void awaitLoaded(String url) throws Exception {
        WebView web = main.findViewById(R.id.wv_home);
        Launch.await(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
    }

    /**
     * Builds the row at position from the adapter of the list with the given id on that screen.
     */
    private View row(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void bookmarkingSavesThePageOnceIntoTheGridWhoseTapLoadsIt() throws Exception {
        // With no current page, bookmarking is expected to do nothing and toast nothing.
        shadowOf(main).clickMenuItem(R.id.action_bookmark);
        assertNull(ShadowToast.getLatestToast());
        String url = page("/v");
        main.setCurrentPage(url, "Vimeo");
        shadowOf(main).clickMenuItem(R.id.action_bookmark);
        // The second bookmark of the same page is refused with add_bookmark_failure, leaving one
        // grid cell.
        shadowOf(main).clickMenuItem(R.id.action_bookmark);
        assertEquals(main.getString(R.string.add_bookmark_failure), ShadowToast.getTextOfLatestToast());
        GridView grid = main.findViewById(R.id.gvHome);
        assertEquals(1, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        // The cell title is expected to be "Vi", the first two letters of the name "Vimeo".
        assertEquals("Vi", ((TextView) cell.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Vimeo", ((TextView) cell.findViewById(R.id.tvName)).getText().toString());
        grid.performItemClick(cell, 0, 0);
        awaitLoaded(url);
    }

    @Test
    public void bookmarksScreenListsNewestFirstDeletesAndReturnsTheTappedUrl() throws Exception {
        String url = page("/new");
        // Type 1 makes these bookmarks; the list shows them newest first, so "Old" is row 1.
        db.add(new Bookmark("Old", "http://old.test", 1));
        db.add(new Bookmark("New", url, 1));
        shadowOf(main).clickMenuItem(R.id.action_open_bookmark);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        BookmarksActivity screen = Robolectric.buildActivity(BookmarksActivity.class, request.intent).setup().get();
        // Idles the main looper so the work the screen posted while starting has run before the
        // rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.bookmark_native).getVisibility());

        row(screen, R.id.lv_bookmarks, 1).findViewById(R.id.rl_delete).performClick();
        assertEquals(1, db.getBookmarks().size());
        assertEquals(1, ((ListView) screen.findViewById(R.id.lv_bookmarks)).getAdapter().getCount());
        View newest = row(screen, R.id.lv_bookmarks, 0);
        assertEquals("New", ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());
        // Tapping the row sets the result and finishes; receiveResult then delivers it to
        // MainActivity, which loads the url.
        newest.findViewById(R.id.ll_finish).performClick();
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        awaitLoaded(url);

        // Built without an intent, the screen still finishes from the toolbar's home item.
        BookmarksActivity again = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
        shadowOf(again).clickMenuItem(android.R.id.home);
        assertTrue(again.isFinishing());
    }

    @Test
    public void historyScreenOpensFromRowAndTabListsNewestFirstClearsAndReturnsUrl() throws Exception {
        String url = page("/h2");
        db.add(new Bookmark("One", "http://one.test", 0));
        db.add(new Bookmark("Two", url, 0));
        db.add(new Bookmark("Kept", "http://kept.test", 1));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        assertEquals(HistoryActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        main.findViewById(R.id.llHistory).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2, request.requestCode);

        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.history_native).getVisibility());
        View newest = row(screen, R.id.lv_history, 0);
        assertEquals("Two", ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());
        newest.findViewById(R.id.ll_finish).performClick();
        shadowOf(main).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        awaitLoaded(url);

        HistoryActivity again = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Deleting the newest row leaves one history entry; action_clear then removes all history
        // but keeps the single bookmark.
        row(again, R.id.lv_history, 0).findViewById(R.id.rl_delete).performClick();
        assertEquals(1, db.getHistory().size());
        shadowOf(again).clickMenuItem(R.id.action_clear);
        assertEquals(0, ((ListView) again.findViewById(R.id.lv_history)).getAdapter().getCount());
        assertEquals(0, db.getHistory().size());
        assertEquals(1, db.getBookmarks().size());
    }

    /**
     * Clicks the settings row and returns the dialog that the click showed.
     */
    private AlertDialog openDialog(SettingsActivity screen, int rowId) {
        screen.findViewById(rowId).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsDialogsStoreTheirChoicesOnPauseAndMainHonoursSaveHistory() throws Exception {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.llSettings).performClick();
        ActivityController<SettingsActivity> sc = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        SettingsActivity screen = sc.get();
        TextView home = screen.findViewById(R.id.tv_home_page_url);
        TextView startUp = screen.findViewById(R.id.tv_start_up_page);

        AlertDialog dialog = openDialog(screen, R.id.ll_home_page_url);
        Launch.views(dialog.getWindow().getDecorView(), EditText.class).get(0).setText(" example.com ");
        Launch.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("http://example.com", home.getText().toString());
        dialog = openDialog(screen, R.id.ll_home_page_url);
        Launch.views(dialog.getWindow().getDecorView(), EditText.class).get(0).setText("  ");
        Launch.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(screen.getString(R.string.enter_home_page), home.getText().toString());

        dialog = openDialog(screen, R.id.ll_start_up_page);
        // Radio index 1 means the home page and index 2 the last visited page; index 2 is saved as
        // 2.
        Launch.views(dialog.getWindow().getDecorView(), RadioButton.class).get(1).setChecked(true);
        Launch.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(screen.getString(R.string.home_page), startUp.getText().toString());
        dialog = openDialog(screen, R.id.ll_start_up_page);
        Launch.views(dialog.getWindow().getDecorView(), RadioButton.class).get(2).setChecked(true);
        Launch.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(screen.getString(R.string.last_visited_page), startUp.getText().toString());

        // A finger tap at the row's centre, which lands on the Switch.
        View row = screen.findViewById(R.id.ll_save_history);
        // Down and up share one time and point, so they count as a tap.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            row.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.getWidth() / 2f, row.getHeight() / 2f, 0));
        // Idles the looper so the click that the tap posts runs before the switch is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((Switch) screen.findViewById(R.id.sw_save_history)).isChecked());

        db.add(new Bookmark("H", "http://h.test", 0));
        db.add(new Bookmark("B", "http://b.test", 1));
        // Clearing history from settings removes type 0 entries only, keeping the bookmark.
        Launch.click(openDialog(screen, R.id.ll_clear_history).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, db.getHistory().size());
        assertEquals(1, db.getBookmarks().size());

        // The choices are written to preferences on pause, so the saved value is read only after
        // it.
        sc.pause();
        assertEquals(2, screen.getSharedPreferences("video_downloader_settings", Context.MODE_PRIVATE)
                .getInt("settings_start_up_page", -1));
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(screen.getString(R.string.last_visited_page),
                ((TextView) reopened.findViewById(R.id.tv_start_up_page)).getText().toString());
        assertFalse(((Switch) reopened.findViewById(R.id.sw_save_history)).isChecked());

        // Pause and resume make MainActivity read save-history off again, so openPage records
        // nothing.
        controller.pause().resume();
        main.openPage("http://not.saved", "x");
        assertEquals(0, db.getHistory().size());
    }
}
