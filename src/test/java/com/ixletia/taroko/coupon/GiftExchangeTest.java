/*
 * Drives the gift exchange: from the centre's exchange row through the exchange screen, the gift
 * type picker and the redeem list to the success screen and its coupon and receipt lists, plus
 * recovery of an interrupted redemption on the next entry. setUp signs in a member, sets the login
 * state to LOGOUT and adds two receipts dated today. member is the server's own JSON for that
 * member, so tests change what the server answers and read what it recorded: sessions, redeemed
 * flags, wallets and gift redeems. Picker results are passed back by hand with receiveResult. The
 * reversal and advice preferences hold a pending request, which the tests expect to be replayed
 * once on entry and cleared.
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
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.ixletia.taroko.model.StoreList;
import com.google.gson.JsonObject;
import com.ixletia.taroko.AppHost;
import com.ixletia.taroko.Preferences;
import com.ixletia.taroko.R;
import com.ixletia.taroko.member.MemberCentreTest;
import com.ixletia.taroko.member.MemberHelper;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J31 the gift and coupon centre and J32 the exchange of same-day receipts for gifts. */
@RunWith(RobolectricTestRunner.class)
public class GiftExchangeTest {

    private AppHost host;
    /**
     * The signed-in member's object inside server state; the server's writes appear here.
     */
    private JsonObject member;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        member = host.signIn();
        // the exchange is the card holder's whose card is activated but who hasn't signed in to the app
        MemberHelper.setLogin(host.app, MemberHelper.LOGOUT);
        JsonArray receipts = member.getAsJsonArray("receipts");
        // yyyyMMdd of today, so both count as same-day shopping; amounts are in cents, 200000 and
        // 150000 being $2,000 and $1,500, $3,500 together.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        receipts.add(receipt("T1", today, 200000));
        receipts.add(receipt("T2", today, 150000));
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * A receipt as the server stores it; both receipts share storeId S1, and shop holds two lines.
     */
    private static JsonObject receipt(String id, String date, long amount) {
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("storeId", "S1");
        r.addProperty("shop", "信義店\n1F 專櫃");
        r.addProperty("date", date);
        r.addProperty("time", "120000");
        r.addProperty("amount", amount);
        r.addProperty("name", "銷售");
        return r;
    }

    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent i = shadowOf(host.app).getNextStartedActivity();
        // The simple name in the message tells which screen failed to open.
        assertNotNull(type.getSimpleName() + " opens", i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, i).setup().get();
        AppHost.settle(2);
        return a;
    }

    /** Taps a row of a screen's list. */
    private static void tap(Activity a, int position) throws Exception {
        ListView list = a.findViewById(R.id.all_gift_list);
        // A null view still runs the list's item listener for that position, with no layout
        // needed.
        list.performItemClick(null, position, position);
        AppHost.settle(3);
    }

    /** From the centre through the store and gift type to the redeem list. */
    private RedeemListActivity toRedeemList() throws Exception {
        return toRedeemList(0);
    }

    /**
     * type is the row checked in the picker: 0 goods, 1 points, 2 bank gifts.
     */
    private RedeemListActivity toRedeemList(int type) throws Exception {
        CouponMainActivity centre = Robolectric.buildActivity(CouponMainActivity.class,
                new Intent(host.app, CouponMainActivity.class)).setup().get();
        // Row 2 of the centre opens the exchange.
        tap(centre, 2);
        CouponExchangeActivity exchange = next(CouponExchangeActivity.class);
        // Row 4 of the exchange opens the gift type picker for a result.
        tap(exchange, 4);
        Intent pick = shadowOf(host.app).getNextStartedActivity();
        GiftTypeActivity types = Robolectric.buildActivity(GiftTypeActivity.class, pick).setup().get();
        ListView typeList = types.findViewById(R.id.all_gift_list);
        assertEquals("goods, points and bank gifts", 3, typeList.getAdapter().getCount());
        typeList.setItemChecked(type, true);
        types.findViewById(R.id.btn_confirm).performClick();
        // Passes the picker's result back against the same intent, since the two separately built
        // activities are not linked.
        shadowOf(exchange).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        // Confirming opens a redeem session that holds the receipts and stores a reversal, then
        // starts the redeem list.
        exchange.findViewById(R.id.btn_confirm).performClick();
        AppHost.settle(4);
        return next(RedeemListActivity.class);
    }

    @Test
    public void receiptsOfTodayBecomeAGiftCoupon() throws Exception {
        RedeemListActivity redeem = toRedeemList();
        String rows = texts(redeem.findViewById(R.id.all_gift_list));
        // $3500 is 200000 plus 150000 cents, divided by 100.
        assertTrue("the receipts' running total: " + rows, rows.contains("累計$3500\n"));
        assertTrue("the coupon in dollars: " + rows, rows.contains("滿額禮券 $500\n"));
        Preferences pref = Preferences.getPreferences(host.app);
        assertNotNull("the open session is kept for a reversal", pref.getReversal());
        redeem.findViewById(R.id.btn_confirm).performClick();
        AppHost.settle(4);
        RedeemSuccessActivity done = next(RedeemSuccessActivity.class);
        // A successful confirm clears both pending records.
        assertNull(pref.getReversal());
        assertNull("the advice went through", pref.getAdvice());
        assertTrue(member.getAsJsonArray("receipts").get(2).getAsJsonObject().get("redeemed").getAsBoolean());
        // The newest wallet is the coupon just issued; 50000 cents is $500.
        JsonObject wallet = member.getAsJsonArray("wallets").get(member.getAsJsonArray("wallets").size() - 1).getAsJsonObject();
        assertEquals("a 500 coupon", 50000, wallet.get("balance").getAsLong());

        // Rows 3 and 4 of the success screen open the coupon list and the receipt list.
        tap(done, 3);
        rows = texts(next(CouponListActivity.class).findViewById(R.id.all_gift_list));
        assertTrue("the redeemed coupon in dollars: " + rows, rows.contains("滿額禮券 $500\n"));
        tap(done, 4);
        rows = texts(next(CouponReceiptListActivity.class).findViewById(R.id.all_gift_list));
        assertTrue("each receipt's amount: " + rows, rows.contains("$2,000") && rows.contains("$1,500"));
    }

    /** Opens the centre anew, as after the app was closed, and taps its exchange row. */
    private void reenter() throws Exception {
        // A newly built centre does the entry checks that replay pending requests.
        tap(Robolectric.buildActivity(CouponMainActivity.class, new Intent(host.app, CouponMainActivity.class)).setup().get(), 2);
    }

    @Test
    public void aSignedInMemberIsSentToMyGifts() throws Exception {
        // With a signed-in member the exchange row shows a dialog whose positive button starts
        // MyGiftActivity instead of the exchange.
        MemberHelper.setLogin(host.app, MemberHelper.MEMBER);
        reenter();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MyGiftActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noShoppingTodayIsTold() throws Exception {
        // Every receipt gets a past date, so none counts as today's and entry ends in a message.
        member.getAsJsonArray("receipts").forEach(r -> r.getAsJsonObject().addProperty("date", "20200101"));
        reenter();
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertEquals("今日沒有消費紀錄", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void aStoredReversalReleasesTheReceiptsOnEntryAndAgain() throws Exception {
        toRedeemList();
        Preferences pref = Preferences.getPreferences(host.app);
        // Kept to be saved again after entry clears it.
        Map<String, String> reversal = pref.getReversal();
        // Index 2 is held: the redeem list put a session on it.
        JsonObject held = member.getAsJsonArray("receipts").get(2).getAsJsonObject();
        assertTrue("the session holds the receipts", held.has("session"));
        // Each of the two passes must replay the reversal, drop the session and clear the
        // preference; saving the same reversal again checks a repeated replay.
        for (int i = 0; i < 2; i++) {
            reenter();
            assertNull(pref.getReversal());
            assertTrue(!held.has("session"));
            // The exchange still opens after the release.
            next(CouponExchangeActivity.class);
            pref.saveReversal(reversal);
        }
    }

    @Test
    public void aStoredAdviceCommitsTheRedemptionOnceOnEntry() throws Exception {
        RedeemListActivity redeem = toRedeemList();
        redeem.findViewById(R.id.btn_confirm).performClick();
        // A real-time wait, because the confirm's request runs in the background and must reach
        // the server before it stops.
        Thread.sleep(1500);
        // the redemption reached the server; the app goes before its advice does
        host.server.stop();
        // With the server stopped the advice that commits the redemption cannot be sent, so it
        // stays stored.
        AppHost.settle(2);
        Preferences pref = Preferences.getPreferences(host.app);
        Map<String, String> advice = pref.getAdvice();
        assertNotNull(advice);
        // replaceFirst with a greedy .* strips everything up to the last colon, so a property
        // ending in :8080 gives port 8080.
        host.server.start(Integer.parseInt(System.getProperty("taroko.backend").replaceFirst(".*:", "")));
        int wallets = member.getAsJsonArray("wallets").size();
        for (int i = 0; i < 2; i++) {
            reenter();
            assertNull(pref.getAdvice());
            // Replaying the same advice on a second entry must not add a second wallet.
            assertEquals("one coupon, however often the advice comes", wallets + 1, member.getAsJsonArray("wallets").size());
            assertTrue(member.getAsJsonArray("receipts").get(2).getAsJsonObject().get("redeemed").getAsBoolean());
            pref.saveAdvice(advice);
        }
    }

    /** Taps the cell of the centre's list that shows the label. */
    static void tapCell(Activity centre, int position, String label) throws Exception {
        ListView list = centre.findViewById(R.id.all_gift_list);
        // Builds the row through the adapter, finds the TextView with the label, then climbs
        // parents to the first with a click listener; a row without one ends in a null parent and
        // throws.
        View cell = find(list.getAdapter().getView(position, null, list), label);
        while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
        cell.performClick();
    }

    /** The texts of a list's rows, as its adapter makes them. */
    static String texts(ListView list) {
        StringBuilder s = new StringBuilder();
        // Rows come from getView, so rows that would be off screen count too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) s.append(MemberCentreTest.texts(list.getAdapter().getView(i, null, list)));
        return s.toString();
    }

    private static View find(View v, String label) {
        // Depth-first: returns the first TextView whose text equals label exactly, or null when
        // none does.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void walkthroughShowsBothGuides() throws Exception {
        // Row 3 of the centre, clicked through the cell showing its walkthrough label.
        tapCell(Robolectric.buildActivity(CouponMainActivity.class, new Intent(host.app, CouponMainActivity.class)).setup().get(), 3,
                host.app.getString(R.string.coupon_walkthrough));
        CouponWalkThroughActivity guide = next(CouponWalkThroughActivity.class);
        ListView pages = guide.findViewById(R.id.walkthroughView);
        assertEquals("24 pages and 2 spaces", 26, pages.getAdapter().getCount());
        ImageView picture = pages.getAdapter().getView(0, null, pages).findViewById(R.id.iv_center);
        // getCreatedFromResId shows which drawable resource the picture was made from.
        assertEquals("the first page shows its picture", R.drawable.img_teach_money1, shadowOf(picture.getDrawable()).getCreatedFromResId());
        ((RadioButton) guide.findViewById(R.id.rb_point_coupon)).setChecked(true);
        // Checking the point-coupon radio button changes the pages to 14 and sets the outline
        // text.
        assertEquals(14, pages.getAdapter().getCount());
        assertEquals(host.app.getString(R.string.gift_teach_point_outline), ((TextView) guide.findViewById(R.id.tv_outline)).getText().toString());
    }

    @Test
    public void theExchangeShowsTheActivityAndPicksTheStoreWhosePageOpens() throws Exception {
        tap(Robolectric.buildActivity(CouponMainActivity.class, new Intent(host.app, CouponMainActivity.class)).setup().get(), 2);
        CouponExchangeActivity exchange = next(CouponExchangeActivity.class);
        // Row 1 of the exchange opens the description of the activity.
        tap(exchange, 1);
        DescriptionActivity about = next(DescriptionActivity.class);
        assertEquals("當日同店消費累計滿額，即可兌換贈品", ((TextView) about.findViewById(R.id.label)).getText().toString());

        // Row 3 opens the store picker for a result; confirm with no row checked still returns
        // RESULT_OK.
        tap(exchange, 3);
        Intent pick = shadowOf(host.app).getNextStartedActivity();
        DayShoppingStoreActivity stores = Robolectric.buildActivity(DayShoppingStoreActivity.class, pick).setup().get();
        stores.findViewById(R.id.btn_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(stores).getResultCode());
        shadowOf(exchange).receiveResult(pick, Activity.RESULT_OK, shadowOf(stores).getResultIntent());

        // its other opener shows the picked store's page
        DayShoppingStoreActivity.Companion.launch(exchange, new Gson().fromJson(pick.getStringExtra("DayShoppingStore"), StoreList.class));
        // The helper was given the stores parsed from the first picker's DayShoppingStore JSON
        // extra; with row 0 checked, confirm opens that store's page under the server's
        // /web/brands1.
        stores = next(DayShoppingStoreActivity.class);
        ((ListView) stores.findViewById(R.id.all_gift_list)).setItemChecked(0, true);
        stores.findViewById(R.id.btn_confirm).performClick();
        CouponWebViewActivity page = next(CouponWebViewActivity.class);
        assertEquals(host.server.baseUrl() + "/web/brands1", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aRedemptionOfAReleasedSessionFailsBackToTheCentre() throws Exception {
        RedeemListActivity redeem = toRedeemList();
        int given = member.getAsJsonArray("giftRedeems").size();
        // The server's first redeem session is set to released after the list opened, so confirm
        // fails.
        member.getAsJsonArray("redeemSessions").get(0).getAsJsonObject().addProperty("state", "released");
        redeem.findViewById(R.id.btn_confirm).performClick();
        AppHost.settle(3);
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.app.getString(R.string.redeem_failed), shadowOf(failed).getTitle().toString());
        // The positive button of the failure dialog leads back to the centre.
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(1);
        next(CouponMainActivity.class);
        assertEquals("no gift was given", given, member.getAsJsonArray("giftRedeems").size());
    }

    @Test
    public void noUnredeemedReceiptIsTold() throws Exception {
        // Every receipt already redeemed leaves nothing to exchange.
        member.getAsJsonArray("receipts").forEach(r -> r.getAsJsonObject().addProperty("redeemed", true));
        tap(Robolectric.buildActivity(CouponMainActivity.class, new Intent(host.app, CouponMainActivity.class)).setup().get(), 2);
        CouponExchangeActivity exchange = next(CouponExchangeActivity.class);
        tap(exchange, 4);
        Intent pick = shadowOf(host.app).getNextStartedActivity();
        // A points result built by hand instead of through the picker: type 1, name 點數, position
        // 1.
        Intent points = new Intent().putExtra(GiftTypeActivity.GIFT_TYPE, 1).putExtra(GiftTypeActivity.GIFT_NAME, "點數").putExtra(GiftTypeActivity.POSITION, 1);
        shadowOf(exchange).receiveResult(pick, Activity.RESULT_OK, points);
        exchange.findViewById(R.id.btn_confirm).performClick();
        AppHost.settle(3);
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertEquals(host.app.getString(R.string.empty_unRedeem_receipt), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void aBankGiftTakesTheCardTransactionsOnly() throws Exception {
        // A third receipt from today of $3,000, the only one with a card number.
        JsonObject card = receipt("T3", new SimpleDateFormat("yyyyMMdd").format(new Date()), 300000);
        card.addProperty("cardNo", "4311********1234");
        member.getAsJsonArray("receipts").add(card);
        // Type 2 is the bank gift, whose session holds only the card receipt and leaves index 2
        // free.
        RedeemListActivity redeem = toRedeemList(2);
        assertTrue("the card transaction is held", card.has("session"));
        assertTrue(!member.getAsJsonArray("receipts").get(2).getAsJsonObject().has("session"));
        redeem.findViewById(R.id.btn_confirm).performClick();
        AppHost.settle(4);
        next(RedeemSuccessActivity.class);
        assertTrue(card.get("redeemed").getAsBoolean());
    }
}
