/*
 * Exercises the points screens against the fake server behind AppHost. Each test signs in and
 * keeps the member JSON, which it edits to set balances, wallets or orders. It reads the same JSON
 * back to see what the server recorded, via points() and the order count. open() builds activities
 * and records their controllers; leave() and tearDown pause, stop and destroy them in that order.
 * redeem() opens a deal's detail and taps redeem, and the started intent decides the next screen:
 * point exchange, checkout or free coupon. The dialog helpers find the app's dialog fragment by
 * tag, or the newest showing platform alert.
 */
package com.ixletia.taroko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.cysario.taroko.DeeplinkTool;
import com.cysario.taroko.coupon.CouponActivity;
import com.cysario.taroko.coupon.CouponIntroductionActivity;
import com.cysario.taroko.coupon.ExchangeIntroductionActivity;
import com.cysario.taroko.ec.ECActivity;
import com.cysario.taroko.pointexchange.PointExchangeActivity;
import com.cysario.taroko.product.ProductDetailActivity;
import com.cysario.taroko.reward.RewardPointListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J36 points balance and history, J37 redeem points, J38 checkout with points, J39 free coupon, J40 QR exchange info. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    /**
     * Deal ids passed to the detail screen as its bid; each one leads redeem to a different
     * screen.
     */
    private static final String POINTS_DEAL = "d0000000-0000-0000-0000-000000000001";
    private static final String SKMPAY_DEAL = "d0000000-0000-0000-0000-000000000002";
    private static final String FREE_DEAL = "d0000000-0000-0000-0000-000000000003";

    private AppHost host;
    /**
     * The signed-in member as returned by signIn. Changes the server makes show up here, so the
     * tests compare balances and orders on it.
     */
    private JsonObject member;
    /** Screens left open; the loaders are app-wide, so each is closed as the user would leave it. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        member = host.signIn();
    }

    @After
    public void tearDown() {
        while (!screens.isEmpty()) leave(screens.get(0).get());
        DeeplinkTool.Companion.removeDeeplinkData();
        // Resets the executed flag too, so no state from this test's link carries into the next.
        DeeplinkTool.Companion.setExecutedDeeplink(false);
        host.close();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume before it is recorded.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    private void leave(Activity a) {
        // Matches by identity. It returns right after removing the controller, so the list is
        // never changed while the loop goes on. An activity not in the list is left alone.
        for (ActivityController<?> c : screens) {
            if (c.get() == a) {
                c.pause().stop().destroy();
                screens.remove(c);
                return;
            }
        }
    }

    private long points() {
        // Balance of the first wallet; throws when the member has no wallet.
        return member.getAsJsonArray("wallets").get(0).getAsJsonObject().get("balance").getAsLong();
    }

    /** The deal's detail, opened as its launch method does; its redeem button's intent. */
    private Intent redeem(String bid) throws Exception {
        Activity detail = open(ProductDetailActivity.class, new Intent(host.app, ProductDetailActivity.class).putExtra("bid", bid));
        // Waits up to ten settles for the footer to show, which is when the redeem button can be
        // tapped.
        for (int i = 0; i < 10 && detail.findViewById(R.id.rlv_footer).getVisibility() != View.VISIBLE; i++) AppHost.settle(1);
        detail.findViewById(R.id.point_exchange).performClick();
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertNotNull(next);
        // The detail is closed once its intent is captured, so only the next screen stays open.
        leave(detail);
        return next;
    }

    /** Taps OK on the app's SkmPay dialog on top. */
    private static void ok(FragmentActivity a) {
        ShadowLooper.idleMainLooper();
        // Looks up the app's own dialog fragment by its tag; the assertion fails if none is
        // showing.
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("SkmPayDialog");
        assertNotNull("a dialog shows", d);
        d.getView().findViewById(R.id.btnDlgOK).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String dialogText(FragmentActivity a) {
        ShadowLooper.idleMainLooper();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("SkmPayDialog");
        // Returns null when no dialog is showing, which lets a test assert that nothing was
        // started.
        return d == null ? null : ((TextView) d.getView().findViewById(R.id.tv_dlg_message)).getText().toString();
    }

    /** The latest alert showing. */
    private static Dialog alert() {
        ShadowLooper.idleMainLooper();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest and skips dismissed dialogs and those without a platform
        // message view. It returns the top alert still on screen.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(android.R.id.message) != null) return shown.get(i);
        }
        return null;
    }

    private static String alertText() {
        Dialog d = alert();
        return d == null ? null : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static int rows(Activity a) {
        // Row count of the adapter, not the number of child views laid out.
        return ((ListView) a.findViewById(R.id.all_gift_list)).getAdapter().getCount();
    }

    @Test
    public void pointLinkShowsBalanceUsageAndRedeems() throws Exception {
        // points that end within a month show as expiring
        String soon = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(System.currentTimeMillis() + 10 * 86400000L));
        member.getAsJsonArray("wallets").get(0).getAsJsonObject().addProperty("dueDate", soon);
        // the link as home runs it (a bare host screen: home's own calls would outlive this test)
        FragmentActivity main = open(FragmentActivity.class, new Intent());
        DeeplinkTool.Companion.doDeeplink(main, "skmpark://app.example/point", false);
        AppHost.settle(6);
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(RewardPointListActivity.class.getName(), next.getComponent().getClassName());

        Activity list = open(RewardPointListActivity.class, next);
        AppHost.settle(3);
        assertEquals("目前點數", ((TextView) list.findViewById(R.id.textView_my_reward_bonus)).getText().toString());
        assertEquals("1500", ((TextView) list.findViewById(R.id.textView_bonus_point)).getText().toString());
        // With the whole wallet due soon, all 1500 points show as expiring.
        assertEquals("1500", ((TextView) list.findViewById(R.id.textView_expiring_reward_point)).getText().toString());
        assertTrue(((TextView) list.findViewById(R.id.textView_expiring_warning)).getText().toString().startsWith(
                soon.substring(0, 4) + "/" + soon.substring(4, 6) + "/" + soon.substring(6)));
        assertEquals("this period's point usage", 1, rows(list));
        list.findViewById(R.id.rb_events).performClick();
        AppHost.settle(2);
        assertEquals("this period's redeem", 1, rows(list));
        list.findViewById(R.id.rb_consumption).performClick();
        AppHost.settle(2);
        // Switching tabs reuses the row view, so the receipt line that the redeem row hid must
        // show again.
        assertEquals("the redeem row hid its card line; the usage row shows its receipt again", View.VISIBLE,
                ((ListView) list.findViewById(R.id.all_gift_list)).getChildAt(0).findViewById(R.id.tv_receipt_number).getVisibility());
        list.findViewById(R.id.relative_layout_left).performClick();
        AppHost.settle(2);
        // The left arrow steps back one period, which has one row.
        assertEquals("the period before", 1, rows(list));
        list.findViewById(R.id.relative_layout_left).performClick();
        AppHost.settle(2);
        // A second step back reaches a period with no data, and the retry view shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.vg_retry).getVisibility());
    }

    @Test
    public void withoutPointWalletTheListIsEmpty() throws Exception {
        // Removing the only wallet leaves points() unusable; this test checks the screen only.
        member.getAsJsonArray("wallets").remove(0);
        Activity list = open(RewardPointListActivity.class, new Intent(host.app, RewardPointListActivity.class));
        AppHost.settle(3);
        assertEquals(View.VISIBLE, list.findViewById(R.id.vg_retry).getVisibility());
        assertEquals(list.getString(R.string.no_data_msg), ((TextView) list.findViewById(R.id.tv_retry)).getText().toString());
    }

    @Test
    public void redeemSpendsPointsAndAddsTheCoupon() throws Exception {
        Intent next = redeem(POINTS_DEAL);
        assertEquals(PointExchangeActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity exchange = open(PointExchangeActivity.class, next);
        assertEquals("拿鐵兌換券", ((TextView) exchange.findViewById(R.id.exchange_point_product_name_text)).getText().toString());
        exchange.findViewById(R.id.point_exchange).performClick();
        AppHost.settle(2);
        // two stores: the member picks one
        DialogFragment stores = (DialogFragment) exchange.getSupportFragmentManager().findFragmentByTag("StoreListDialog");
        ListView lv = stores.getView().findViewById(R.id.lvCards);
        assertEquals(2, lv.getAdapter().getCount());
        // Picks the second store, at adapter position 1.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        AppHost.settle(2);
        assertEquals(exchange.getString(R.string.point_exchange_confirm, "500"), dialogText(exchange));
        ok(exchange);
        AppHost.settle(2);
        assertEquals(exchange.getString(R.string.point_exchange_success_dialog_message), dialogText(exchange));
        // The balance drops from the 150000 the other tests keep to 100000.
        assertEquals(100000, points());
        JsonArray orders = member.getAsJsonArray("orders");
        // Two seeded orders plus the new one.
        assertEquals(3, orders.size());
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        // The new order names its own deal id, not POINTS_DEAL.
        assertEquals("d0000000-0000-0000-0000-000000000012", order.getAsJsonObject("skmPponDeal").get("businessHourGuid").getAsString());
        // The second OK, on the success dialog, opens the coupon list and finishes the exchange
        // screen.
        ok(exchange);
        assertEquals(CouponActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exchange.isFinishing());
        // A deal without a store list opens its exchange page too, with no store named.
        FragmentActivity noStores = open(PointExchangeActivity.class, redeem("D0001"));
        assertEquals("", ((TextView) noStores.findViewById(R.id.exchange_point_store_text)).getText().toString());
    }

    @Test
    public void redeemStopsWhenPointsAreShort() throws Exception {
        // Too few points for this deal.
        member.getAsJsonArray("wallets").get(0).getAsJsonObject().addProperty("balance", 40000);
        FragmentActivity exchange = open(PointExchangeActivity.class, redeem(POINTS_DEAL));
        exchange.findViewById(R.id.point_exchange).performClick();
        AppHost.settle(2);
        assertEquals(exchange.getString(R.string.skmpay_point_alert_msg), dialogText(exchange));
        ok(exchange);
        assertTrue(exchange.isFinishing());
        // No order is made when points are short.
        assertEquals(2, member.getAsJsonArray("orders").size());
    }

    @Test
    public void serverRefusesShortBalanceAndUsedUpStores() throws Exception {
        FragmentActivity exchange = open(PointExchangeActivity.class, redeem(POINTS_DEAL));
        exchange.findViewById(R.id.point_exchange).performClick();
        AppHost.settle(2);
        DialogFragment stores = (DialogFragment) exchange.getSupportFragmentManager().findFragmentByTag("StoreListDialog");
        ListView lv = stores.getView().findViewById(R.id.lvCards);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        AppHost.settle(2);
        // the points go elsewhere before the member confirms: the server refuses with 51
        member.getAsJsonArray("wallets").get(0).getAsJsonObject().addProperty("balance", 100);
        ok(exchange);
        AppHost.settle(2);
        assertEquals(exchange.getString(R.string.point_exchange_failed_dialog_51_message), dialogText(exchange));
        // The refused redeem adds no order.
        assertEquals(2, member.getAsJsonArray("orders").size());

        leave(exchange);
        // a store already redeemed is listed but can't be picked again
        member.getAsJsonArray("wallets").get(0).getAsJsonObject().addProperty("balance", 150000);
        FragmentActivity again = open(PointExchangeActivity.class, redeem(POINTS_DEAL));
        again.findViewById(R.id.point_exchange).performClick();
        AppHost.settle(2);
        lv = ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("StoreListDialog")).getView().findViewById(R.id.lvCards);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        AppHost.settle(2);
        // Redeeming at the first store with enough points adds the order that marks that store as
        // used.
        ok(again);
        AppHost.settle(2);
        assertEquals(3, member.getAsJsonArray("orders").size());
        leave(again);
        FragmentActivity third = open(PointExchangeActivity.class, redeem(POINTS_DEAL));
        third.findViewById(R.id.point_exchange).performClick();
        AppHost.settle(2);
        lv = ((DialogFragment) third.getSupportFragmentManager().findFragmentByTag("StoreListDialog")).getView().findViewById(R.id.lvCards);
        // The used store stays listed, and its name is followed by an opening bracket.
        assertTrue(((TextView) lv.getAdapter().getView(0, null, lv)).getText().toString().startsWith("信義店("));
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        AppHost.settle(2);
        // Tapping the used store opens no confirm dialog.
        assertNull("a used-up store starts nothing", dialogText(third));
    }

    @Test
    public void checkoutShowsStoresAndGetsTheCheckoutData() throws Exception {
        Intent next = redeem(SKMPAY_DEAL);
        assertEquals(ECActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity ec = open(ECActivity.class, next);
        TextView storeRow = ec.findViewById(R.id.exchange_point_store_text);
        // Before a pick, the store row shows the placeholder text.
        assertEquals(ec.getString(R.string.point_exchange_store_text), storeRow.getText().toString());
        storeRow.performClick();
        ShadowLooper.idleMainLooper();
        ListView stores = ec.findViewById(R.id.simple_listview);
        assertEquals(2, stores.getAdapter().getCount());
        assertEquals("高雄店", stores.getAdapter().getItem(1));
        ec.findViewById(R.id.point_exchange).performClick();
        AppHost.settle(3);
        // The store list sits on the back stack and is popped when checkout starts.
        assertEquals("the store list closes", 0, ec.getSupportFragmentManager().getBackStackEntryCount());
        // The checkout data is private, so it is read by reflection; a renamed field makes
        // getDeclaredField throw.
        java.lang.reflect.Field f = ECActivity.class.getDeclaredField("mCheckoutData");
        f.setAccessible(true);
        assertNotNull("the server's checkout data arrives", f.get(ec));
        // Fetching checkout data spends no points.
        assertEquals(150000, points());

        // an order already made uses up the deal's limit
        JsonObject ppon = new JsonObject();
        ppon.addProperty("businessHourGuid", SKMPAY_DEAL);
        JsonObject order = new JsonObject();
        order.add("skmPponDeal", ppon);
        // An order for this deal added straight to the member makes the next checkout hit the
        // deal's limit.
        member.getAsJsonArray("orders").add(order);
        ec.findViewById(R.id.point_exchange).performClick();
        AppHost.settle(3);
        assertEquals("已達兌換上限", alertText());
    }

    @Test
    public void freeCouponClaimOnceOpensMyCoupons() throws Exception {
        Intent next = redeem(FREE_DEAL);
        assertEquals(CouponIntroductionActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity claim = open(CouponIntroductionActivity.class, next);
        assertEquals("憑券免費兌換馬卡龍一顆", ((TextView) claim.findViewById(R.id.tvIntroduction)).getText().toString());
        claim.findViewById(R.id.btn_coupon_get).performClick();
        AppHost.settle(3);
        assertEquals("請至我的優惠券領取", alertText());
        // Claiming adds one order to the two seeded ones and spends no points.
        assertEquals(3, member.getAsJsonArray("orders").size());
        assertEquals(150000, points());
        // button1 is the alert's positive button, which opens the coupon list.
        alert().findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(CouponActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());

        leave(claim);
        // Reopening with the same intent and claiming again hits the limit, and the order count
        // stays the same.
        FragmentActivity again = open(CouponIntroductionActivity.class, next);
        again.findViewById(R.id.btn_coupon_get).performClick();
        AppHost.settle(3);
        assertEquals("已達兌換上限", alertText());
        assertEquals(3, member.getAsJsonArray("orders").size());
    }

    @Test
    public void exchangeInfoPageOpensAndCloses() throws Exception {
        Activity from = open(FragmentActivity.class, new Intent());
        // The launch helper only starts the screen; it is built from the captured intent.
        ExchangeIntroductionActivity.Companion.launch(from);
        Intent next = shadowOf(host.app).getNextStartedActivity();
        Activity info = open(ExchangeIntroductionActivity.class, next);
        assertEquals("條碼兌換說明", ((TextView) info.findViewById(R.id.txt_main_title)).getText().toString());
        // The right header button finishes the info screen.
        info.findViewById(R.id.rlayout_btn_right).performClick();
        assertTrue(info.isFinishing());
    }
}
