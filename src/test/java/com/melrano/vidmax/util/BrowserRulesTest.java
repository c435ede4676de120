/*
 * Pins down pure rules of UrlUtils, RegexUtils and Bookmark with plain JUnit, without the
 * Robolectric runner.
 */
package com.melrano.vidmax.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melrano.vidmax.controller.service.RegexUtils;
import com.melrano.vidmax.model.Bookmark;

import org.junit.Test;

/** The rules the browser rests on: address normalising, search URLs, regex groups, bookmarks. */
public class BrowserRulesTest {

    @Test
    public void normalizeUrlTrimsRemovesSpacesAndAddsSchemeOnlyWithoutOne() {
        assertEquals("http://example.com/a", UrlUtils.normalizeUrl("  exam ple.com/a "));
        assertEquals("https://example.com", UrlUtils.normalizeUrl("https://example.com"));
        // A host that merely starts with "http" still gets a scheme.
        assertEquals("http://httpbin.org", UrlUtils.normalizeUrl("httpbin.org"));
    }

    @Test
    public void searchUrlJoinsWordsWithPlusFoldsRunsOfSpacesAndEscapesReservedCharacters() {
        assertEquals("https://google.com/search?q=cats+and+dogs", UrlUtils.toSearchUrl(" cats   and  dogs "));
        assertEquals("https://google.com/search?q=a+b", UrlUtils.toSearchUrl("a    b"));
        // Reserved characters are percent-escaped: + becomes %2B, & %26, # %23 and % %25, while
        // spaces become +.
        assertEquals("https://google.com/search?q=c%2B%2B+%26+%231+100%25", UrlUtils.toSearchUrl("c++ & #1 100%"));
    }

    @Test
    public void extractGroupGivesFirstGroupOfFirstMatchOrEmpty() {
        // The first match is b2, so its group gives "2"; b3 is never reached.
        assertEquals("2", RegexUtils.extractGroup("a1 b2 b3", "b(\\d)"));
        assertEquals("", RegexUtils.extractGroup("abc", "(\\d)"));
    }

    @Test
    public void bookmarkFallsBackToUrlForMissingTitleAndFlagsAnyNonZero() {
        // Null and empty titles both fall back to the URL; flag 2 counts as flagged, like any
        // non-zero value.
        assertEquals("http://u", new Bookmark(null, "http://u", 0).getTitle());
        assertEquals("http://u", new Bookmark("", "http://u", 0).getTitle());
        assertEquals("T", new Bookmark("T", "http://u", 0).getTitle());
        assertTrue(new Bookmark("T", "http://u", 2).isFlagged());
        assertFalse(new Bookmark("T", "http://u", 0).isFlagged());
    }
}
