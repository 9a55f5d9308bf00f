package com.fenratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.PortalServer;
import storage.SharedPreferenceUtil;
import utils.K;

/**
 * Runs the app under Robolectric against the stub portal on this machine, started once with a
 * copy of its data file that tests may edit.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static Path data;
    static PortalServer server;

    @Before
    public void startPortalAndResetPreferences() throws Exception {
        if (server == null) {
            data = Files.createTempFile("portal-data", ".json");
            Files.copy(Paths.get("stubs/portal-data.json"), data, StandardCopyOption.REPLACE_EXISTING);
            server = PortalServer.start(8765, data);
        }
        // SharedPreferenceUtil keeps the first context it was given; each test has a new one.
        for (String name : new String[]{"sharedPreferences", "editor"}) {
            Field field = SharedPreferenceUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        SharedPreferenceUtil.init(RuntimeEnvironment.getApplication());
    }

    /** Stores what a registered user has, as Registration and Splash leave it. */
    static void signIn() {
        SharedPreferenceUtil.putValue(K.FontStyle, K.Normal);
        SharedPreferenceUtil.putValue(K.MobileNo, "5550100001");
    }

    static HomeActivity home() {
        signIn();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Edits the portal's data file; the server reads it again on the next request. */
    static void editData(String from, String to) throws IOException {
        String text = new String(Files.readAllBytes(data), "UTF-8");
        if (!text.contains(from))
            fail("data file lacks " + from);
        Files.write(data, text.replace(from, to).getBytes("UTF-8"));
        data.toFile().setLastModified(System.currentTimeMillis() + 2000);
    }

    /** Runs the main looper until the portal's answers have arrived and cond holds. */
    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out waiting");
            Thread.sleep(20);
        }
    }

    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the screen that from has just started, with the intent it used. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
