/*
 * Checks the splash's launch path under Robolectric: StartupActivity asks the server for the
 * latest app version and either starts the guide or stops at a forced update alert. The static
 * launch helper builds the splash from a launcher intent and polls the started-activity list, and
 * HomeMenuTest and MemberLoginTest reuse it. Each test sets the server's version answer, or the
 * backend address, before launching. The per-test AppHost is closed after each test.
 */
package com.ixletia.taroko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import com.google.gson.JsonNull;
import com.ixletia.taroko.guide.GuideActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J1: the splash asks the server for the latest version and goes on to the guide unless an update is forced. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private AppHost host;

    @After
    public void tearDown() {
        host.close();
    }

    /** Starts StartupActivity from the launcher intent and waits for the splash to finish; returns the next screen. */
    static Intent launch(AppHost host) throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(host.app, StartupActivity.class.getName());
        Robolectric.buildActivity(StartupActivity.class, launcher).setup();
        // Up to eight settle rounds, checking after each one whether the splash has started its
        // next screen. A splash that stops, for example at the update alert, uses up all rounds
        // and gives null.
        for (int i = 0; i < 8; i++) {
            AppHost.settle(1);
            Intent next = shadowOf(host.app).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    private static void assertGuide(Intent next) {
        assertNotNull("the splash opens the next screen", next);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void sameVersionGoesOnToGuide() throws Exception {
        host = new AppHost(true);
        assertGuide(launch(host));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerForcedVersionStopsAtUpdateAlert() throws Exception {
        host = new AppHost(true);
        // A version string newer than the app's makes the server answer with a forced update, so
        // nothing starts and the alert quotes that version.
        host.server.state().getAsJsonObject("app").addProperty("androidVersion", "2.6.0");
        assertNull(launch(host));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the forced update alert shows", alert);
        assertTrue(alert.isShowing());
        assertTrue(shadowOf(alert).getMessage().toString().contains("2.6.0"));
    }

    @Test
    public void noServerGoesOn() throws Exception {
        // Points the backend at a local port where no server is expected to answer, before the
        // host is built. The finally block clears the property so other tests use the normal
        // address.
        System.setProperty("taroko.backend", "http://127.0.0.1:9");
        try {
            host = new AppHost(false);
            assertGuide(launch(host));
        } finally {
            System.clearProperty("taroko.backend");
        }
    }

    @Test
    public void badVersionAnswerGoesOn() throws Exception {
        host = new AppHost(true);
        // With no version on record the server answers the launch message with a system error code.
        host.server.state().getAsJsonObject("app").add("androidVersion", JsonNull.INSTANCE);
        assertGuide(launch(host));
    }
}
