/*
 * Robolectric tests of beacon campaigns from Bluetooth state to the screen a campaign opens.
 * bluetoothOn sends the Bluetooth state broadcast straight to BluetoothStateReceiver, checks it
 * asked to start E7BeaconService, and builds and starts that service by hand. range hands a built
 * beacon directly to every RangeNotifier on the app's AltBeacon BeaconManager. Results are read
 * from the next started activity and from the server's deviceMessages list. Each test closes its
 * AppHost through try-with-resources. The last test reaches the service through the home screen's
 * Bluetooth offer instead of the receiver.
 */
package com.ixletia.taroko.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import com.cysario.taroko.CysarioMainActivity;
import com.cysario.taroko.beacon.BeaconActionManager;
import com.cysario.taroko.beacon.BluetoothStateReceiver;
import com.cysario.taroko.beacon.E7BeaconService;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.cysario.taroko.common.util.SystemUtility;
import com.cysario.taroko.message.GroupMessageActivity;
import com.cysario.taroko.message.MessageTextActivity;
import com.cysario.taroko.message.model.PokeBallList;
import com.cysario.taroko.product.ProductDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixletia.taroko.AppHost;
import com.ixletia.taroko.R;
import com.ixletia.taroko.WebViewActivity;
import com.ixletia.taroko.coupon.MyGiftActivity;
import com.cysario.taroko.reward.RewardPointListActivity;
import java.util.ArrayList;
import java.util.List;
import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J68 beacon campaigns: Bluetooth on starts the beacon service, a ranged beacon triggers the server's actions. */
@RunWith(RobolectricTestRunner.class)
public class BeaconTest {

    /**
     * The tests expect getUuids to hold exactly this UUID after the service starts, and ranging it
     * is what triggers the campaign.
     */
    private static final String UUID = "c71d5d6f-f0da-4f1c-9b2f-ab90a3a58069";

