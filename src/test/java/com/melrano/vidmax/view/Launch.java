package com.melrano.vidmax.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melrano.vidmax.db.HistoryDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helpers: resets the app's statics, launches MainActivity, waits for background work. */
public final class Launch {

    static ActivityController<MainActivity> main() throws Exception {
        reset();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static void reset() throws Exception {
        System.setProperty("vidmax.api.url", "http://localhost:1/");
        MainActivity.homeVisible = true;
        MainActivity.runningDownloads.clear();
        MainActivity.downloadCounter = 200;
        Field instance = HistoryDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null)
            ((HistoryDatabase) instance.get(null)).close();
        instance.set(null, null);
        // FileProvider caches its roots, but each test has its own external-storage folder.
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** Idles the main looper until the condition holds, for up to 10 seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Clicks the view and runs what the click posts, such as a dialog button's listener. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views of the given type under root, in layout order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return found;
    }
}
