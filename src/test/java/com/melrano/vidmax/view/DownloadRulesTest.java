/*
 * Plain JUnit checks, with no Android runner, of the helpers behind the downloads screen: name
 * splitting, deletion, duration text, newest-first ordering and name shortening.
 */
package com.melrano.vidmax.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melrano.vidmax.model.DownloadItem;
import com.melrano.vidmax.util.DurationUtils;
import com.melrano.vidmax.util.FileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The rules the downloads screen rests on: file names, deletion, durations, order, short names. */
public class DownloadRulesTest {

    /**
     * Gives each test a new empty folder, deleted afterwards, so the file checks do not interfere.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * With no dot the extension is "" and the base name is the whole name.
     */
    @Test
    public void extensionAndBaseNameSplitAtTheLastDot() {
        assertEquals("mp4", FileUtils.getExtension("a.b.mp4"));
        assertEquals("a.b", FileUtils.getBaseName("a.b.mp4"));
        assertEquals("", FileUtils.getExtension("noext"));
        assertEquals("noext", FileUtils.getBaseName("noext"));
    }

    @Test
    public void deleteFileReportsWhetherItDeleted() throws Exception {
        File file = temp.newFile("v.mp4");
        assertTrue(FileUtils.deleteFile(file.getPath()));
        // The second call returns false because the file is already gone.
        assertFalse(FileUtils.deleteFile(file.getPath()));
    }

    @Test
    public void durationIsFormattedAsHoursMinutesSecondsWithoutWrappingHours() {
        // 3,725,000 ms is 3725 s, i.e. 1 h 2 min 5 s; 59,999 ms truncates to 59 s; 360,000,000 ms
        // is 100 h, shown in three digits.
        assertEquals("01:02:05", DurationUtils.formatDuration(3_725_000L));
        assertEquals("00:00:59", DurationUtils.formatDuration(59_999L));
        assertEquals("100:00:00", DurationUtils.formatDuration(360_000_000L));
    }

    @Test
    public void filesSortNewestFirstAndEqualTimesCompareEqual() throws Exception {
        File older = temp.newFile("older");
        File newer = temp.newFile("newer");
        File same = temp.newFile("same");
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        same.setLastModified(1_000_000L);
        // Equal modification times must compare as 0, so the sort order of such files is left to
        // the sort.
        FileRecencyComparator comparator = new FileRecencyComparator(null);
        File[] files = {older, newer};
        Arrays.sort(files, comparator);
        assertArrayEquals(new File[]{newer, older}, files);
        assertEquals(0, comparator.compare(older, same));
    }

    @Test
    public void shortNameCutsOnlyNamesLongerThanTheLimit() {
        // With limit 3, "abcdef" becomes its first 3 characters plus "...", while "abc" of exactly
        // 3 stays unchanged.
        assertEquals("abc...", new DownloadItem("abcdef", "mp4", "/p", 0, new Date()).getShortName(3));
        assertEquals("abc", new DownloadItem("abc", "mp4", "/p", 0, new Date()).getShortName(3));
    }
}
