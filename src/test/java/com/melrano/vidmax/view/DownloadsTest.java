/*
 * Drives DownloadActivity under Robolectric on real empty files created in the folder FileUtils
 * reports. Each test resets the app's statics, puts files with chosen modification times, opens
 * the screen and waits until it shows either a list or a toast. Rows are built straight from the
 * list's adapter, and clicks on their views are checked through started intents, toasts, dialogs
 * and the files left on disk. Dialog buttons are pressed through Launch.click, which idles the
 * main looper so the posted listeners run.
 */
package com.melrano.vidmax.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrano.vidmax.R;
import com.melrano.vidmax.util.FileUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The downloads screen: list, play, share, rename and delete, on files put in the download folder. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * The download folder for the application; the screen lists what is put here.
     */
    private File folder;
    private DownloadActivity screen;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        // Clears statics and the FileProvider root cache, since each test's storage folder differs
        // and the content URIs must match it.
        Launch.reset();
        folder = FileUtils.getInstance(RuntimeEnvironment.getApplication()).getFolder();
    }

    /**
     * Creates an empty file, failing if it already exists, and sets its modification time to fix
     * its row position.
     */
    private File put(String name, long modified) throws Exception {
        File file = new File(folder, name);
        assertTrue(file.createNewFile());
        file.setLastModified(modified);
        return file;
    }

    /**
     * Waits until the adapter is set or a toast appears, since an empty folder gives a toast
     * instead of a list.
     */
    private void open() throws Exception {
        screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        list = screen.findViewById(R.id.lv_downloaded);
        Launch.await(() -> list.getAdapter() != null || ShadowToast.getLatestToast() != null);
    }

    /**
     * Builds a new row for the position without recycling, so it reflects the adapter's current
     * data.
     */
    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private String name(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_studio_name)).getText().toString();
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsMp4FilesNewestFirstWithShortNameDateDurationAndThumbnail() throws Exception {
        // Only names ending in mp4 in any case are expected: the .txt file and the sub.mp4 folder
        // are left out, so the count is 2.
        File old = put("old.MP4", 1_000_000L);
        put("a name that is longer than thirty characters.mp4", 2_000_000L);
        put("notes.txt", 3_000_000L);
        assertTrue(new File(folder, "sub.mp4").mkdir());
        // Registers a duration of 65,000 ms for old.MP4 under its file Uri; the other file has
        // none and shows 00:00:00.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(null, Uri.fromFile(old)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        open();
        assertEquals(2, list.getAdapter().getCount());
        // The 47-character name is cut to its first 30 characters plus "...".
        assertEquals("a name that is longer than thi...", name(0));
        assertEquals("00:00:00", ((TextView) row(0).findViewById(R.id.tv_studio_duration)).getText().toString());
        assertEquals("old", name(1));
        // 65,000 ms is 1 min 5 s.
        assertEquals("00:01:05", ((TextView) row(1).findViewById(R.id.tv_studio_duration)).getText().toString());
        assertFalse(((TextView) row(1).findViewById(R.id.tv_studio_date)).getText().toString().isEmpty());
        // A Glide target tag on the thumbnail shows an image load was started for it.
        assertNotNull(row(1).findViewById(R.id.iv_studio_thumb).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void emptyFolderSaysThereIsNoVideo() throws Exception {
        open();
        assertEquals("You do not have any video!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thumbnailAndInfoPlayTheFileOrSayItCannotOpen() throws Exception {
        File file = put("clip.mp4", 1_000L);
        open();
        // Playing must use a content URI from the app's file provider with a read grant, not a
        // file URI.
        row(0).findViewById(R.id.iv_studio_thumb).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("content", play.getData().getScheme());
        assertEquals("com.melrano.vidmax.fileprovider", play.getData().getAuthority());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Once checkActivities is on, an intent that no activity handles makes startActivity
        // throw, which the screen must answer with cannot_open.
        shadowOf(screen.getApplication()).checkActivities(true);
        row(0).findViewById(R.id.ll_studio_info).performClick();
        assertEquals(screen.getString(R.string.cannot_open), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsAContentUriWithReadGrant() throws Exception {
        put("clip.mp4", 1_000L);
        open();
        row(0).findViewById(R.id.iv_studio_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent as EXTRA_INTENT, and that intent carries the
        // stream URI and the read grant.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.melrano.vidmax.fileprovider", uri.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /**
     * Opens the row's options, picks item 0 (rename) and types into the rename dialog's only
     * EditText, leaving the button unclicked.
     */
    private AlertDialog renameDialog(String newName) {
        row(0).findViewById(R.id.iv_studio_settings).performClick();
        ListView options = Launch.views(dialog().getWindow().getDecorView(), ListView.class).get(0);
        options.performItemClick(null, 0, 0);
        AlertDialog rename = dialog();
        Launch.views(rename.getWindow().getDecorView(), EditText.class).get(0).setText(newName);
        return rename;
    }

    @Test
    public void renameKeepsTheExtensionAndRefusesBlankOrImpossibleNames() throws Exception {
        put("clip.mp4", 1_000L);
        open();
        // " holiday " is trimmed and the old extension is kept, so clip.mp4 becomes holiday.mp4.
        Launch.click(renameDialog(" holiday ").getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(new File(folder, "holiday.mp4").exists());
        assertFalse(new File(folder, "clip.mp4").exists());
        assertEquals("holiday", name(0));

        // A blank name is refused with insert_new_name, and a name with slashes into folders that
        // do not exist is refused with cannot_rename; the row keeps "holiday".
        Launch.click(renameDialog("   ").getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(screen.getString(R.string.insert_new_name), ShadowToast.getTextOfLatestToast());
        Launch.click(renameDialog("no/such/folder").getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(screen.getString(R.string.cannot_rename)));
        assertEquals("holiday", name(0));
    }

    @Test
    public void deleteRemovesFileAndRowOrSaysItCouldNot() throws Exception {
        File first = put("first.mp4", 2_000L);
        File second = put("second.mp4", 1_000L);
        open();
        // Row 0 is first.mp4, because its time 2000 is newer than 1000.
        row(0).findViewById(R.id.deleteID).performClick();
        assertFalse(first.exists());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(screen.getString(R.string.delete) + " first", ShadowToast.getTextOfLatestToast());

        row(0).findViewById(R.id.iv_studio_settings).performClick();
        // Option 1 of the row menu deletes as well, emptying the list.
        Launch.views(dialog().getWindow().getDecorView(), ListView.class).get(0).performItemClick(null, 1, 1);
        assertFalse(second.exists());
        assertEquals(0, list.getAdapter().getCount());

        File gone = put("gone.mp4", 1_000L);
        // Reopening rebuilds the list, so the file is listed and then removed from disk behind the
        // screen's back.
        open();
        assertTrue(gone.delete());
        row(0).findViewById(R.id.deleteID).performClick();
        // Deleting a file that is already gone gives the failure toast and keeps its row.
        assertEquals("Could Not Delete gone", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
    }
}
