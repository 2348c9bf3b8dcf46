/*
 * Walks the coupon flow from app start to home, through the PIN page that guards coupons, into the
 * coupon list and then the QR and store screens, checking both the screens and the server's JSON
 * state. setUp signs a member in and sets the finished-lesson preference. next, setPin, type and
 * home are static and package-visible; next pops the recorded start and builds its activity, so
 * screens are driven in the order the app starts them. Tests that build CouponActivity directly
 * call home first and edit the member's orders afterwards, so what the coupon screens load
 * reflects the edits.
 */
package com.ixletia.taroko.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cysario.taroko.CysarioMainActivity;
import com.cysario.taroko.PassWordActivity;
import com.cysario.taroko.coupon.CouponActivity;
import com.cysario.taroko.coupon.CouponFinishActivity;
import com.cysario.taroko.coupon.CouponStoreListActivity;
import com.cysario.taroko.coupon.model.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixletia.taroko.AppHost;
import com.ixletia.taroko.Preferences;
import com.ixletia.taroko.R;
import com.ixletia.taroko.StartupActivity;
import com.ixletia.taroko.guide.GuideActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J27 my coupons and J28 the coupon QR with its valid stores, from home behind the PIN. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        host.signIn();
        // Set before home runs, so startup reads it when its screens are created.
        Preferences.getPreferences(host.app).setFinishInitLesson(true);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** The next screen started, built and shown, with the server's answers in. */
    static <T extends Activity> T next(AppHost host, Class<T> type) throws Exception {
        Intent i = shadowOf(host.app).getNextStartedActivity();
        // When nothing was started this fails with a message instead of a null pointer on the
        // component.
        assertNotNull("a screen opens", i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, i).setup().get();
        AppHost.settle(3);
        return a;
    }

    /** Sets a PIN on the PIN page as the settings do: the code, then the code again. */
    static void setPin(String pin) throws Exception {
        // The page is opened in set mode; the two entries of the same digits are what let it
        // finish.
        PassWordActivity page = Robolectric.buildActivity(PassWordActivity.class,
                new Intent().putExtra(PassWordActivity.EXTRA_PASSWORD_STATE, PassWordActivity.IS_SET_PW)).setup().get();
        type(page, pin);
        type(page, pin);
        // A finished page is taken as the PIN being set; the gate in the tests below checks
        // against it.
        assertTrue(page.isFinishing());
    }

    static void type(Activity page, String pin) throws Exception {
        int[] keys = {R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4, R.id.number5, R.id.number6,
                R.id.number7, R.id.number8, R.id.number9};
        // Maps each digit to its key by c - '0', so '1' taps number1; a non-digit gives an index
        // outside the array and throws.
        for (char c : pin.toCharArray()) page.findViewById(keys[c - '0']).performClick();
        // One settle after the last digit lets the page act on the complete code.
        AppHost.settle(1);
    }

    /** From the launcher to home, signed in. */
    static CysarioMainActivity home(AppHost host) throws Exception {
        // An explicit MAIN intent at StartupActivity, as a launcher sends.
        Intent launcher = new Intent(Intent.ACTION_MAIN).setClassName(host.app, StartupActivity.class.getName());
        Robolectric.buildActivity(StartupActivity.class, launcher).setup();
        Intent i = null;
        // Polls up to 8 settle rounds and stops at the first recorded start, since startup moves
        // on only after its own work.
        for (int n = 0; n < 8 && i == null; n++) {
            AppHost.settle(1);
            i = shadowOf(host.app).getNextStartedActivity();
        }
        assertNotNull(i);
        // When startup routes to the guide, its home button is tapped to go on; otherwise i
        // already leads to home.
        if (i.getComponent().getClassName().equals(GuideActivity.class.getName())) {
            Robolectric.buildActivity(GuideActivity.class, i).setup().get().findViewById(R.id.btn_home).performClick();
            i = shadowOf(host.app).getNextStartedActivity();
        }
        // The intent is built as CysarioMainActivity without checking its class.
        CysarioMainActivity main = Robolectric.buildActivity(CysarioMainActivity.class, i).setup().get();
        AppHost.settle(4);
        return main;
    }

    /** The coupon list of a tab's fragment, laid out. */
    private static RecyclerView list(androidx.fragment.app.Fragment tab) {
        RecyclerView r = tab.requireView().findViewById(R.id.recycler_view);
        // Exact 1080 by 1920 specs give the list a phone-sized area, so its rows bind before view
        // holders are asked for.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        return r;
    }

    @Test
    public void myCouponsFromHomeThroughPinToQrAndStores() throws Exception {
        // The PIN must exist before home, because the coupon tile opens the gate in check mode.
        setPin("1234");
        CysarioMainActivity main = home(host);
        main.findViewById(R.id.cl_coupon).performClick();
        PassWordActivity gate = next(host, PassWordActivity.class);
        // The right PIN makes the gate start CouponActivity.
        type(gate, "1234");
        CouponActivity coupons = next(host, CouponActivity.class);
        // One more settle for the two tab fragments' loads.
        AppHost.settle(2);
        RecyclerView unused = list(coupons.getMCouponUnusedFragment());
        RecyclerView all = list(coupons.getMCouponAllFragment());
        // Both tabs list the same member's orders: the unused tab shows 1, the all tab 2.
        assertEquals("one coupon is unused", 1, unused.getAdapter().getItemCount());
        assertEquals(2, all.getAdapter().getItemCount());
        View row = unused.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("咖啡兌換券", ((TextView) row.findViewById(R.id.txt_product_name)).getText().toString());
        assertEquals("兌換期限", ((TextView) row.findViewById(R.id.txt_exchange_date_title)).getText().toString());
        assertEquals("2026/12/01~2027/01/31", ((TextView) row.findViewById(R.id.txt_exchange_date)).getText().toString());

        row.findViewById(R.id.coupon).performClick();
        CouponFinishActivity qr = next(host, CouponFinishActivity.class);
        // The code is read from server state: opening the QR screen made the server write a new
        // qrCode into the member's first order.
        String code = host.server.state().getAsJsonArray("members").get(0).getAsJsonObject()
                .getAsJsonArray("orders").get(0).getAsJsonObject().get("qrCode").getAsString();
        assertTrue("the server issued a fresh code", code.startsWith("C0001-"));
        assertNotNull(((ImageView) qr.findViewById(R.id.img_qrcode)).getDrawable());
        assertNotNull("the home button shows", ((ImageView) qr.findViewById(R.id.right_btn)).getDrawable());
        // A countdown of two-digit minutes below 10, space, colon, space and two-digit seconds,
        // e.g. 09 : 59.
        assertTrue(((TextView) qr.findViewById(R.id.txt_available_time)).getText().toString().matches("0\\d : \\d\\d"));

        qr.findViewById(R.id.btn_product_store).performClick();
        CouponStoreListActivity stores = next(host, CouponStoreListActivity.class);
        RecyclerView storeList = stores.findViewById(R.id.recycler_view);
        // The valid stores come from the server: 2 for this coupon.
        assertEquals(2, storeList.getAdapter().getItemCount());
        // One Store with no fields set; only the row count on the started screen is checked.
        CouponStoreListActivity.Companion.launch(qr, new ArrayList<>(List.of(new Store())));
        assertEquals("the launch helper hands its stores on", 1,
                ((RecyclerView) next(host, CouponStoreListActivity.class).findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    private JsonObject member() {
        // Edits to this object change what the server answers to later requests.
        return host.server.state().getAsJsonArray("members").get(0).getAsJsonObject();
    }

    @Test
    public void aWrongPinKeepsTheGateShut() throws Exception {
        setPin("1234");
        // Check mode with the coupon page extra, built directly rather than reached from home.
        PassWordActivity gate = Robolectric.buildActivity(PassWordActivity.class, new Intent()
                .putExtra(PassWordActivity.EXTRA_PASSWORD_STATE, PassWordActivity.IS_CHECK_PW)
                .putExtra(PassWordActivity.EXTRA_PASSWORD_PAGE, PassWordActivity.PASSWORD_PAGE_COUPON)).setup().get();
        type(gate, "4321");
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertEquals("密碼錯誤，請重新輸入", ((TextView) gate.findViewById(R.id.password_tip)).getText().toString());
    }

    @Test
    public void noCouponsShowTheEmptyView() throws Exception {
        home(host); // the app starts its loaders
        // Emptied after home's loaders ran but before CouponActivity asks, so its list comes back
        // empty.
        member().add("orders", new JsonArray());
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, new Intent(host.app, CouponActivity.class)).setup().get();
        // Six rounds, because the activity is built directly and both tabs load.
        AppHost.settle(6);
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.vg_retry).getVisibility());
    }

    @Test
    public void usedAndUnknownCouponsDontOpen() throws Exception {
        home(host); // the app starts its loaders
        // The second order gets couponUsedType 0; KEY_CHANGE_PAGE 1 opens on the all tab, where
        // row 1 is that order.
        member().getAsJsonArray("orders").get(1).getAsJsonObject().addProperty("couponUsedType", 0);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, new Intent(host.app, CouponActivity.class)
                .putExtra(CouponActivity.KEY_CHANGE_PAGE, 1)).setup().get();
        AppHost.settle(6);
        RecyclerView all = list(coupons.getMCouponAllFragment());
        // Tapping it starts nothing and shows a dialog instead.
        all.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.coupon).performClick();
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertTrue("a coupon not established is told", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCouponTheServerDoesntKnowShowsTheRetry() throws Exception {
        home(host); // the app starts its loaders
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, new Intent(host.app, CouponActivity.class)).setup().get();
        AppHost.settle(6);
        // Changed after the list loaded, so the row still shows but the server finds no order when
        // the QR screen asks; the retry group shows and the time stays blank.
        member().getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("orderGuid", "gone");
        list(coupons.getMCouponUnusedFragment()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon).performClick();
        CouponFinishActivity qr = next(host, CouponFinishActivity.class);
        assertEquals(View.VISIBLE, qr.findViewById(R.id.vg_retry).getVisibility());
        assertEquals("", ((TextView) qr.findViewById(R.id.txt_available_time)).getText().toString().trim());
    }

    @Test
    public void anExpiredQrIsRenewedOnConfirm() throws Exception {
        home(host);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, new Intent(host.app, CouponActivity.class)).setup().get();
        AppHost.settle(6);
        list(coupons.getMCouponUnusedFragment()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon).performClick();
        next(host, CouponFinishActivity.class);
        // order is the live object in server state, so reading qrCode later sees the server's
        // change.
        JsonObject order = member().getAsJsonArray("orders").get(0).getAsJsonObject();
        String first = order.get("qrCode").getAsString();
        // Moves the main looper's clock ten minutes on, past the countdown, which raises the
        // refresh dialog.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        AlertDialog expired = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("刷新QR Code", shadowOf(expired).getTitle().toString());
        // The negative button is the confirm on this dialog; it asks the server for a new code.
        expired.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle(3);
        assertTrue("a new code", !first.equals(order.get("qrCode").getAsString()));
    }
}
