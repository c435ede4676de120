/*
 * Exercises MainActivity's browser under Robolectric. Each test starts a local MockWebServer and
 * launches the activity through Launch.main, which first clears the static state left by earlier
 * tests. It then acts on the address bar, buttons, web clients or lifecycle, and waits with
 * Launch.await until the WebView's shadow reports the expected last loaded URL. The server's
 * queued answers decide whether a typed address is loaded as given or becomes a Google search.
 * offline() removes the active network, and after that the tests expect addresses to end in
 * searches and YouTube pages to raise a warning dialog.
 */
package com.melrano.vidmax.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.melrano.vidmax.R;
import com.melrano.vidmax.db.HistoryDatabase;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The browser of MainActivity; the test plays the WebView's part through its clients. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    /**
     * Serves one queued response per request, in queue order; started before launch in setUp and
     * shut down after each test.
     */
    private final MockWebServer site = new MockWebServer();
    /**
     * Kept so tests can pause and resume the same activity that field activity refers to.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView web;

    @Before
    public void setUp() throws Exception {
        // Started before the activity is built so getPort is valid when addresses are composed.
        site.start();
        // Launch.main resets homeVisible, the running downloads, the cached HistoryDatabase and
        // the FileProvider roots before building the activity.
        controller = Launch.main();
        activity = controller.get();
        web = activity.findViewById(R.id.wv_home);
    }

    @After
    public void tearDown() throws Exception {
        site.shutdown();
    }

    /**
     * The URL last passed to the WebView's load methods as the shadow records it; it is null when
     * nothing was loaded, as the start-up test asserts.
     */
    private String loaded() {
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Clears the active network info, so connectivity checks see no network for the rest of the
     * test.
     */
    private void offline() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void addressBarLoadsAnsweringAddressElseSearchesAndWarnsOnYoutube() throws Exception {
        // The queued answers serve the address checks in request order; the 404, the dropped
        // connection and the later silent answer are all expected to end in a search.
        site.enqueue(new MockResponse().setResponseCode(200));
        site.enqueue(new MockResponse().setResponseCode(404));
        site.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        TextView bar = activity.findViewById(R.id.et_input);
        // A touch-down at (1,1) on the bar comes before the focusability check.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(bar.isFocusable());

        String address = "localhost:" + site.getPort() + "/page";
        bar.setText(address);
        bar.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Submitting an address is expected to hide the home panel rlHome.
        assertEquals(View.GONE, activity.findViewById(R.id.rlHome).getVisibility());
        Launch.await(() -> ("http://" + address).equals(loaded()));

        bar.setText("localhost:" + site.getPort() + "/missing");
        // The action_load menu item submits the bar the same way as the keyboard's Done action.
        shadowOf(activity).clickMenuItem(R.id.action_load);
        // A failed address becomes a search with ':' sent as %3A and '/' as %2F, e.g.
        // "q=localhost%3A8080%2Fmissing".
        Launch.await(() -> ("https://google.com/search?q=localhost%3A" + site.getPort() + "%2Fmissing").equals(loaded()));

        // NO_RESPONSE keeps the connection open without answering; the search must still appear
        // within await's ten seconds.
        site.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        bar.setText("localhost:" + site.getPort() + "/silent");
        bar.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Launch.await(() -> ("https://google.com/search?q=localhost%3A" + site.getPort() + "%2Fsilent").equals(loaded()));

        offline();
        bar.setText("youtube.com/watch");
        bar.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals(activity.getString(R.string.youtube_warning),
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        Launch.await(() -> "https://google.com/search?q=https%3A%2F%2Fgoogle.com".equals(loaded()));
    }

    @Test
    public void siteShortcutsLoadTheirSites() throws Exception {
        // With no network, each shortcut's site is expected to turn into a search, as the expected
        // URL below shows.
        offline();
        // buttons and sites are parallel arrays matched by index.
        int[] buttons = {R.id.vimeobutt, R.id.dailymotionbutt, R.id.fbbutt, R.id.instabutt, R.id.liveleakbutt};
        String[] sites = {"https://vimeo.com", "https://dailymotion.com", "https://m.facebook.com",
                "https://instagram.com", "https://liveleak.com"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            String expected = "https://google.com/search?q=" + sites[i].replace(":", "%3A").replace("/", "%2F");
            Launch.await(() -> expected.equals(loaded()));
        }
    }

    @Test
    public void pasteFillsTheFieldWithPlainTextOnlyAndGoLoadsIt() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        TextView field = activity.findViewById(R.id.urledittext);
        // An HTML clip is expected to leave the field empty; only plain text is pasted.
        clipboard.setPrimaryClip(ClipData.newHtmlText("html", "x", "<b>x</b>"));
        activity.findViewById(R.id.pastebutton).performClick();
        assertEquals("", field.getText().toString());

        clipboard.setPrimaryClip(ClipData.newPlainText("url", "localhost:" + site.getPort() + "/v"));
        activity.findViewById(R.id.pastebutton).performClick();
        assertEquals("localhost:" + site.getPort() + "/v", field.getText().toString());

        // Answers the check made when gobutt loads the pasted address.
        site.enqueue(new MockResponse().setResponseCode(200));
        activity.findViewById(R.id.gobutt).performClick();
        Launch.await(() -> ("http://localhost:" + site.getPort() + "/v").equals(loaded()));

        // The clip claims text/plain but its item has no text, which must produce the error toast.
        clipboard.setPrimaryClip(new ClipData("none", new String[]{"text/plain"}, new ClipData.Item((CharSequence) null)));
        activity.findViewById(R.id.pastebutton).performClick();
        assertEquals("Something went wrong paste URL manually", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageCallbacksTrackThePageAndRecordHistoryWhileEnabled() throws Exception {
        // Each callback updates something different: onPageStarted and onPageCommitVisible set the
        // bar, doUpdateVisitedHistory sets currentUrl, and onPageFinished records history.
        BrowserWebViewClient client = (BrowserWebViewClient) shadowOf(web).getWebViewClient();
        TextView bar = activity.findViewById(R.id.et_input);
        client.onPageStarted(web, "http://a.test/1", null);
        assertEquals("http://a.test/1", bar.getText().toString());
        client.doUpdateVisitedHistory(web, "http://a.test/2", false);
        assertEquals("http://a.test/2", activity.currentUrl);
        client.onPageCommitVisible(web, "http://a.test/3");
        assertEquals("http://a.test/3", bar.getText().toString());
        client.onPageFinished(web, "http://a.test/4");
        assertEquals("http://a.test/4", HistoryDatabase.getInstance(activity).getHistory().get(0).getUrl());

        // Turning history saving off only takes effect after pause and resume, so the test relies
        // on resume reading the preference again.
        activity.getSharedPreferences("video_downloader_settings", Context.MODE_PRIVATE).edit()
                .putInt("settings_save_history", 0).commit();
        controller.pause().resume();
        client.onPageFinished(web, "http://a.test/5");
        assertEquals(1, HistoryDatabase.getInstance(activity).getHistory().size());

        // frameLayout is the loading overlay: shouldOverrideUrlLoading shows it, progress 40 keeps
        // it, and 100 hides it.
        View loading = activity.findViewById(R.id.frameLayout);
        client.shouldOverrideUrlLoading(web, "http://a.test/6");
        assertEquals(View.VISIBLE, loading.getVisibility());
        ProgressWebChromeClient chrome = (ProgressWebChromeClient) shadowOf(web).getWebChromeClient();
        chrome.onProgressChanged(web, 40);
        assertEquals(40, activity.progressBar.getProgress());
        assertEquals(View.VISIBLE, loading.getVisibility());
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, loading.getVisibility());

        // With no network, starting a YouTube page is expected to show the warning dialog.
        offline();
        client.onPageStarted(web, "https://www.youtube.com/watch?v=1", null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void startUpPageFollowsTheSetting() throws Exception {
        // One 200 answer for each of the two start-up loads below.
        site.enqueue(new MockResponse().setResponseCode(200));
        site.enqueue(new MockResponse().setResponseCode(200));
        String home = "http://localhost:" + site.getPort() + "/home";
        String last = "http://localhost:" + site.getPort() + "/last";
        activity.getSharedPreferences("video_downloader_settings", Context.MODE_PRIVATE).edit()
                .putString("settings_home_page_url", home).putInt("settings_start_up_page", 1).commit();
        // A new activity reads start-up page 1, so it loads settings_home_page_url.
        MainActivity one = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launch.await(() -> home.equals(shadowOf((WebView) one.findViewById(R.id.wv_home)).getLastLoadedUrl()));

        activity.currentUrl = last;
        // Pausing the first activity is what saves currentUrl as the last page, which start-up
        // page 2 then loads.
        controller.pause();
        activity.getSharedPreferences("video_downloader_settings", Context.MODE_PRIVATE).edit()
                .putInt("settings_start_up_page", 2).commit();
        MainActivity two = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launch.await(() -> last.equals(shadowOf((WebView) two.findViewById(R.id.wv_home)).getLastLoadedUrl()));

        activity.getSharedPreferences("video_downloader_settings", Context.MODE_PRIVATE).edit()
                .putInt("settings_start_up_page", 0).commit();
        // Start-up page 0 with no network: the home panel stays, nothing loads and internet_error
        // is toasted.
        offline();
        MainActivity zero = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, zero.findViewById(R.id.rlHome).getVisibility());
        assertNull(shadowOf((WebView) zero.findViewById(R.id.wv_home)).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesFromHomeAndStepsBackInsideAPage() throws Exception {
        // homeVisible is static and shared by every activity instance; Launch.reset sets it back
        // to true.
        shadowOf(web).setCanGoBack(true);
        MainActivity.homeVisible = false;
        activity.onBackPressed();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Back and the toolbar's home item each call goBack once while a page is shown, giving 2.
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        MainActivity.homeVisible = true;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storagePermissionIsRequestedAndARefusalCloses() {
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1 with a denied storage permission is expected to finish the activity.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pausingOnYoutubeSwitchesToMobileSiteAndResumeReturns() {
        // Both the WebView load and currentUrl are set, so pause sees a YouTube page, switches to
        // the mobile site and resume reloads the watch page.
        web.loadUrl("https://www.youtube.com/watch?v=2");
        activity.currentUrl = "https://www.youtube.com/watch?v=2";
        controller.pause();
        assertEquals("https://m.youtube.com", loaded());
        controller.resume();
        assertEquals("https://www.youtube.com/watch?v=2", loaded());
    }
}
