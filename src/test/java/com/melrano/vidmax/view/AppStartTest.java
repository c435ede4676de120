/*
 * Follows a cold start end to end: the splash, given no ad, starts MainActivity and finishes, and
 * MainActivity built from that same intent shows its home and asks the API for more apps. The
 * server sends an empty list, so no dialog gets in the way.
 */
package com.melrano.vidmax.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.melrano.vidmax.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: the splash gets no ad, opens MainActivity, which shows its home. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensMainActivityShowingHome() throws Exception {
        MockWebServer api = new MockWebServer();
        api.enqueue(new MockResponse().setBody("{\"success\":true,\"apps\":[]}"));
        api.start();
        Launch.reset();
        // The base URL here is the server root, so the expected path below has no /api prefix.
        System.setProperty("vidmax.api.url", api.url("/").toString());

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();

        // The activity is built from the intent the splash started, so anything the splash put in
        // it reaches MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlHome).getVisibility());
        assertNotNull(main.findViewById(R.id.et_input));
        assertNotNull(((GridView) main.findViewById(R.id.gvHome)).getAdapter());
        ViewGroup tabs = main.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        assertEquals(4, tabs.getChildCount());
        // takeRequest waits for the one request the start-up sent.
        assertEquals("/moreApp?app_platform_id=2&appId=2", api.takeRequest().getPath());
        api.shutdown();
    }
}