    /** Bluetooth comes on: the receiver starts the beacon service, which the system then runs. */
    private static ServiceController<E7BeaconService> bluetoothOn(AppHost host) throws Exception {
        // Bluetooth LE support and an enabled adapter are both set before the broadcast.
        shadowOf(host.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The receiver is called directly with a STATE_ON extra rather than through a system
        // broadcast.
        new BluetoothStateReceiver().onReceive(host.app, new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // The receiver's start request is checked for the service class before the service is
        // built from that same intent.
        Intent started = shadowOf(host.app).getNextStartedService();
        assertEquals(E7BeaconService.class.getName(), started.getComponent().getClassName());
        // create and startCommand with flags 0 and start id 1 run onCreate and onStartCommand; the
        // settle lets work the service posted finish before any beacon is ranged.
        ServiceController<E7BeaconService> service = Robolectric.buildService(E7BeaconService.class, started).create().startCommand(0, 1);
        AppHost.settle(3);
        return service;
    }

    /** The radio ranges one beacon: AltBeacon hands it to the range notifiers the service added. */
    private static void range(AppHost host, String uuid, int major, int minor) throws Exception {
        // Major and minor become the beacon's second and third ids as strings; the RSSI of -60 and
        // TX power of -59 are given as fixed values.
        Beacon beacon = new Beacon.Builder().setId1(uuid).setId2(String.valueOf(major)).setId3(String.valueOf(minor)).setRssi(-60).setTxPower(-59).build();
        // The beacon is handed over in a mutable ArrayList, not the fixed List.of result.
        List<Beacon> seen = new ArrayList<>(List.of(beacon));
        // Every notifier registered on the app's BeaconManager gets the beacon; if none is
        // registered the call does nothing.
        for (RangeNotifier n : BeaconManager.getInstanceForApplication(host.app).getRangingNotifiers()) {
            // An AltBeacon Region with null ids matches any beacon.
            n.didRangeBeaconsInRegion(seen, new Region("myRangingUniqueId", null, null, null));
        }
        // Three seconds let the server round trip and any screen start finish.
        AppHost.settle(3);
    }

    @Test
    public void rangedBeaconRunsTheCampaignAction() throws Exception {
        try (AppHost host = new AppHost(true)) {
            host.signIn();
            ServiceController<E7BeaconService> service = bluetoothOn(host);
            assertEquals("the listened UUIDs are kept", List.of(UUID), PreferenceUtil.getInstance(host.app).getUuids());
            range(host, UUID, 1, 1);
            // The campaign's text action opens MessageTextActivity with the subject and content as
            // extras.
            Intent text = shadowOf(host.app).getNextStartedActivity();
            assertEquals(MessageTextActivity.class.getName(), text.getComponent().getClassName());
            assertEquals("歡迎光臨", text.getStringExtra("msgSubject"));
            assertEquals("今日來店禮", text.getStringExtra("msgContent"));
            JsonObject msg = host.server.state().getAsJsonArray("deviceMessages").get(0).getAsJsonObject();
            // The first device message must name this device through SystemUtility.getDeviceId.
            assertEquals("the trigger leaves a message for this device", SystemUtility.getDeviceId(), msg.get("identifierCode").getAsString());
            assertTrue(PreferenceUtil.getInstance(host.app).getNewMessage());
            // within three minutes the same beacon asks the server nothing more
            range(host, UUID, 1, 1);
            // A second ranging of the same beacon right after opens nothing and adds no device
            // message.
            assertNull(shadowOf(host.app).getNextStartedActivity());
            assertEquals(1, host.server.state().getAsJsonArray("deviceMessages").size());
            // Bluetooth going off stops the service
            new BluetoothStateReceiver().onReceive(host.app, new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
            assertEquals(E7BeaconService.class.getName(), shadowOf(host.app).getNextStoppedService().getComponent().getClassName());
            // Runs the service's onDestroy so the test ends with it torn down.
            service.destroy();
        }
    }

    @Test
    public void unknownBeaconsAndDisabledPushTriggerNothing() throws Exception {
        try (AppHost host = new AppHost(true)) {
            host.signIn();
            ServiceController<E7BeaconService> service = bluetoothOn(host);
            // A beacon with a UUID the service does not listen for is ranged first.
            range(host, "11111111-2222-3333-4444-555555555555", 1, 1);
            PreferenceUtil.getInstance(host.app).setPushNotificationEnabled(false);
            range(host, UUID, 1, 1);
            assertNull(shadowOf(host.app).getNextStartedActivity());
            // Neither the unknown UUID nor the known one with push turned off may reach the
            // server.
            assertEquals(0, host.server.state().getAsJsonArray("deviceMessages").size());
            service.destroy();
        }
    }

    /** Each action type of a pokeball opens its screen. */
    @Test
    public void eachActionTypeOpensItsScreen() throws Exception {
        try (AppHost host = new AppHost(true)) {
            host.signIn();
            // takeActionForBeacon is called directly, so these cases skip ranging and the server.
            BeaconActionManager manager = BeaconActionManager.getInstance(host.app);
            // Each case pairs the JSON of one PokeBallList with the activity class name it must
            // open.
            String[][] cases = {
                {"{\"type\": \"fullscreenWebView\", \"url\": \"https://example.com/a\"}", WebViewActivity.class.getName()},
                {"{\"type\": \"showDealDetail\", \"bid\": \"B1\"}", ProductDetailActivity.class.getName()},
                {"{\"type\": \"showGiftBonusRecord\"}", RewardPointListActivity.class.getName()},
                {"{\"type\": \"showMyGift\"}", MyGiftActivity.class.getName()},
            };
            for (String[] c : cases) {
                manager.takeActionForBeacon(List.of(new Gson().fromJson(c[0], PokeBallList.class)));
                // The case's JSON is the failure message, so a failing row names itself.
                assertEquals(c[0], c[1], shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void homeOffersBluetoothOnceThenStartsTheBeaconService() throws Exception {
        try (AppHost host = new AppHost(true)) {
            host.signIn();
            shadowOf(host.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
            // The device supports Bluetooth LE, but the adapter is off, so home has a reason to
            // offer it.
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
            // the store list saved on the first start, the next start of home asks for permissions (granted) and offers Bluetooth
            org.robolectric.android.controller.ActivityController<CysarioMainActivity> home = Robolectric.buildActivity(CysarioMainActivity.class).setup();
            AppHost.settle(2);
            // Only the second start of home, after the first setup settled, is expected to show
            // the offer.
            home.pause().stop().start();
            AppHost.settle(1);
            AlertDialog offer = bluetoothOffer();
            assertNotNull("home offers to turn Bluetooth on", offer);
            // Accepting the offer must turn the adapter on.
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
            Intent started;
            // Drains started services until the beacon service is found; the loop stops on null
            // when none is left, which the next assertion then fails.
            while ((started = shadowOf(host.app).getNextStartedService()) != null && !E7BeaconService.class.getName().equals(started.getComponent().getClassName())) { }
            assertNotNull("the beacon service starts", started);
            // a later visit doesn't ask again
            ShadowDialog.reset();
            // A new home instance runs the same start cycle to check the offer is not repeated.
            Robolectric.buildActivity(CysarioMainActivity.class).setup().pause().stop().start();
            AppHost.settle(1);
            assertNull(bluetoothOffer());
        }
    }

    private static AlertDialog bluetoothOffer() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // Matches by message text against R.string.alert_request_enable_bluetooth, and only
            // for an AlertDialog still showing; String.valueOf turns a null message into "null"
            // instead of throwing.
            if (d instanceof AlertDialog && d.isShowing() && String.valueOf(shadowOf((AlertDialog) d).getMessage())
                    .equals(d.getContext().getString(R.string.alert_request_enable_bluetooth))) return (AlertDialog) d;
        }
        return null;
    }
}
