/*
 * Drives the parking screens end to end under Robolectric. Each test signs in through a fresh
 * AppHost and places a GPS fix near the Xinyi store. Some tests first write a parking session into
 * the server state with parked(), and then parking() reaches ParkingServiceActivity through the
 * parking deeplink. The tests check the garage list order and free spaces, the scan tab for an
 * expired card, and a parked car's entry time, photo, floor and space. They also cover the payment
 * tutorial pager and the leave-time alarm set when the member card opens. Every server-state edit
 * is made before parking() builds the screen.
 */
package com.ixletia.taroko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.cysario.taroko.CysarioMainActivity;
import com.cysario.taroko.DeeplinkTool;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixletia.taroko.member.MemberCardFragment;
import com.ixletia.taroko.parking.ParkingCameraActivity;
import com.ixletia.taroko.parking.ParkingListFragment;
import com.ixletia.taroko.parking.ParkingServiceActivity;
import com.ixletia.taroko.parking.newparking.CarCameraFragment;
import com.ixletia.taroko.parking.newparking.PayLearnFragment;
import com.ixletia.taroko.parking.newparking.PrefParking;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/** J41 garages and free spaces, J42 my parking spot, J43 payment tutorial, J44 leave-time reminder. */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {

    /**
     * Holds the app, the fake server state and sign-in for one test; closed in tearDown.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        host.signIn();
        // The phone's last fix is beside the Xinyi store.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.0330);
        here.setLongitude(121.5654);
        here.setAccuracy(10f);
        LocationManager lm = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled before the fix is simulated, so the fix counts as the GPS
        // provider's location. The garage list's distance field is asserted against this fix.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
    }

    @After
    public void tearDown() {
        // Clears the link queued by parking() so it does not carry into the next test.
        DeeplinkTool.Companion.removeDeeplinkData();
        host.close();
    }

    /** The member's car parked in the Xinyi garage (minutes ago, paid minutes ago when paid > 0). */
    private void parked(int enteredMinutesAgo, int paid, int paidMinutesAgo) {
        // Minute precision: entry and payment times lose their seconds, so they can be up to a
        // minute older than the offsets given.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmm");
        long now = System.currentTimeMillis();
        // Base session for lot P01 with a single floor, B2, which is the floor the floor-picker
        // test later reads back from PrefParking.
        JsonObject p = JsonParser.parseString("{\"lotId\":\"P01\",\"floors\":[\"B2\"],\"carType\":\"1\",\"discountMin\":\"6000\",\"amount\":\"12000\"}").getAsJsonObject();
        p.addProperty("entry", f.format(new Date(now - enteredMinutesAgo * 60_000L)));
        // The paid argument is multiplied by 100 and stored as a string, so parked(60, 100, 0)
        // writes "10000".
        p.addProperty("paid", String.valueOf(paid * 100));
        // An unpaid session has no lastPay field at all, rather than an empty one.
        if (paid > 0) p.addProperty("lastPay", f.format(new Date(now - paidMinutesAgo * 60_000L)));
        // JsonObject.add replaces any session already under this key, so each call leaves one
        // session.
        host.server.state().getAsJsonObject("parkingSessions").add("830900000000001", p);
    }

    /** Home, then the parking deeplink as the nine-block tile sends it. */
    private ParkingServiceActivity parking() throws Exception {
        CysarioMainActivity main = Robolectric.buildActivity(CysarioMainActivity.class).setup().get();
        AppHost.settle(3);
        // Drains activities that home started while settling, so the next intent read below is the
        // one the deeplink starts.
        while (shadowOf(host.app).getNextStartedActivity() != null) { }
        DeeplinkTool.Companion.doDeeplink(main, "skmpark://app.example/parking", false);
        Intent next = null;
        // Polls for up to eight one-step settles and stops at the first started activity. If none
        // starts, next stays null and the class check below throws.
        for (int i = 0; i < 8 && next == null; i++) {
            AppHost.settle(1);
            next = shadowOf(host.app).getNextStartedActivity();
        }
        assertEquals(ParkingServiceActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records started activities but does not launch them, so the screen is built
        // from the captured intent.
        ParkingServiceActivity ps = Robolectric.buildActivity(ParkingServiceActivity.class, next).setup().get();
        AppHost.settle(3);
        return ps;
    }

    /**
     * Returns the fragment now in the given container, or null when it is empty; the tests use
     * this to see which screen a tab or button put there.
     */
    private static Fragment content(ParkingServiceActivity ps, int id) {
        return ps.getSupportFragmentManager().findFragmentById(id);
    }

    /**
     * Casts to TextView, so an id pointing at another view type fails with ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void garagesListNearestFirstWithFreeSpaces() throws Exception {
        ParkingServiceActivity ps = parking();
        assertTrue(content(ps, R.id.content_frame) instanceof ParkingListFragment);
        ListView list = content(ps, R.id.content_frame).requireView().findViewById(R.id.all_gift_list);
        // Two garages in the server state; the nearer one to the simulated fix comes first.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("信義店停車場", text(first, R.id.tv_name));
        // The actual text is the failure message, so a mismatch shows what the row displayed.
        assertTrue(text(first, R.id.tv_car_status), text(first, R.id.tv_car_status).contains("120"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_distance).getVisibility());
        assertEquals("高雄店停車場", text(list.getAdapter().getView(1, null, list), R.id.tv_name));
        assertTrue("a car not parked keeps the space tab", ps.findViewById(R.id.rb_scan).isEnabled());
        assertTrue(content(ps, R.id.content_frame) instanceof ParkingListFragment);
    }

    @Test
    public void expiredCardDisablesTheScanTab() throws Exception {
        // The card is marked expired before parking() builds the screen, so the screen starts with
        // the expired card.
        host.server.state().getAsJsonArray("members").get(0).getAsJsonObject().addProperty("cardExpired", true);
        ParkingServiceActivity ps = parking();
        assertFalse(ps.findViewById(R.id.rb_scan).isEnabled());
        assertFalse(ps.needUpdate());
    }

    @Test
    public void parkedCarShowsEntryTimeAndKeepsPhotoFloorAndSpace() throws Exception {
        // Thirty minutes parked and nothing paid; with a session present, the scan tab's fragment
        // opens instead of the list.
        parked(30, 0, 0);
        ParkingServiceActivity ps = parking();
        Fragment car = content(ps, R.id.content_frame);
        assertTrue("a parked car opens the scan tab", car instanceof CarCameraFragment);
        View v = car.requireView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.constraintLayout_enter_time).getVisibility());
        assertFalse(text(v, R.id.textView_enter_time).isEmpty());
        assertEquals("P01", PrefParking.Companion.getParkingLot(ps).getParkingId());
        // The photo: the camera screen opens for a result, the host's camera takes the frame.
        v.findViewById(R.id.btn_capture).performClick();
        // The capture button starts the camera screen for a result; its intent names the file the
        // photo is saved to.
        Intent shoot = shadowOf(ps).getNextStartedActivityForResult().intent;
        assertEquals("SkmPhotho", shoot.getStringExtra("fileName"));
        ParkingCameraActivity cam = Robolectric.buildActivity(ParkingCameraActivity.class, shoot).setup().get();
        SurfaceView preview = cam.findViewById(R.id.preview_view);
        // The fake surface holder never creates a surface on its own, so each registered callback
        // is told by hand that one exists.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(preview.getHolder());
        ShadowStatFs.registerStats(cam.getFilesDir(), 4096, 4096, 4096); // free space where the app keeps the photo
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // past the double-tap guard
        cam.findViewById(R.id.btn_confirm).performClick();
        AppHost.settle(2);
        // The latest dialog is put in the message so a save failure shows what the camera screen
        // reported.
        assertTrue("the photo is saved: " + ShadowDialog.getLatestDialog(), cam.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cam).getResultCode());
        // Robolectric does not route the camera's result back, so it is delivered by hand with
        // request code 100; the fragment then shows the recapture row.
        car.onActivityResult(100, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, v.findViewById(R.id.cl_recapture).getVisibility());
        // The floor from the garage's floors, and the space number.
        v.findViewById(R.id.tv_picker).performClick();
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) pick.findViewById(R.id.number_picker)).setValue(1);
        pick.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the picker's choice is applied before the floor is read.
        ShadowLooper.idleMainLooper();
        ((EditText) v.findViewById(R.id.edParkingLoc)).setText("A12");
        assertEquals("B2", PrefParking.Companion.getFloor(ps));
        assertEquals("A12", PrefParking.Companion.getSpaceNum(ps));
        // The delete button drops the photo.
        v.findViewById(R.id.btn_del).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.cl_btn_capture).getVisibility());
        // Deleting also removes the saved photo file, not just its preview.
        assertFalse(host.app.getFileStreamPath("SkmPhotho").exists());
    }

    @Test
    public void walkThroughShowsThePaymentTutorial() throws Exception {
        ParkingServiceActivity ps = parking();
        // The tutorial opens in the second container, on top of the list in the first.
        content(ps, R.id.content_frame).requireView().findViewById(R.id.btnWalkThrough).performClick();
        ShadowLooper.idleMainLooper();
        Fragment learn = content(ps, R.id.content_frame2);
        assertTrue(learn instanceof PayLearnFragment);
        ViewPager pager = learn.requireView().findViewById(R.id.viewpager);
        assertTrue(pager.getAdapter().getCount() > 1);
        learn.requireView().findViewById(R.id.btnNext).performClick();
        // One tap on next moves from page 0 to page 1, which is when the back button appears.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, learn.requireView().findViewById(R.id.btnBack).getVisibility());
        ps.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back removes the tutorial fragment, leaving the second container empty.
        assertTrue(content(ps, R.id.content_frame2) == null);
    }

    @Test
    public void cardFromParkingSetsTheLeaveAlarmWhichNotifies() throws Exception {
        // Parked an hour, 100 paid just now.
        parked(60, 100, 0);
        ParkingServiceActivity ps = parking();
        ps.findViewById(R.id.ivBarCode).performClick();
        AppHost.settle(2);
        assertTrue(content(ps, R.id.root) instanceof MemberCardFragment);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("paid parking sets the reminder ten minutes before the leave time", alarm);
        // The alarm is set ten minutes before the leave time, so adding ten minutes back gives the
        // leave time.
        long leave = alarm.getTriggerAtMs() + 10 * 60_000L;
        // The leave time is expected about 15 minutes from now, within two minutes either way. For
        // example, a trigger at now + 5 minutes gives leave = now + 15 minutes, which passes.
        assertTrue(Math.abs(leave - (System.currentTimeMillis() + 15 * 60_000L)) < 2 * 60_000L);
        // Fires the alarm's PendingIntent directly instead of waiting for the clock.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(123);
        assertNotNull(n);
        // The notification text is only checked for a colon, as in a clock time.
        assertTrue(shadowOf(n).getContentText().toString().contains(":"));
    }
}
