/*
 * Drives SplashActivity and MainActivity under Robolectric, where ads do not fill, and checks
 * which activity or link each path starts. The started helper pops the next recorded start, so
 * each assertion sees only what the action before it launched. The more-apps tests point the API
 * at a MockWebServer through the vidmax.api.url property.
 */
package com.melrano.vidmax.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.gms.ads.AdRequest;
import com.melrano.vidmax.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Splash, the no-ad paths, the more-apps dialog, sharing and the store links. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndLinksTest {

    /**
     * Returns the class name for an explicit intent, the data string for an implicit one, or null
     * when nothing was started.
     */
    private static String started(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    @Test
    public void splashIsFullScreenAndOpensMainOnNoFillTimerOrReturn() throws Exception {
        Launch.reset();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Running queued main-thread work lets the ad load end without a fill, after which the
        // splash starts MainActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), started(splash));

        // The timer path: running the task directly marks the ad dismissed and starts MainActivity
        // again.
        new SplashTimerTask(splash).run();
        assertTrue(splash.adDismissed);
        assertEquals(MainActivity.class.getName(), started(splash));
        splash.adInterstitial.loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started(splash));

        // Coming back to the splash, a pause then a resume, opens MainActivity once more.
        controller.pause().resume();
        assertEquals(MainActivity.class.getName(), started(splash));
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutInterstitialDownloadsOpenDirectlyAndClosingOneOpensThem() throws Exception {
        MainActivity main = Launch.main().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no ad loaded, the my_template view stays GONE.
        assertEquals(View.GONE, main.findViewById(R.id.my_template).getVisibility());
        shadowOf(main).clearNextStartedActivities();
        // No interstitial is loaded, so the download row opens DownloadActivity at once; tab 1 and
        // a closed interstitial lead to the same screen.
        main.findViewById(R.id.llDownload).performClick();
        assertEquals(DownloadActivity.class.getName(), started(main));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        assertEquals(DownloadActivity.class.getName(), started(main));
        new InterstitialAdListener(main).onAdClosed();
        assertEquals(DownloadActivity.class.getName(), started(main));
    }

    /**
     * Each call needs a fresh server: it queues one reply, starts the server and sets
     * vidmax.api.url before the activity is built, since MainActivity sends its more-apps request
     * on creation.
     */
    private MainActivity mainWithApps(MockWebServer api, String reply) throws Exception {
        api.enqueue(new MockResponse().setBody(reply));
        api.start();
        Launch.reset();
        System.setProperty("vidmax.api.url", api.url("/api/").toString());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void moreAppsShowsTheFirstAppWhoseOpenViewsItsLink() throws Exception {
        MockWebServer api = new MockWebServer();
        // Two apps are sent, but only the first, id 7, may reach the dialog.
        MainActivity main = mainWithApps(api, "{\"success\":true,\"apps\":[{\"id\":7,\"title_of_ad\":\"Try Foo\","
                + "\"link\":\"https://apps.test/foo\"},{\"title_of_ad\":\"Bar\",\"link\":\"https://apps.test/bar\"}]}");
        RecordedRequest request = api.takeRequest();
        // The request path carries the fixed query, and the X-App-Package header carries the
        // package name.
        assertEquals("/api/moreApp?app_platform_id=2&appId=2", request.getPath());
        assertEquals("com.melrano.vidmax", request.getHeader("X-App-Package"));
        // The reply arrives off the UI thread and the dialog is posted back, so the test waits for
        // it instead of asserting at once.
        Launch.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // As the code stands, the title view shows the app's link and the message view shows its
        // title.
        assertEquals("https://apps.test/foo", ((TextView) dialog.findViewById(R.id.tv_ad_title)).getText().toString());
        assertEquals("Try Foo", ((TextView) dialog.findViewById(R.id.tv_ad_msg)).getText().toString());
        shadowOf(main).clearNextStartedActivities();
        dialog.findViewById(R.id.btn_open).performClick();
        assertEquals("https://apps.test/foo", started(main));
        assertFalse(dialog.isShowing());
        api.shutdown();
    }

    @Test
    public void moreAppsShowsNothingForAnEmptyListOrAnError() throws Exception {
        // An empty list and a body that is not JSON must both end without any dialog.
        for (String reply : new String[]{"{\"success\":true,\"apps\":[]}", "not json"}) {
            MockWebServer api = new MockWebServer();
            mainWithApps(api, reply);
            api.takeRequest();
            // The sleep gives the reply time to arrive before queued UI work is run, so a late
            // dialog would still be caught.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowDialog.getLatestDialog());
            api.shutdown();
        }
    }

    @Test
    public void inviteSharesTheStoreLinkAndStoreLinksFallBackToTheWeb() throws Exception {
        MainActivity main = Launch.main().get();
        shadowOf(main).clearNextStartedActivities();
        // The share intent sits inside a chooser as EXTRA_INTENT, with the web store link as its
        // text.
        shadowOf(main).clickMenuItem(R.id.action_invite);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.melrano.vidmax",
                share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(main).clickMenuItem(R.id.action_home);
        assertEquals("market://details?id=com.melrano.vidmax", started(main));
        main.findViewById(R.id.llRate).performClick();
        assertEquals("market://details?id=com.melrano.vidmax", started(main));
        shadowOf(main).clickMenuItem(R.id.action_more);
        assertEquals("market://developer?id=sampledev", started(main));

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.test";
        browser.activityInfo.name = "Browser";
        for (String page : new String[]{"https://play.google.com/store/apps/details?id=com.melrano.vidmax",
                "https://play.google.com/store/apps/developer?id=sampledev"})
            shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(main.getApplication()).checkActivities(true);
        main.findViewById(R.id.llRate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.melrano.vidmax", started(main));
        shadowOf(main).clickMenuItem(R.id.action_more);
        assertEquals("https://play.google.com/store/apps/developer?id=sampledev", started(main));
    }
}
