/*
 * Robolectric tests that drive the browser activity, its WebView client and its download flow
 * against a local MockWebServer. They check which page resources become video qualities, how page
 * text and player config become labelled qualities, and what the download button shows. They also
 * check how confirmed downloads stream to disk and how a cancel stops them. Network results arrive
 * off the main thread, so tests either poll with Launch.await or sleep and then idle the main
 * looper before asserting.
 */
package com.melrano.vidmax.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melrano.vidmax.R;
import com.melrano.vidmax.controller.service.ExtractorService;
import com.melrano.vidmax.model.VideoQuality;
import com.melrano.vidmax.util.FileUtils;
import com.melrano.vidmax.util.QualityListUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Finding videos on pages, Dailymotion and Vimeo, the download button, the download and its cancel. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    /**
     * Responses are served in the order they are enqueued, so each test enqueues exactly one
     * response per request it expects to trigger.
     */
    private final MockWebServer server = new MockWebServer();
    private MainActivity main;
    private WebView web;
    private BrowserWebViewClient client;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The extractor strips the trailing slash from this base, so Vimeo config requests reach
        // this server as /video/<id>/config.
        System.setProperty("vimeo.player.host", server.url("/").toString());
        main = Launch.main().get();
        web = main.findViewById(R.id.wv_home);
        // The client is read back from the WebView shadow so tests can call its callbacks directly
        // instead of loading real pages.
        client = (BrowserWebViewClient) shadowOf(web).getWebViewClient();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Joins labels in list order with single spaces; the trim drops the trailing space, so an
     * empty list yields "" and two qualities yield e.g. "380p 720p".
     */
    private String labels() {
        StringBuilder all = new StringBuilder();
        for (VideoQuality q : main.qualities)
            all.append(q.getLabel()).append(' ');
        return all.toString().trim();
    }

    @Test
    public void pageResourcesThatAreVideosAreCollectedOnceExceptOnExcludedSites() {
        // Sets a page on a site that is not excluded; the repeated mp4 URL is kept once and the
        // script is ignored, leaving only the file name with its query removed.
        client.doUpdateVisitedHistory(web, "http://videos.test/page", false);
        client.onLoadResource(web, "http://cdn.test/a/clip.mp4?x=1");
        client.onLoadResource(web, "http://cdn.test/a/clip.mp4?x=1");
        client.onLoadResource(web, "http://cdn.test/app.js");
        assertEquals("clip.mp4", labels());
        for (String page : new String[]{"https://youtube.com/w", "soundcloud.com", "https://vimeo.com/x"}) {
            // Cleared for each page so every excluded site is checked on its own.
            main.qualities.clear();
            main.setCurrentPage(page, "");
            client.onLoadResource(web, "http://cdn.test/b.mp4");
            assertEquals("", labels());
        }
    }

    @Test
    public void dailymotionPageQualitiesAreReadOncePerUrlAndBadTextIsRefused() throws Exception {
        // Of the three keys, the expected result keeps only the two heights, each taking the URL
        // of its second entry; "auto" adds nothing.
        server.enqueue(new MockResponse().setBody("var c = {\"qualities\":{"
                + "\"auto\":[{\"url\":\"a0\"},{\"url\":\"a1\"}],"
                + "\"380\":[{\"url\":\"s0\"},{\"url\":\"http://v.test/380.mp4\"}],"
                + "\"720\":[{\"url\":\"h0\"},{\"url\":\"http://v.test/720.mp4\"}]}]}"));
        // Built on the local server so the page fetch is answered by the enqueued body while the
        // path still contains the site's name.
        String page = server.url("/dailymotion.com/video/x1").toString();
        client.doUpdateVisitedHistory(web, page, false);
        // Parsing finishes asynchronously, so this waits for both qualities before reading them.
        Launch.await(() -> main.qualities.size() == 2);
        assertEquals("380p 720p", labels());
        assertEquals("http://v.test/720.mp4", main.qualities.get(1).getUrl());
        // The page is fetched with a desktop User-Agent.
        assertTrue(server.takeRequest().getHeader("User-Agent").contains("Macintosh"));
        client.doUpdateVisitedHistory(web, page, false);
        // A second visit to the same URL makes no new request.
        assertEquals(1, server.getRequestCount());

        main.processInput("no address here");
        assertEquals("Please Check Url. if correct!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qualitiesParseSkipsHeightsThatAreShortOrMissing() {
        // Called directly with status 200 and null headers. The 360 height has a single entry, so
        // it has no second URL and is skipped.
        QualityParseCallback parse = new QualityParseCallback(main);
        parse.onSuccess(200, null, "\"qualities\":{\"360\":[{\"url\":\"only\"}],"
                + "\"480\":[{\"url\":\"x\"},{\"url\":\"http://v/480\"}]}]}");
        assertEquals("480p", labels());
        // Repeating 480 adds no duplicate, and text without qualities or a null body adds nothing
        // and does not throw.
        parse.onSuccess(200, null, "\"qualities\":{\"480\":[{\"url\":\"x\"},{\"url\":\"http://v/480\"}]}]}");
        parse.onSuccess(200, null, "<html>no qualities</html>");
        parse.onSuccess(200, null, (String) null);
        assertEquals("480p", labels());
    }

    @Test
    public void qualityListMatchesByUrlAlone() {
        ArrayList<VideoQuality> list = new ArrayList<>();
        list.add(new VideoQuality("http://v/1", "720p"));
        // The label differs but the URL matches, so it counts as contained.
        assertTrue(QualityListUtils.contains(list, new VideoQuality("http://v/1", "other")));
        assertFalse(QualityListUtils.contains(list, new VideoQuality("http://v/2", "720p")));
    }

    @Test
    public void vimeoConfigStreamsAreAddedByQualityAndAFailedFetchAddsNothing() throws Exception {
        // The expected labels show that 240p is not added and that 1080p is listed before 360p.
        server.enqueue(new MockResponse().setBody("{\"request\":{\"files\":{\"progressive\":["
                + "{\"quality\":\"360p\",\"url\":\"http://v.test/360\"},"
                + "{\"quality\":\"240p\",\"url\":\"http://v.test/240\"},"
                + "{\"quality\":\"1080p\",\"url\":\"http://v.test/1080\"}]}}}"));
        // The id is the last all-digit path segment, as the asserted request path shows.
        client.doUpdateVisitedHistory(web, "https://vimeo.com/76979871", false);
        Launch.await(() -> main.qualities.size() == 2);
        assertEquals("1080p 360p", labels());
        assertEquals("/video/76979871/config", server.takeRequest().getPath());

        // The 404 makes the extractor post a failure. Waiting for the request, sleeping, then
        // idling the main looper lets that post run before the list is checked; the two earlier
        // qualities are gone by then.
        server.enqueue(new MockResponse().setResponseCode(404));
        client.doUpdateVisitedHistory(web, "https://vimeo.com/5", false);
        server.takeRequest();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.qualities.size());
    }

    private AlertDialog pressDownloadButton() {
        main.findViewById(R.id.fabDownload).performClick();
        // The cast assumes the button always opens an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void downloadButtonShowsNoticeConfirmOrChooserAndOpenViewsTheVideo() {
        main.setCurrentPage("http://videos.test/page", "Clip");
        // With no qualities the button only shows a notice.
        assertEquals(main.getString(R.string.novid_text), message(pressDownloadButton()));

        // With one quality, the confirm dialog shows "title - label", and its negative button
        // opens the URL in a video viewer.
        main.qualities.add(new VideoQuality("http://v.test/720.mp4", "720p"));
        AlertDialog confirm = pressDownloadButton();
        assertEquals("Clip - 720p", message(confirm));
        // Cleared so the next started activity is the one the click starts.
        shadowOf(main).clearNextStartedActivities();
        Launch.click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertEquals("http://v.test/720.mp4", view.getDataString());

        // With two qualities a chooser list appears; clicking position 1 (360p) closes it and
        // opens the confirm dialog for that quality.
        main.qualities.add(new VideoQuality("http://v.test/360.mp4", "360p"));
        AlertDialog chooser = pressDownloadButton();
        ListView list = (ListView) Launch.views(chooser.getWindow().getDecorView(), ListView.class).get(0);
        list.performItemClick(null, 1, 1);
        assertFalse(chooser.isShowing());
        assertEquals("Clip - 360p", message((AlertDialog) ShadowDialog.getLatestDialog()));
    }

    private Notification notification(int id) {
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null when no notification with that id is posted.
        return shadowOf(manager).getNotification(id);
    }

    private String text(int id) {
        Notification n = notification(id);
        return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void confirmedDownloadsStreamWholeFilesWithNumberedNotifications() throws Exception {
        byte[] video = new byte[50_000];
        // A nonzero last byte makes a truncated file fail the array comparison.
        video[49_999] = 7;
        server.enqueue(new MockResponse().setBody(new Buffer().write(video)));
        // One response per download, since the second download uses the same quality URL.
        server.enqueue(new MockResponse().setBody(new Buffer().write(video)));
        main.setCurrentPage("http://videos.test/page", "Clip");
        main.qualities.add(new VideoQuality(server.url("/clip.mp4").toString(), "720p"));
        Launch.click(pressDownloadButton().getButton(DialogInterface.BUTTON_POSITIVE));
        // Notification ids follow start order: 201 for the first download, 202 for the next.
        assertEquals(201, MainActivity.runningDownloads.get(0).getIndex());
        Launch.await(() -> "Download complete".equals(text(201)));
        // The file is named from the page title plus ".mp4".
        File file = new File(FileUtils.getInstance(main).getFolder(), "Clip.mp4");
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));

        main.setCurrentPage("http://videos.test/page", "Second");
        Launch.click(pressDownloadButton().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(202, MainActivity.runningDownloads.get(1).getIndex());
        Launch.await(() -> "Download complete".equals(text(202)));
    }

    @Test
    public void cancelFromTheNotificationStopsTheTaskAndDeletesThePartialFile() throws Exception {
        // 100,000 bytes at 8192 per second takes about 12 seconds, so the download is still
        // running when cancel is sent.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[100_000]))
                .throttleBody(8192, 1, TimeUnit.SECONDS));
        main.setCurrentPage("http://videos.test/page", "Slow");
        main.startDownload(server.url("/slow.mp4").toString());
        File file = new File(FileUtils.getInstance(main).getFolder(), "Slow.mp4");
        // Waiting for some bytes on disk proves a partial file exists before the cancel.
        Launch.await(() -> file.length() > 0);
        assertEquals(main.getString(R.string.cancel), notification(201).actions[0].title.toString());
        // Fires the cancel action's PendingIntent; idling the main looper lets the cancel handling
        // run before the checks.
        notification(201).actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivity.runningDownloads.isEmpty());
        assertNull(notification(201));
        assertFalse(file.exists());

        // A cancel that comes before the server answers leaves no file either.
        server.enqueue(new MockResponse().setBody("late").setHeadersDelay(500, TimeUnit.MILLISECONDS));
        main.setCurrentPage("http://videos.test/page", "Early");
        main.startDownload(server.url("/early.mp4").toString());
        // Kept here because cancelling removes the entry from runningDownloads.
        ExtractorService task = MainActivity.runningDownloads.get(0).getService();
        // The request has arrived but its headers are held for 500 ms, so the cancel lands before
        // any response.
        Launch.await(() -> server.getRequestCount() == 2);
        notification(202).actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Waiting until the task has finished ensures any late write would already show up in the
        // file check.
        Launch.await(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        assertFalse(new File(file.getParentFile(), "Early.mp4").exists());
    }
}
