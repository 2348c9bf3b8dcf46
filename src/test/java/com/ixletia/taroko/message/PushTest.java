/*
 * Follows incoming Firebase pushes and beacon-driven local notifications through to the screens
 * and server changes they produce. On the push path, a RemoteMessage built from a Bundle goes to
 * the listener service, which starts GcmIntentService. runStartedService runs that service by
 * hand, and the test reads the notification it posted from the shadow NotificationManager. On the
 * beacon path, notifyAndTap gives BeaconActionManager a pokeball, takes the posted notification's
 * intent for NotificationActionIntentService and runs that service. The tests then check which
 * activity started and what the stub server stored. tap only returns the saved intent; starting
 * anything is left to the caller.
 */
package com.ixletia.taroko.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import com.cysario.taroko.beacon.BeaconActionManager;
import com.cysario.taroko.common.NotificationActionIntentService;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.cysario.taroko.common.util.SystemUtility;
import com.cysario.taroko.gcm.GcmIntentService;
import com.cysario.taroko.gcm.MyGcmListenerService;
import com.cysario.taroko.message.GroupMessageActivity;
import com.cysario.taroko.message.MessageActivity;
import com.cysario.taroko.message.MessageTextActivity;
import com.cysario.taroko.message.model.PokeBallList;
import com.cysario.taroko.product.ProductDetailActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixletia.taroko.AppHost;
import com.ixletia.taroko.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J50 push notifications and J51 pokeball action notifications (with J49's group message screen). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** A notification message as Firebase hands it to the listener service. */
    private static RemoteMessage push(String from, String body) {
        // The gcm.n. keys are where RemoteMessage reads its notification part: gcm.n.e set to 1
        // marks a notification message and gcm.n.body holds its body text.
        Bundle b = new Bundle();
        b.putString("from", from);
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.body", body);
        return new RemoteMessage(b);
    }

    private static List<Notification> posted(AppHost host) {
        // Every notification posted so far; callers take the last one as the newest.
        return shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Runs the service the app started last, as the system would. */
    private static void runStartedService(AppHost host, Class<? extends android.app.Service> type) throws Exception {
        // getNextStartedService takes the intent off the queue, so each call sees the next
        // service; null fails the first assert.
        Intent started = shadowOf(host.app).getNextStartedService();
        assertNotNull("a service starts", started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        // Building the service with the started intent passes its extras; startCommand(0, 1) calls
        // onStartCommand with no flags and start id 1.
        Robolectric.buildService(type, started).create().startCommand(0, 1);
        AppHost.settle(2);
    }

    /** Taps a notification: the system runs its content intent. */
    private static Intent tap(Notification n) throws Exception {
        // Robolectric does not send a PendingIntent; its shadow returns the intent it wraps, so
        // the test can check the target.
        PendingIntent pi = n.contentIntent;
        return shadowOf(pi).getSavedIntent();
    }

    @Test
    public void pushOpensTheMessageCentre() throws Exception {
        try (AppHost host = new AppHost(true)) {
            host.signIn();
            // A sender id rather than a topic, so this is the case that should reach the
            // notification service.
            Robolectric.buildService(MyGcmListenerService.class).create().get().onMessageReceived(push("12345", "新訊息到了"));
            runStartedService(host, GcmIntentService.class);
            // The last posted notification is the one this push produced.
            Notification n = posted(host).get(posted(host).size() - 1);
            assertEquals("新訊息到了", n.extras.getString(Notification.EXTRA_TEXT));
            Intent open = tap(n);
            assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        }
    }

    @Test
    public void topicPushesDataPushesAndDisabledPushShowNothing() throws Exception {
        try (AppHost host = new AppHost(true)) {
            host.signIn();
            MyGcmListenerService service = Robolectric.buildService(MyGcmListenerService.class).create().get();
            // Four inputs that must not start the service: a topic sender, a data-only message
            // with no gcm.n. keys, an empty body, and a push arriving after notifications are
            // switched off.
            service.onMessageReceived(push("/topics/global", "全體"));
            Bundle data = new Bundle();
            data.putString("from", "12345");
            data.putString("message", "資料");
            service.onMessageReceived(new RemoteMessage(data));
            service.onMessageReceived(push("12345", ""));
            PreferenceUtil.getInstance(host.app).setPushNotificationEnabled(false);
            service.onMessageReceived(push("12345", "關閉時"));
            // A single null check at the end covers all four, since any of them starting a service
            // would have queued an intent.
            assertNull(shadowOf(host.app).getNextStartedService());
        }
    }

    private static String action(String type, String messageId, String message) {
        // Null arguments become JSON null and others become quoted strings; values are inserted
        // without escaping, so they must not contain quotes or backslashes.
        return "{\"actionType\": \"" + type + "\", \"messageId\": " + (messageId == null ? "null" : "\"" + messageId + "\"")
                + ", \"message\": " + (message == null ? "null" : "\"" + message + "\"") + "}";
    }

    /** The beacon's localPush pokeball (as the server sends it) posts a notification carrying its action list; tapping it runs the list. */
    private static void notifyAndTap(AppHost host, String... actions) throws Exception {
        // Gson reads the pokeball from the same JSON shape the server sends: a localPush with a
        // message and the given action list.
        PokeBallList ball = new Gson().fromJson("{\"type\": \"localPush\", \"message\": \"來店通知\", \"actionList\": ["
                + String.join(",", actions) + "]}", PokeBallList.class);
        BeaconActionManager.getInstance(host.app).takeActionForBeacon(List.of(ball));
        // Read with no settle before it, so the notification is expected to be posted by the time
        // takeActionForBeacon returns.
        Notification n = posted(host).get(posted(host).size() - 1);
        assertEquals("來店通知", n.extras.getString(Notification.EXTRA_TEXT));
        // The notification's intent targets the action service, not an activity, so it is run here
        // as the system would run it.
        Intent service = tap(n);
        assertEquals(NotificationActionIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(NotificationActionIntentService.class, service).create().startCommand(0, 1);
        AppHost.settle(3);
    }

    @Test
    public void pokeballNotificationOpensTheGroupMessage() throws Exception {
        try (AppHost host = new AppHost(true)) {
            host.signIn();
            for (int id : new int[] {100, 101}) {
                // Two device messages share the group value "100"; message 101 has the later send
                // time, so it should list first.
                JsonObject m = JsonParser.parseString("{\"pokeballList\": [], \"removed\": false, \"isRead\": \"False\", \"isInApp\": false,"
                        + " \"sendTime\": \"" + (id == 100 ? "20261101" : "20261210") + " 120000 +0800\", \"group\": \"100\"}").getAsJsonObject();
                m.addProperty("id", id);
                m.addProperty("identifierCode", SystemUtility.getDeviceId());
                m.addProperty("subject", "群組" + id);
                m.addProperty("content", "內容" + id);
                host.server.state().getAsJsonArray("deviceMessages").add(m);
            }
            // The group-message action names message 100 as its messageId.
            notifyAndTap(host, action(BeaconActionManager.TYPE.GROUP_MESSAGE, "100", null));
            Intent group = shadowOf(host.app).getNextStartedActivity();
            assertEquals(GroupMessageActivity.class.getName(), group.getComponent().getClassName());
            GroupMessageActivity g = Robolectric.buildActivity(GroupMessageActivity.class, group).setup().get();
            AppHost.settle(3);
            androidx.recyclerview.widget.RecyclerView list = g.findViewById(R.id.recycler_view);
            assertEquals(2, list.getAdapter().getItemCount());
            // OR-ing the size with the EXACTLY mode bits gives the same spec makeMeasureSpec
            // builds for these sizes, so the list can be laid out and its rows bound.
            list.measure(1080 | android.view.View.MeasureSpec.EXACTLY, 1920 | android.view.View.MeasureSpec.EXACTLY);
            list.layout(0, 0, 1080, 1920);
            assertEquals("newest first", "群組101", ((TextView) list.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
            list.getChildAt(0).findViewById(R.id.rlayout_message).performClick();
            AppHost.settle(2);
            // Index 1 is message 101, the second one added; tapping its row stored it as read.
            assertEquals("True", host.server.state().getAsJsonArray("deviceMessages").get(1).getAsJsonObject().get("isRead").getAsString());
            Intent text = shadowOf(host.app).getNextStartedActivity();
            assertEquals(MessageTextActivity.class.getName(), text.getComponent().getClassName());
            // The text screen shows the subject and content of message 101.
            MessageTextActivity t = Robolectric.buildActivity(MessageTextActivity.class, text).setup().get();
            assertEquals("群組101", ((TextView) t.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals("內容101", ((TextView) t.findViewById(R.id.tvContent)).getText().toString());
            // back to the message centre
            g.findViewById(R.id.button_back_to_message_center).performClick();
            assertEquals(MessageActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void pokeballNotificationMarksReadAndPromotionOpensTheProduct() throws Exception {
        try (AppHost host = new AppHost(true)) {
            host.signIn();
            // Message 5 is seeded directly, and m is kept so its isRead can be checked after the
            // actions run.
            JsonObject m = JsonParser.parseString("{\"id\": 5, \"pokeballList\": [], \"removed\": false, \"isRead\": \"False\", \"isInApp\": false,"
                    + " \"sendTime\": \"20261210 120000 +0800\", \"subject\": \"s\", \"content\": \"c\"}").getAsJsonObject();
            m.addProperty("identifierCode", SystemUtility.getDeviceId());
            host.server.state().getAsJsonArray("deviceMessages").add(m);
            // Two actions run in order: mark message 5 read, then a local push whose message
            // carries the product id.
            notifyAndTap(host, action(BeaconActionManager.TYPE.MARK_MESSAGE_READ, "5", null), action(BeaconActionManager.TYPE.LOCAL_PUSH, null, "BID0001"));
            // Running the actions also starts the startup activity.
            assertEquals("the app opens", com.ixletia.taroko.StartupActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
            assertEquals("ReadMessage", "True", m.get("isRead").getAsString());
            // The second action posted another notification; its intent opens the product detail
            // with the id as the bid extra.
            Intent product = tap(posted(host).get(posted(host).size() - 1));
            assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
            assertEquals("BID0001", product.getStringExtra("bid"));
        }
    }
}
