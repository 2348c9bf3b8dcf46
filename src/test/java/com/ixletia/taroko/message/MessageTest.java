/*
 * Drives the message centre screen against the stub server that AppHost runs, with all state kept
 * in that server's JSON, which the tests both seed and inspect. Each test signs in, appends device
 * messages to the server's state, and opens the centre by tapping the home screen's notice icon.
 * It then clicks rows and buttons and asserts on the list and on the flags the server stored.
 * AppHost.settle follows each action that reaches the server, so the background calls finish
 * before the asserts read state. Steps within a test build on one another: later taps rely on the
 * read and deleted flags set by earlier ones.
 */
package com.ixletia.taroko.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cysario.taroko.CysarioMainActivity;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.cysario.taroko.common.util.SystemUtility;
import com.cysario.taroko.network.AccessToken;
import com.daimajia.swipe.SwipeLayout;
import com.cysario.taroko.message.MessageActivity;
import com.cysario.taroko.message.MessageTextActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixletia.taroko.AppHost;
import com.ixletia.taroko.R;
import com.ixletia.taroko.WebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J48 message centre and J49 message text / group message, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /** Adds a collection message for this device to the server. */
    private static JsonObject deviceMessage(AppHost host, int id, String subject, boolean inApp) {
        // Template fields shared by every seeded device message; read state is kept as the strings
        // "False" and "True", not as a boolean, which is why the asserts read isRead with
        // getAsString.
        JsonObject m = JsonParser.parseString("{\"pokeballList\": [], \"removed\": false, \"isRead\": \"False\","
                + " \"sendTime\": \"20261210 120000 +0800\", \"content\": \"內容\"}").getAsJsonObject();
        m.addProperty("id", id);
        // Ties the message to the id the app reports for this device.
        m.addProperty("identifierCode", SystemUtility.getDeviceId());
        m.addProperty("subject", subject);
        m.addProperty("isInApp", inApp);
        // The returned object is the same element stored in the array, so changing it changes what
        // the server will return next.
        host.server.state().getAsJsonArray("deviceMessages").add(m);
        return m;
    }

    private static JsonObject utk(AppHost host, int i) {
        // Message i of the first member's inbox in server state; signIn is assumed to have created
        // that member with a messages array, otherwise the get throws.
        return host.server.state().getAsJsonArray("members").get(0).getAsJsonObject().getAsJsonArray("messages").get(i).getAsJsonObject();
    }

    private static MessageActivity open(AppHost host) throws Exception {
        // The home screen is set up and settled so its startup requests finish before its icon is
        // tapped.
        CysarioMainActivity home = Robolectric.buildActivity(CysarioMainActivity.class).setup().get();
        AppHost.settle(3);
        // Clears the activities queued during startup, so the next getNextStartedActivity returns
        // the one started by the notice tap.
        shadowOf(host.app).clearNextStartedActivities();
        home.findViewById(R.id.ivNotice).performClick();
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent so any extras the home screen set reach the message
        // centre.
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, next).setup().get();
        AppHost.settle(3);
        return activity;
    }

    /** The row views of the list, laid out. */
    private static View row(MessageActivity a, int i) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The list is measured exactly at 1080 by 1920 and laid out by hand so the RecyclerView
        // binds its child views; it is re-run on every call so rows reflect the latest refresh,
        // and getChildAt returns null for an index past the bound rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void messageCentreMergesServerAndDeviceMessages() throws Exception {
        try (AppHost host = new AppHost(true)) {
            host.signIn();
            deviceMessage(host, 7, "來店禮", false);
            deviceMessage(host, 8, "訂單通知", true);
            MessageActivity a = open(host);
            RecyclerView list = a.findViewById(R.id.recycler_view);
            // Two rows: the inbox message that signIn provides plus device message 7; message 8 is
            // in-app and is left to the orders tab.
            assertEquals("the events tab shows the inbox and the device's non-in-app message", 2, list.getAdapter().getItemCount());
            View first = row(a, 0);
            assertEquals("newest first", "來店禮", title(first));
            // A visible img_read marks the row as unread.
            assertEquals(View.VISIBLE, first.findViewById(R.id.img_read).getVisibility());
            // tapping an unread device message marks it read on the server, then shows its text
            first.findViewById(R.id.rlayout_message).performClick();
            AppHost.settle(2);
            Intent text = shadowOf(host.app).getNextStartedActivity();
            assertEquals(MessageTextActivity.class.getName(), text.getComponent().getClassName());
            assertEquals("來店禮", text.getStringExtra("msgSubject"));
            // The tap wrote the string "True" to the first device message on the server.
            assertEquals("True", host.server.state().getAsJsonArray("deviceMessages").get(0).getAsJsonObject().get("isRead").getAsString());
            // The row is fetched again because the tap rebinds the list.
            assertEquals(View.INVISIBLE, row(a, 0).findViewById(R.id.img_read).getVisibility());
            // tapping the unread inbox message goes through MarkMessagesAsRead
            row(a, 1).findViewById(R.id.rlayout_message).performClick();
            AppHost.settle(2);
            assertTrue(utk(host, 0).get("read").getAsBoolean());
            Intent web = shadowOf(host.app).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            // The inbox message's action opens a web page at the stub server's welcome path.
            assertEquals(host.server.baseUrl() + "/web/welcome", web.getStringExtra("url"));
            // an inbox text message shows its title and text
            utk(host, 0).addProperty("actionType", "pureText");
            JsonObject device = host.server.state().getAsJsonArray("deviceMessages").get(0).getAsJsonObject();
            device.addProperty("isRead", "False");
            a.onRefresh();
            AppHost.settle(2);
            row(a, 1).findViewById(R.id.rlayout_message).performClick();
            // No settle comes between the click and this read, so the text screen is expected to
            // start from the click itself.
            assertEquals("感謝您加入會員", shadowOf(host.app).getNextStartedActivity().getStringExtra("msgContent"));
            // the device message selected beside the inbox one: read and deleted through the collection alone,
            // with no message re-opened and no other row dropped
            a.findViewById(R.id.rlayout_btn_right).performClick();
            row(a, 0).findViewById(R.id.rlayout_message).performClick();
            a.findViewById(R.id.btn_read).performClick();
            AppHost.settle(2);
            assertEquals("True", device.get("isRead").getAsString());
            // Null shows that neither the selection tap nor the read button started any screen.
            assertNull(shadowOf(host.app).getNextStartedActivity());
            // Edit mode was left after the read, so it is entered again and the row selected once
            // more before deleting.
            a.findViewById(R.id.rlayout_btn_right).performClick();
            row(a, 0).findViewById(R.id.rlayout_message).performClick();
            a.findViewById(R.id.btn_del).performClick();
            ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.settle(2);
            assertTrue(device.get("removed").getAsBoolean());
            // Only the inbox message remains, so the list shrank by exactly the one selected row.
            assertEquals(1, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            assertEquals("歡迎使用", title(row(a, 0)));
        }
    }

    @Test
    public void editModeSelectsAllMarksReadAndDeletes() throws Exception {
        try (AppHost host = new AppHost(true)) {
            host.signIn();
            deviceMessage(host, 7, "來店禮", false);
            MessageActivity a = open(host);
            a.findViewById(R.id.rlayout_btn_right).performClick();
            assertEquals(View.VISIBLE, a.findViewById(R.id.fl_buttons).getVisibility());
            // With nothing selected the read button is disabled.
            assertFalse(a.findViewById(R.id.btn_read).isEnabled());
            a.findViewById(R.id.btn_sel).performClick();
            // After select-all, btn_sel's label switches to the cancel-all text.
            assertEquals(a.getString(R.string.cancel_all), ((TextView) a.findViewById(R.id.btn_sel)).getText().toString());
            a.findViewById(R.id.btn_read).performClick();
            AppHost.settle(2);
            // One read click covers both kinds of message: the member's inbox flag and the device
            // collection's isRead string.
            assertTrue("MarkMessagesAsRead", utk(host, 0).get("read").getAsBoolean());
            assertEquals("ReadMessages", "True", host.server.state().getAsJsonArray("deviceMessages").get(0).getAsJsonObject().get("isRead").getAsString());
            assertEquals("the edit mode ends", View.GONE, a.findViewById(R.id.fl_buttons).getVisibility());
            // delete both after a confirm
            a.findViewById(R.id.rlayout_btn_right).performClick();
            a.findViewById(R.id.btn_sel).performClick();
            a.findViewById(R.id.btn_del).performClick();
            android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.settle(2);
            assertTrue("DeleteMessages", utk(host, 0).get("deleted").getAsBoolean());
            assertTrue("RemoveMessage", host.server.state().getAsJsonArray("deviceMessages").get(0).getAsJsonObject().get("removed").getAsBoolean());
            // Both the inbox and the device row are gone.
            assertEquals(0, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        }
    }

    @Test
    public void swipedRowDeletesItsMessage() throws Exception {
        try (AppHost host = new AppHost(true)) {
            host.signIn();
            deviceMessage(host, 7, "來店禮", false);
            MessageActivity a = open(host);
            // Row 1 is the inbox message, since the device message is listed first.
            SwipeLayout swipe = row(a, 1).findViewById(R.id.slSwipe);
            long t = android.os.SystemClock.uptimeMillis();
            // A leftward drag from x 900 to 500 over 100 ms, with y drifting by only 2 pixels;
            // every event shares the down time t, so they form one gesture.
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 20, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 700, 21, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, 500, 22, 0));
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 22, 0));
            // Runs the callbacks queued by the gesture so the layout can finish opening.
            ShadowLooper.idleMainLooper();
            assertTrue("the row swipes open on its delete button", swipe.isOpen());
            // The trash button deletes without a confirm dialog; nothing is clicked in between.
            row(a, 1).findViewById(R.id.tvTrash).performClick();
            AppHost.settle(2);
            assertTrue("the inbox message goes", utk(host, 0).get("deleted").getAsBoolean());
            // With the inbox row gone the device message is row 0; performClick fires its trash
            // button even though that row was never swiped open.
            row(a, 0).findViewById(R.id.tvTrash).performClick();
            AppHost.settle(2);
            assertTrue("the device message goes", host.server.state().getAsJsonArray("deviceMessages").get(0).getAsJsonObject().get("removed").getAsBoolean());
            assertEquals(0, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            // a new visit shows nothing
            assertEquals(0, ((RecyclerView) open(host).findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        }
    }

    @Test
    public void inAppMessagesShowOnTheOrdersTab() throws Exception {
        try (AppHost host = new AppHost(true)) {
            host.signIn();
            deviceMessage(host, 7, "來店禮", false);
            deviceMessage(host, 8, "訂單通知", true);
            MessageActivity a = open(host);
            // Switching to the orders tab triggers a load, settled before counting.
            a.findViewById(R.id.rb_orders).performClick();
            AppHost.settle(2);
            // Only in-app message 8 shows; the inbox message and non-in-app message 7 do not.
            assertEquals(1, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            assertEquals("訂單通知", title(row(a, 0)));
        }
    }

    @Test
    public void staleTokenIsRenewedAndTheCollectionLoads() throws Exception {
        try (AppHost host = new AppHost(true)) {
            host.signIn();
            deviceMessage(host, 7, "來店禮", false);
            // Stores a token whose value is "stale" with an expiry one hour ahead (3 600 000 ms),
            // so its expiry time alone does not mark it as old.
            PreferenceUtil.getInstance(host.app).setAccessToken(new AccessToken("stale", "Bearer", System.currentTimeMillis() + 3600_000L));
            MessageActivity a = open(host);
            // Two rows show the collection loaded despite the stored token.
            assertEquals(2, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            assertNotNull(PreferenceUtil.getInstance(host.app).getAccessToken().getAccessToken());
            // The stored token was replaced by a different, non-null value.
            assertFalse("stale".equals(PreferenceUtil.getInstance(host.app).getAccessToken().getAccessToken()));
        }
    }
}
