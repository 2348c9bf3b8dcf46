/*
 * Checks the member card screens against the stub server under Robolectric: the QR card fragment
 * opened from home, the full-screen card opened by a shake, the giveaway tab behind a PIN, and the
 * dynamic barcode card. Each test gets a new AppHost and most sign in first. The helpers read what
 * the card shows: qr decodes the drawn QR image with ZXing, and card returns the fragment placed
 * in R.id.root. Server state is changed in place before the screens load it, and the main looper's
 * clock is moved forward to run out the countdowns.
 */
package com.ixletia.taroko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.cysario.taroko.CysarioMainActivity;
import com.cysario.taroko.PassWordActivity;
import com.cysario.taroko.beacon.E7ShakeService;
import com.cysario.taroko.member.MemberCardInfoActivity;
import com.ixletia.taroko.member.DynamicCardActivity;
import com.ixletia.taroko.member.MemberCardActivity;
import com.ixletia.widget.ScrollPickerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixletia.taroko.member.MemberCardFragment;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

/** J24 member QR card, J25 shake to show it, J26 dynamic barcode card. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // A new host for each test, so server changes such as an added card or a changed device ID
        // do not carry over.
        host = new AppHost(true);
    }

    @After
    public void tearDown() {
        host.close();
    }

    private static String qr(View card) throws Exception {
        // The QR image must be a BitmapDrawable; its pixels are read and decoded with ZXing, so
        // the test checks the encoded text, not only that an image exists.
        Bitmap b = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.imgQrCode)).getDrawable()).getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        int[] pixels = new int[w * h];
        b.getPixels(pixels, 0, w, 0, 0, w, h);
        // Pixels whose top byte is zero are fully transparent; they are replaced by opaque white
        // 0xffffffff, because the decoder reads plain color values and would take transparent
        // pixels as black, losing the quiet zone around the code.
        for (int i = 0; i < pixels.length; i++) if (pixels[i] >>> 24 == 0) pixels[i] = 0xffffffff; // drawn on white
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Home of a signed-in member, then its barcode button; returns the card shown in R.id.root. */
    private CysarioMainActivity home() throws Exception {
        // The member must be signed in before home is built, or the barcode button has no card
        // number to show.
        host.signIn();
        CysarioMainActivity main = Robolectric.buildActivity(CysarioMainActivity.class).setup().get();
        AppHost.settle(3);
        main.findViewById(R.id.ivBarCode).performClick();
        AppHost.settle(3);
        return main;
    }

    private static Fragment card(FragmentActivity a) {
        // The card fragment goes into the R.id.root container; null means it was removed or never
        // added.
        return a.getSupportFragmentManager().findFragmentById(R.id.root);
    }

    /** A second VIP card of the seed member and a co-branded card. */
    private void secondCard() {
        // Both cards go to the first member on the server. Only the first is expected to reach the
        // card pager; the second is the co-branded card, which the pager leaves out.
        JsonObject m = host.server.state().getAsJsonArray("members").get(0).getAsJsonObject();
        m.getAsJsonArray("cards").add(JsonParser.parseString("{\"number\":\"950300000000002\",\"name\":\"金卡\",\"level\":\"S\"}"));
        m.getAsJsonArray("cards").add(JsonParser.parseString("{\"number\":\"356500000000003\",\"name\":\"聯名卡\",\"level\":\"N\"}"));
    }

    @Test
    public void barcodeButtonShowsTheCardNumbersQrWithCountdown() throws Exception {
        CysarioMainActivity main = home();
        Fragment card = card(main);
        assertTrue(card instanceof MemberCardFragment);
        View v = card.requireView();
        assertEquals("830900000000001", qr(v));
        assertTrue(text(v, R.id.tvQrCodeNumber).contains("830900000000001"));
        // While the card shows, the window brightness is forced to 1, full brightness.
        assertEquals(1f, main.getWindow().getAttributes().screenBrightness, 0f);
        // The timer must read 10:00 or 09:50 to 09:59, which allows up to ten seconds between the
        // code's arrival and this check.
        assertTrue(text(v, R.id.tvTimer), text(v, R.id.tvTimer).matches("(10:00|09:5\\d)"));
        // After ten minutes the code is hidden behind the reset button, which fetches it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10).plusSeconds(1));
        assertEquals(View.GONE, v.findViewById(R.id.memberCardInfo).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.reset).getVisibility());
        v.findViewById(R.id.reset).performClick();
        AppHost.settle(3);
        assertEquals(View.VISIBLE, v.findViewById(R.id.memberCardInfo).getVisibility());
        assertEquals("830900000000001", qr(v));
        // Close gives the brightness back and removes the card.
        ((View) v.findViewById(R.id.navbar)).findViewById(R.id.tv_right).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(card(main));
        // -1 is the window's no-override brightness value, so closing hands brightness back to the
        // system setting.
        assertEquals(-1f, main.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void switchCardFetchesTheOtherCardAndDropsCoBrandedOnes() throws Exception {
        secondCard();
        View v = card(home()).requireView();
        ViewPager pager = v.findViewById(R.id.viewPagerMemberCard);
        // Two pages, not three: the co-branded card is left out of the pager.
        assertEquals(2, pager.getAdapter().getCount());
        v.findViewById(R.id.tvSwitchCard).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.clChangeMemberCard).getVisibility());
        // The second page is chosen directly on the pager instead of by swipe; confirm then
        // fetches the code for that card.
        pager.setCurrentItem(1);
        v.findViewById(R.id.btnChangeCardConfirm).performClick();
        AppHost.settle(3);
        assertEquals(View.GONE, v.findViewById(R.id.clChangeMemberCard).getVisibility());
        assertEquals("950300000000002", qr(v));
    }

    @Test
    public void skmPayOpensTheAppOrElseTheStore() throws Exception {
        CysarioMainActivity main = home();
        // With activity checking on, Robolectric throws when a started intent matches no activity,
        // so each branch below only passes once a matching activity has been registered.
        shadowOf(host.app).checkActivities(true);
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(store);
        // Registers a store activity that handles market: links, so the fallback resolves while
        // the pay app is not installed.
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(store, market);
        TextView pay = card(main).requireView().findViewById(R.id.btnConfirm);
        assertEquals("the button says what it opens", "SKM Pay", pay.getText().toString());
        pay.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The first tap finds no pay app and sends the user to the store page for the pay app's
        // package.
        assertEquals("market://details?id=com.skm.siapp", next.getDataString());

        ComponentName app = new ComponentName("com.skm.siapp", "com.skm.siapp.Main");
        IntentFilter link = new IntentFilter(Intent.ACTION_VIEW);
        link.addCategory(Intent.CATEGORY_DEFAULT);
        link.addDataScheme("skmapp");
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(app);
        // Once an activity in the pay app's package handles its link scheme, the same button opens
        // the app's QR page, with the intent bound to that package.
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(app, link);
        pay.performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals("skmapp://www.skm.com/skmpayqrcode", next.getDataString());
        assertEquals("com.skm.siapp", next.getPackage());
    }

    @Test
    public void refusedCardClosesWithResetOrErrorAlert() throws Exception {
        host.signIn();
        // Binds the member to another device ID on the server, so the card request for this device
        // is refused.
        host.server.state().getAsJsonArray("members").get(0).getAsJsonObject().addProperty("deviceId", "OTHERDEV");
        CysarioMainActivity main = Robolectric.buildActivity(CysarioMainActivity.class).setup().get();
        AppHost.settle(3);
        // Clears dialogs from building home, so getLatestDialog below can only be the refusal
        // alert.
        ShadowDialog.reset();
        MemberCardFragment.Companion.launchMemberCard(main, 0);
        AppHost.settle(3);
        assertNull("a card bound to another device closes", card(main));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // The refusal alert's positive button offers a reset of the app.
        assertEquals(main.getString(R.string.reset_app), alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // A card the server no longer has closes with the server's message.
        JsonObject m = host.server.state().getAsJsonArray("members").get(0).getAsJsonObject();
        m.addProperty("deviceId", "");
        m.addProperty("cardNumber", "830900000000009");
        // Renumbers both the member and its first card, so the number the app still holds is
        // unknown to the server.
        m.getAsJsonArray("cards").get(0).getAsJsonObject().addProperty("number", "830900000000009");
        MemberCardFragment.Companion.launchMemberCard(main, 0);
        AppHost.settle(3);
        assertNull(card(main));
        boolean shown = false;
        // Scans every dialog shown so far for a showing alert whose message starts with the
        // server's not-found text; its positive button must read confirm. If several match, the
        // last one decides.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && String.valueOf(shadowOf((AlertDialog) d).getMessage()).startsWith("查無卡片")) {
                shown = main.getString(R.string.confirm).equals(((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            }
        }
        assertTrue("the error alert shows the server's message", shown);
    }

    /** The phone has the sensors the shake needs; returns the shake service MyApplication starts on home. */
    private E7ShakeService shakeService() throws Exception {
        SensorManager sm = (SensorManager) host.app.getSystemService(Context.SENSOR_SERVICE);
        // Both a magnetic field sensor and an accelerometer are added before home is built,
        // because the shake service is expected to start only when these are present.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Robolectric.buildActivity(CysarioMainActivity.class).setup();
        AppHost.settle(2);
        Intent started = shadowOf(host.app).getNextStartedService();
        // Home must start the shake service; its own start intent is then used to build and start
        // the service under Robolectric, which runs no services by itself.
        assertEquals(E7ShakeService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(E7ShakeService.class, started).create().startCommand(0, 1).get();
    }

    /** Half a second of strong acceleration, as the accelerometer reports a shake. */
    private void shake() {
        SensorManager sm = (SensorManager) host.app.getSystemService(Context.SENSOR_SERVICE);
        for (int i = 0; i < 10; i++) {
            // Ten readings 50 ms apart, timestamps in nanoseconds from 0 to 450 ms, each with 20
            // m/s² on every axis. That is about 34.6 m/s² in total, over three times gravity.
            SensorEvent e = SensorEventBuilder.newBuilder().setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[] {20f, 20f, 20f}).setTimestamp(i * 50_000_000L).build();
            shadowOf(sm).sendSensorEventToListeners(e);
        }
    }

    @Test
    public void shakeOpensTheCardFullScreenAndCloseFinishesIt() throws Exception {
        host.signIn();
        shakeService();
        shake();
        Intent next = shadowOf(host.app).getNextStartedActivity();
        // Other starts may be queued before the card screen, so they are skipped until the card
        // screen's intent is found.
        while (next != null && !MemberCardInfoActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(host.app).getNextStartedActivity();
        }
        assertNotNull("a shake opens the card", next);
        MemberCardInfoActivity info = Robolectric.buildActivity(MemberCardInfoActivity.class, next).setup().get();
        // Building the card screen must not start a second shake service.
        assertNull("the card screen starts no shake service", shadowOf(host.app).getNextStartedService());
        AppHost.settle(3);
        View v = card(info).requireView();
        assertEquals("830900000000001", qr(v));
        v.findViewById(R.id.tv_right).performClick();
        // On this screen the close button finishes the activity instead of only removing the
        // fragment.
        assertTrue(info.isFinishing());
    }

    @Test
    public void shakeWithoutCardNumberOpensNothing() throws Exception {
        // No sign-in here, so there is no card number and a shake opens no card screen.
        shakeService();
        shake();
        // Drains every started activity and checks that none is the card screen.
        for (Intent i; (i = shadowOf(host.app).getNextStartedActivity()) != null; ) {
            assertFalse(MemberCardInfoActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }

    /** Enters a PIN on the keypad of an open PIN screen. */
    private static void pin(Activity pw) throws Exception {
        // Taps keys 1, 2, 3 and 4 in order, so every call enters the PIN 1234.
        for (int id : new int[] {R.id.number1, R.id.number2, R.id.number3, R.id.number4}) pw.findViewById(id).performClick();
        AppHost.settle(1);
    }

    @Test
    public void giveawayTabAsksThePinThenShowsTheCodeAndSwitchesCards() throws Exception {
        secondCard();
        host.signIn();
        Activity set = Robolectric.buildActivity(PassWordActivity.class).setup().get();
        // Entered twice, as the new PIN and its repeat; the PIN screen finishes once both match.
        pin(set);
        pin(set);
        assertTrue("the PIN is set", set.isFinishing());
        MemberCardActivity card = Robolectric.buildActivity(MemberCardActivity.class).setup().get();
        AppHost.settle(3);
        assertEquals(View.VISIBLE, card.findViewById(R.id.code_info).getVisibility());
        ((RadioButton) card.findViewById(R.id.rb_giveaway)).setChecked(true);
        Intent ask = shadowOf(card).getNextStartedActivity();
        // Picking the giveaway tab opens the PIN screen with page 20 instead of showing the code
        // at once.
        assertEquals(20, ask.getIntExtra("pwPage", 0));
        Activity check = Robolectric.buildActivity(PassWordActivity.class, ask).setup().get();
        pin(check);
        Intent back = shadowOf(check).getNextStartedActivity();
        // After the right PIN, the PIN screen restarts the card screen with this flag; building
        // that screen from the intent shows the giveaway code.
        assertTrue(back.getBooleanExtra(MemberCardActivity.FROM_CONFIRM_PASSWORD, false));
        card = Robolectric.buildActivity(MemberCardActivity.class, back).setup().get();
        AppHost.settle(3);
        assertEquals(View.VISIBLE, card.findViewById(R.id.giveaway).getVisibility());
        assertEquals("830900000000001", text(card.getWindow().getDecorView(), R.id.giveaway_code_number));
        assertTrue(text(card.getWindow().getDecorView(), R.id.text_giveaway_timer).matches("(10:00|09:5\\d)"));
        // Switch card: the picker slides up, a tap on the second row and its confirm fetch that card.
        TextView switchCard = card.findViewById(R.id.member_text_switch_card);
        assertEquals("切換會員卡", switchCard.getText().toString());
        switchCard.performClick();
        // 400 ms lets the picker's slide-up finish before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ScrollPickerView list = card.findViewById(R.id.list1);
        long t = SystemClock.uptimeMillis();
        // The tap lands 40 dp below the picker's middle, in density pixels of the test display,
        // which is the second row the test expects.
        float y = list.getHeight() / 2f + 40 * card.getResources().getDisplayMetrics().density;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, y, 0));
        // Thirty frames of 20 ms, 600 ms in all, with computeScroll on each, let the picker finish
        // settling on the tapped row.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            list.computeScroll();
        }
        card.findViewById(R.id.btn_certain).performClick();
        // 300 ms for the picker to slide away, then settling so the new card's code arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppHost.settle(3);
        assertTrue(text(card.getWindow().getDecorView(), R.id.text_card_number).contains("950300000000002"));
        assertEquals("950300000000002", text(card.getWindow().getDecorView(), R.id.giveaway_code_number));
    }

    @Test
    public void dynamicCardShowsAFreshNumberUntilItsCountdownEnds() throws Exception {
        host.signIn();
        MemberCardInfoActivity info = Robolectric.buildActivity(MemberCardInfoActivity.class).setup().get();
        // The dynamic card screen is launched from the fragment of a card screen built without an
        // intent; the start is read from that activity's own started list.
        DynamicCardActivity.Companion.launchFromFragment(card(info), 1, 0);
        DynamicCardActivity dyn = Robolectric.buildActivity(DynamicCardActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        View root = dyn.getWindow().getDecorView();
        assertTrue(text(root, R.id.cardTitle).contains("830900000000001"));
        assertFalse(text(root, R.id.dynamicCardTitle).isEmpty());
        assertNotNull(((ImageView) root.findViewById(R.id.dynamicBarcode)).getDrawable());
        // One minute and two seconds runs out the dynamic card's countdown, after which the screen
        // finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(2));
        assertTrue(dyn.isFinishing());
    }
}
