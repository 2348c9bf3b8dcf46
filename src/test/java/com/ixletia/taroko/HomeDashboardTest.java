/*
 * Drives the home screen's member dashboard, banners, prize-draw buttons and English-site link
 * against the stub server, which each test edits through its state JSON before or between loads.
 * Each test gets a fresh AppHost, reaches home through the launcher with the guide marked seen,
 * and reloads with onRefresh followed by a settle. The static helpers are shared with
 * HomeInfoTest. They keep every built home screen in one static list, so that closeAll can tear
 * them down between loads and after each test. Started intents are read one at a time from the
 * application's queue, so every click is followed by exactly one check of what it opened.
 */
package com.ixletia.taroko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.cysario.taroko.CysarioMainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixletia.taroko.member.ActivateActivity;
import com.ixletia.taroko.member.MemberHelper;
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

/** J4 home dashboard and J9 home web links, from the launcher against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    private AppHost host;
    /**
     * Static so the other test class's helpers and tearDown share one list; it must be emptied
     * after each test or destroyed controllers would be driven again.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
    }

    @After
    public void tearDown() {
        // Screens are torn down before the host closes, so their listeners are gone before the
        // server stops answering.
        closeAll();
        host.close();
    }

    /** Leaves the screens this test opened, so their listeners go. */
    static void closeAll() {
        // Runs the lifecycle in order pause, stop, destroy, as Robolectric expects for a set-up
        // activity.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /** Launcher straight to home (guide already seen), with the server's answers in. */
    static CysarioMainActivity home(AppHost host) throws Exception {
        // Marking the guide as seen makes the launcher's next intent point at home, which the
        // following asserts check.
        Preferences.getPreferences(host.app).setFinishInitLesson(true);
        Intent next = LaunchTest.launch(host);
        assertNotNull(next);
        assertEquals(CysarioMainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<CysarioMainActivity> c = Robolectric.buildActivity(CysarioMainActivity.class, next).setup();
        opened.add(c);
        // The settle lets the server's answers reach the screen before any label is read; callers
        // then assert on loaded values directly.
        AppHost.settle(6);
        return c.get();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next started screen is the web page with this title and URL end; returns its intent. */
    static Intent assertWebPage(AppHost host, String title, String urlEnd, boolean mustLogin) {
        // Each call consumes one queued intent, so two clicks need two checks in the same order.
        Intent web = shadowOf(host.app).getNextStartedActivity();
        assertNotNull("a page opens", web);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(title, web.getStringExtra("title"));
        // Only the end of the URL is compared, since the start comes from the stub server's base
        // address; the URL doubles as the failure message.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith(urlEnd));
        // A missing extra reads as false, so pages opened without the flag pass as not needing
        // login.
        assertEquals(mustLogin, web.getBooleanExtra("isMustLogin", false));
        return web;
    }

    static void assertActivation(AppHost host) {
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertNotNull("the guest is sent to activation", next);
        assertEquals(ActivateActivity.class.getName(), next.getComponent().getClassName());
    }

    private JsonObject member() {
        // Changes made through this object are what the server answers on the next load, so edits
        // must come before home or onRefresh.
        return host.server.state().getAsJsonArray("members").get(0).getAsJsonObject();
    }

    @Test
    public void memberSeesPointsVouchersCouponsAndPullRefreshes() throws Exception {
        // The wallet edit below adds 10000 and 25000; the label goes from the seed's 300 to 650,
        // so those balances count as 100 and 250 on screen.
        host.signIn();
        // Vouchers (types 80 and 81) add up, with the seed's 300; an order not of used-type 1 is not counted.
        member().getAsJsonArray("wallets").addAll(JsonParser.parseString("[{\"id\":\"EW80\",\"type\":\"80\",\"name\":\"抵用券\",\"balance\":10000,"
                + "\"dueDate\":\"20271231\"},{\"id\":\"EW81\",\"type\":\"81\",\"name\":\"現金券\",\"balance\":25000,\"dueDate\":\"20271231\"}]").getAsJsonArray());
        // deepCopy keeps the seeded order unchanged; adding the same object twice would also
        // change the first when its used-type is set.
        JsonObject used = member().getAsJsonArray("orders").get(0).getAsJsonObject().deepCopy();
        used.addProperty("couponUsedType", 2);
        member().getAsJsonArray("orders").add(used);
        CysarioMainActivity main = home(host);
        assertEquals("1500", text(main, R.id.text_view_bonus_reward_point));
        assertEquals("650", text(main, R.id.text_view_voucher_point));
        // Only the seeded order, of used-type 1, is counted; the copy with type 2 is not.
        assertEquals("1", text(main, R.id.text_view_ticket));
        assertEquals("1", text(main, R.id.tvMsgNum));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());

        // Pull to refresh loads it all again.
        member().getAsJsonArray("wallets").get(0).getAsJsonObject().addProperty("balance", 2500000);
        member().getAsJsonArray("orders").get(1).getAsJsonObject().addProperty("couponUsedType", 1);
        main.onRefresh();
        // The spinner must be on right after onRefresh and off once the answers settle, so the
        // reload is checked at both ends.
        assertTrue(((SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        AppHost.settle(5);
        assertEquals("2.5萬", text(main, R.id.text_view_bonus_reward_point));
        // Setting the copied order to used-type 1 makes two coupon orders count.
        assertEquals("2", text(main, R.id.text_view_ticket));
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout)).isRefreshing());

        // No coupon orders left: the counter shows 0.
        member().add("orders", new com.google.gson.JsonArray());
        main.onRefresh();
        AppHost.settle(5);
        assertEquals("0", text(main, R.id.text_view_ticket));

        // With no app PIN, each counter opens its page.
        int[] counters = {R.id.cl_bonus_reward_point, R.id.cl_voucher_reward_point, R.id.cl_coupon};
        String[] pages = {"com.cysario.taroko.reward.RewardPointListActivity", "com.ixletia.taroko.coupon.MyGiftActivity", "com.cysario.taroko.coupon.CouponActivity"};
        // The arrays are matched by index, so a counter and its expected screen must stay at the
        // same position.
        for (int i = 0; i < counters.length; i++) {
            main.findViewById(counters[i]).performClick();
            assertEquals(pages[i], shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void guestSeesDashesAndCounterAsksActivation() throws Exception {
        CysarioMainActivity main = home(host);
        // A guest gets dashes, not zeros, in all three counters, while the titles keep their
        // normal strings.
        assertEquals("--", text(main, R.id.text_view_bonus_reward_point));
        assertEquals("--", text(main, R.id.text_view_voucher_point));
        assertEquals("--", text(main, R.id.text_view_ticket));
        assertEquals(main.getString(R.string.main_member_point_txt), text(main, R.id.text_view_bonus_reward_point_title));
        assertEquals(main.getString(R.string.main_member_voucher_txt), text(main, R.id.text_view_voucher_point_title));
        assertEquals(main.getString(R.string.main_member_coupon_txt), text(main, R.id.text_view_ticket_title));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
        // A user taps the number: its box takes the tap.
        ((View) main.findViewById(R.id.text_view_bonus_reward_point).getParent()).performClick();
        assertActivation(host);
        // The tapped counter is stored as the action to resume after login, here POINT for the
        // points box.
        assertEquals(MemberHelper.AfterLoginAction.POINT, MemberHelper.getAfterLoginAction(main));
    }

    @Test
    public void memberCallErrors() throws Exception {
        // No coupon list on the server: the counter shows 0.
        host.signIn();
        // With no orders key at all, the coupon count still falls back to 0 while the points load
        // as usual.
        member().remove("orders");
        CysarioMainActivity main = home(host);
        assertEquals("1500", text(main, R.id.text_view_bonus_reward_point));
        assertEquals("0", text(main, R.id.text_view_ticket));
        // The first home screen is destroyed so its listeners do not also answer the next load.
        closeAll();

        // A member bound to another device: the balance stays at 0 and the member-info answer asks to reset the app.
        member().addProperty("deviceId", "ANOTHER-DEVICE");
        main = home(host);
        assertEquals("0", text(main, R.id.text_view_bonus_reward_point));
        // The latest dialog is cast to AlertDialog; the check is on its message string, not on its
        // buttons.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(alert);
        assertEquals(main.getString(R.string.message_alert_user_multiple_login), shadowOf(alert).getMessage().toString());
    }

    @Test
    public void bannerOpensItsPageAndLoginPagesNeedAMember() throws Exception {
        JsonObject promo = host.server.state().getAsJsonArray("sellers").get(0).getAsJsonObject().getAsJsonObject("promo");
        // The copy inherits the first event's other fields; only the login flag and link change,
        // and it is appended as banner 1.
        JsonObject locked = promo.getAsJsonArray("promoEventList").get(0).getAsJsonObject().deepCopy();
        locked.addProperty("mustLogin", true);
        locked.addProperty("linkUrl", "/web/members");
        promo.getAsJsonArray("promoEventList").add(locked);
        CysarioMainActivity main = home(host);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Idling the main looper lets the pager create its pages before banner looks them up.
        ShadowLooper.idleMainLooper();
        banner(pager, 0).performClick();
        Intent web = assertWebPage(host, "週年慶", "/web/promo1", false);
        // Building the page checks that the web view loads the URL from the intent.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView view = page.findViewById(R.id.webview);
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("/web/promo1"));

        // As a guest, the login-only banner opens no page and queues activation instead.
        banner(pager, 1).performClick();
        assertActivation(host);

        // A member gets the login page; should it reach a guest anyway, the page sends the guest away.
        host.signIn();
        banner(pager, 1).performClick();
        // A member gets the page, titled with the event string rather than the event's own name,
        // with the login flag set.
        web = assertWebPage(host, main.getString(R.string.event_web), "/web/members", true);
        // Logging out after the intent was made checks the page itself: built for a guest, it
        // finishes at once and sends the guest to activation.
        MemberHelper.setLogout(host.app);
        page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertTrue(page.isFinishing());
        assertActivation(host);
    }

    /** The tappable page of the banner at position. */
    private static View banner(ViewPager pager, int position) {
        // The false flag skips smooth scrolling, and idling the looper then lays out the chosen
        // page.
        pager.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        // Pages are found by the tag "img" plus their position.
        View v = pager.findViewWithTag("img" + position);
        assertNotNull("banner " + position + " is shown", v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    @Test
    public void prizeDrawButtonsOpenLoginPages() throws Exception {
        // Two small logos are added; the first becomes the floating button and the rest go into
        // the list below it.
        host.server.state().getAsJsonArray("sellers").get(0).getAsJsonObject().getAsJsonObject("promo").getAsJsonObject("prizeDrawEventList")
                .add("smallLogoData", JsonParser.parseString("[{\"url\":\"/web/lot0\",\"img\":\"/img/lot0.png\",\"subject\":\"抽獎\"},"
                        + "{\"url\":\"/web/lot1\",\"img\":\"/img/lot1.png\",\"subject\":\"紅包\"}]").getAsJsonArray());
        CysarioMainActivity main = home(host);
        View first = main.findViewById(R.id.fab_lottery);
        assertEquals(View.VISIBLE, first.getVisibility());
        first.performClick();
        assertActivation(host);

        host.signIn();
        first.performClick();
        assertWebPage(host, "抽獎", "/web/lot0", true);
        ViewGroup more = main.findViewById(R.id.llFabList);
        // The list holds one child, the second logo, since the first is shown as the floating
        // button.
        assertEquals(1, more.getChildCount());
        more.getChildAt(0).performClick();
        // The second logo's page is titled with the points string rather than its own subject.
        assertWebPage(host, main.getString(R.string.point_title), "/web/lot1", true);
    }

    @Test
    public void englishButtonOpensTheSiteOrAlertsWithoutLink() throws Exception {
        CysarioMainActivity main = home(host);
        main.findViewById(R.id.ivEnglishWeb).performClick();
        // The seeded site link is used with an empty title and no login.
        assertWebPage(host, "", "/web/about", false);

        // An empty link, loaded through a refresh, must open nothing and show an alert instead.
        host.server.state().getAsJsonObject("appContent").addProperty("officialWebsiteUS", "");
        main.onRefresh();
        AppHost.settle(4);
        main.findViewById(R.id.ivEnglishWeb).performClick();
        assertNull(shadowOf(host.app).getNextStartedActivity());
        // Idling the looper commits the dialog fragment so it can be found by its tag.
        ShadowLooper.idleMainLooper();
        Fragment alert = main.getSupportFragmentManager().findFragmentByTag("SkmPayDialog");
        assertNotNull("the empty link alert shows", alert);
        assertEquals(main.getString(R.string.click_url_error),
                ((TextView) alert.getView().findViewById(R.id.tv_dlg_message)).getText().toString());
    }
}
