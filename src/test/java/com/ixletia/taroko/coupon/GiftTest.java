/*
 * Tests the gift screens against the app host's local server: the gift wallet reached from the
 * home voucher counter through the PIN page, redeem history opened by a deep link with its
 * receipts, the use-history ledger, the store gift search and the device-reset prompt. Each test
 * edits the member's JSON state on the server before any screen loads. Each test then follows the
 * started intents screen by screen and builds each next activity from the intent the previous
 * screen fired. The data each screen shows therefore comes from those edits and the seed.
 */
package com.ixletia.taroko.coupon;

import static com.ixletia.taroko.coupon.CouponTest.home;
import static com.ixletia.taroko.coupon.CouponTest.next;
import static com.ixletia.taroko.coupon.CouponTest.setPin;
import static com.ixletia.taroko.coupon.CouponTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.RadioButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixletia.taroko.member.SearchGiftActivity;
import com.ixletia.taroko.model.GiftInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cysario.taroko.CysarioMainActivity;
import com.cysario.taroko.PassWordActivity;
import com.ixletia.taroko.AppHost;
import com.ixletia.taroko.Preferences;
import com.ixletia.taroko.R;
import com.ixletia.taroko.StartupActivity;
import com.cysario.taroko.DeeplinkTool;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.robolectric.Robolectric;
import com.ixletia.taroko.coupon.giftusage.GiftUseHistoryActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J29 my gifts and their usage, J30 redeem history and its receipts, J34 use history. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    /**
     * A fresh host is made and signed in before each test and closed after it, so server state
     * edited by one test never reaches another.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        host.signIn();
        Preferences.getPreferences(host.app).setFinishInitLesson(true);
    }

    @After
    public void tearDown() {
        // The deep link tool keeps its data in companion (static) state, so the link that
        // redeemHistoryFromLinkToReceiptsOfARedemption feeds in is cleared here and cannot steer
        // the startup of a later test.
        DeeplinkTool.Companion.removeDeeplinkData();
        DeeplinkTool.Companion.setExecutedDeeplink(false);
        host.close();
    }

    /**
     * A RecyclerView only creates its item views after measure and layout, so the list gets a
     * fixed 1080 by 1920 pixel frame before its cells are read; the same view is returned for
     * chaining.
     */
    static RecyclerView laidOut(RecyclerView r) {
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        return r;
    }

    @Test
    public void myGiftsFromHomeThroughPinToCardsAndUsage() throws Exception {
        // With a PIN set, the voucher counter opens PassWordActivity first, and typing the same
        // four digits lets the member through to MyGiftActivity.
        setPin("2468");
        CysarioMainActivity main = home(host);
        main.findViewById(R.id.cl_voucher_reward_point).performClick();
        type(next(host, PassWordActivity.class), "2468");
        MyGiftActivity gifts = next(host, MyGiftActivity.class);
        ListView list = gifts.findViewById(R.id.all_gift_list);
        // Two rows here are the header and the one wallet row, which is why the click below goes
        // to position 1 rather than 0.
        assertEquals("the goods tab lists the gift wallet under its header", 2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);

        GiftUseHistoryActivity usage = next(host, GiftUseHistoryActivity.class);
        RecyclerView cells = laidOut(usage.findViewById(R.id.rvGiftList));
        assertEquals("the card of the campaign", 1, cells.getAdapter().getItemCount());
        ((RadioGroup) usage.findViewById(R.id.radioGroup)).check(R.id.rb_usage_history);
        assertEquals("the use of the gift", 1, cells.getAdapter().getItemCount());
    }

    /** The screens started so far, built in turn: the last one's class must be the given one. */
    private static <T extends android.app.Activity> T opened(AppHost host, Class<T> type) throws Exception {
        // All started intents are drained and only the last is kept; if nothing was started, last
        // stays null and the test fails on getComponent instead of on the assert.
        Intent last = null;
        for (Intent i; (i = shadowOf(host.app).getNextStartedActivity()) != null; ) last = i;
        assertEquals(type.getName(), last.getComponent().getClassName());
        // Building from the captured intent hands its extras to the new screen, as a real start
        // would.
        T a = Robolectric.buildActivity(type, last).setup().get();
        AppHost.settle(3);
        return a;
    }

    @Test
    public void redeemHistoryFromLinkToReceiptsOfARedemption() throws Exception {
        // one redemption, this month (the seed's point redemption is left out); no PIN is set, so the gate
        // lets the member through
        JsonArray redeems = host.server.state().getAsJsonArray("members").get(0).getAsJsonObject().getAsJsonArray("giftRedeems");
        while (redeems.size() > 1) redeems.remove(1);
        // Today's date in yyyyMMdd followed by 103000 gives a fourteen-digit stamp inside the
        // current month, so the redemption falls in the period the history page opens on.
        redeems.get(0).getAsJsonObject().addProperty("time", new SimpleDateFormat("yyyyMMdd").format(new Date()) + "103000");
        // The VIEW intent is pointed explicitly at StartupActivity so that Robolectric builds the
        // startup screen with the link as its data.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("skmpark://app.example/memberredeemhistory"))
                .setClassName(host.app, StartupActivity.class.getName());
        Robolectric.buildActivity(StartupActivity.class, link).setup();
        AppHost.settle(4);
        // Startup opens the main screen first; opened drains the queue there, so the next call
        // sees only what the main screen started in response to the link.
        opened(host, CysarioMainActivity.class);
        AppHost.settle(3);
        RedeemHistoryActivity history = opened(host, RedeemHistoryActivity.class);
        ListView list = history.findViewById(R.id.simple_listview);
        assertEquals(1, list.getAdapter().getCount());
        // The joined row texts serve as the failure message, so a missing item shows what the list
        // held.
        assertTrue(GiftExchangeTest.texts(list), GiftExchangeTest.texts(list).contains("保溫杯 x1"));
        list.performItemClick(null, 0, 0);

        RedeemHistoryDetailActivity detail = opened(host, RedeemHistoryDetailActivity.class);
        ListView receipts = detail.findViewById(R.id.simple_listview);
        // The receipts page lists a header row and then one row per receipt used, here the $3,000
        // and $2,500 receipts checked below.
        assertEquals("the header and the two receipts used", 3, receipts.getAdapter().getCount());
        String rows = GiftExchangeTest.texts(receipts);
        assertTrue(rows, rows.contains("$3,000") && rows.contains("$2,500"));
    }

    @Test
    public void useHistoryFromTheCentreToAGiftsLedger() throws Exception {
        // Builds the coupon centre and taps its use-history cell, given to tapCell by position 6
        // and by its label text.
        GiftExchangeTest.tapCell(Robolectric.buildActivity(CouponMainActivity.class, new Intent(host.app, CouponMainActivity.class)).setup().get(), 6,
                host.app.getString(R.string.use_history));
        UseHistoryActivity history = opened(host, UseHistoryActivity.class);
        ListView vouchers = history.findViewById(R.id.simple_listview);
        assertEquals("the e-wallet voucher and the gift", 2, vouchers.getAdapter().getCount());
        String balances = GiftExchangeTest.texts(vouchers);
        // The texts helper ends every text with a line break, so the trailing newline pins the
        // balance to exactly 300 and not, for example, 3000.
        assertTrue("the voucher's balance in dollars: " + balances, balances.contains("週年慶商品券 剩餘 300\n"));
        // Row 1 is the gift, the second of the two entries, whose ledger the detail page shows.
        vouchers.performItemClick(null, 1, 1);
        UseHistoryDetailActivity detail = opened(host, UseHistoryDetailActivity.class);
        ListView rows = detail.findViewById(R.id.simple_listview);
        assertEquals("the header, the gift given and its use", 3, rows.getAdapter().getCount());
    }

    @Test
    public void searchAStoresGiftsAndThoseWithinReach() throws Exception {
        // A receipt at store S1 dated today with an amount of 200000, which the reachable-gifts
        // tab counts as 2000; that is below the 3000 of the first gift's label, so only the points
        // gift stays reachable.
        JsonObject receipt = new JsonObject();
        receipt.addProperty("id", "T9");
        receipt.addProperty("storeId", "S1");
        receipt.addProperty("date", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        receipt.addProperty("amount", 200000);
        host.server.state().getAsJsonArray("members").get(0).getAsJsonObject().getAsJsonArray("receipts").add(receipt);
        Activity from = Robolectric.buildActivity(CouponMainActivity.class, new Intent(host.app, CouponMainActivity.class)).setup().get();
        SearchGiftActivity.Companion.launch(from);
        SearchGiftActivity search = opened(host, SearchGiftActivity.class);
        // Confirming the picker with its default selection starts the search for the store.
        search.findViewById(R.id.scroll_picker_menu).findViewById(R.id.btn_certain).performClick();
        AppHost.settle(3);
        ListView all = search.findViewById(R.id.all_gift_list);
        assertEquals("the store's two gifts", 2, all.getAdapter().getCount());
        assertEquals("滿 $3000 可兌換", ((TextView) all.getAdapter().getView(0, null, all).findViewById(R.id.label1)).getText().toString());
        // The gift's image path comes back joined to the local server's base URL.
        assertEquals(host.server.baseUrl() + "/img/gift10.png", ((GiftInfo) all.getAdapter().getItem(0)).giftImageURL);
        ((RadioButton) search.findViewById(R.id.rb_can_use_gifts)).setChecked(true);
        AppHost.settle(3);
        assertEquals("today's 2000 reaches the points gift only", 1, ((ListView) search.findViewById(R.id.can_use_gift_list)).getAdapter().getCount());
    }

    @Test
    public void aCardBoundToAnotherDeviceIsAskedToReset() throws Exception {
        // Binding the member to a device id other than the test's makes the gift wallet ask for a
        // reset instead of showing gifts.
        host.server.state().getAsJsonArray("members").get(0).getAsJsonObject().addProperty("deviceId", "another");
        Robolectric.buildActivity(MyGiftActivity.class, new Intent(host.app, MyGiftActivity.class)).setup();
        AppHost.settle(3);
        AlertDialog reset = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.app.getString(R.string.reset_app), reset.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void noRedemptionInThePeriodShowsTheEmptyView() throws Exception {
        RedeemHistoryActivity history = Robolectric.buildActivity(RedeemHistoryActivity.class,
                new Intent(host.app, RedeemHistoryActivity.class)).setup().get();
        AppHost.settle(3);
        // Two taps on the left control move the page to a period without redemptions, so the retry
        // group shows with the empty-data text instead of a list.
        history.findViewById(R.id.relative_layout_left).performClick();
        history.findViewById(R.id.relative_layout_left).performClick();
        AppHost.settle(3);
        assertEquals(View.VISIBLE, history.findViewById(R.id.vg_retry).getVisibility());
        assertEquals(host.app.getString(R.string.emptyData), ((TextView) history.findViewById(R.id.vg_retry).findViewById(R.id.tv_retry)).getText().toString());
    }
}
