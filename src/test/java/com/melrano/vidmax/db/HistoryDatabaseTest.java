/*
 * Checks the history database through add, remove, getHistory, getBookmarks and clearHistory. A
 * Bookmark's third argument picks the list, 0 for history and 1 for bookmarks, and each test gets
 * the database from getInstance only after Launch.reset().
 */
package com.melrano.vidmax.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melrano.vidmax.model.Bookmark;
import com.melrano.vidmax.view.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One table holds history and bookmarks; a URL once in each; removal from one list; clearing keeps bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDatabaseTest {

    private HistoryDatabase db;

    @Before
    public void setUp() throws Exception {
        Launch.reset();
        db = HistoryDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aUrlIsStoredOnceInEachListWithItsTitle() {
        assertTrue(db.add(new Bookmark("A", "http://a", 0)) > -1);
        // Same URL and same list as the row before, so add returns -1 and no second history row
        // appears, as the size check below shows.
        assertEquals(-1, db.add(new Bookmark("A again", "http://a", 0)));
        assertTrue(db.add(new Bookmark("A", "http://a", 1)) > -1);
        assertEquals(-1, db.add(new Bookmark("A", "http://a", 1)));
        assertEquals(1, db.getHistory().size());
        assertEquals("A", db.getBookmarks().get(0).getTitle());
        assertTrue(db.getBookmarks().get(0).isFlagged());
        assertFalse(db.getHistory().get(0).isFlagged());
    }

    @Test
    public void removeDropsOnlyThatListsRowAndClearKeepsBookmarks() {
        db.add(new Bookmark("A", "http://a", 0));
        db.add(new Bookmark("A", "http://a", 1));
        db.add(new Bookmark("B", "http://b", 0));
        db.add(new Bookmark("C", "http://c", 1));
        // remove is true only when a row went away: the second call finds nothing and returns
        // false, and the bookmark row for the same URL stays.
        assertTrue(db.remove(new Bookmark("A", "http://a", 0)));
        assertFalse(db.remove(new Bookmark("A", "http://a", 0)));
        assertEquals(1, db.getHistory().size());
        assertEquals(2, db.getBookmarks().size());
        assertTrue(db.remove(new Bookmark("A", "http://a", 1)));
        // History now holds only B, so clearHistory reports one cleared row while bookmark C
        // survives.
        assertEquals(1, db.clearHistory());
        assertEquals(0, db.getHistory().size());
        assertEquals("http://c", db.getBookmarks().get(0).getUrl());
    }
}
