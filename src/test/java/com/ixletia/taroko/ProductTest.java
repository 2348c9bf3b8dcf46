/*
 * Robolectric tests that drive the product screens against the AppHost's server. A deeplink, a
 * promotion notification and the featured-products tab each lead to ProductDetailActivity or
 * ProductActivity, and the tests check the text, tabs and lists those screens show. Screens opened
 * through open are recorded so that tearDown can close them, clear the deeplink tool's static
 * state and close the host. started drains the application's queue of started intents to find the
 * one for a screen. settle lets loads finish before views are read, and laidOut lays out lists
 * before rows are looked up.
 */
package com.ixletia.taroko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.cysario.taroko.DeeplinkTool;
import com.cysario.taroko.OnlineDMActivity;
import com.cysario.taroko.StoreMapActivity;
import com.cysario.taroko.common.util.NotificationUtils;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.cysario.taroko.product.ProductActivity;
import com.cysario.taroko.product.ProductDetailActivity;
import com.cysario.taroko.product.ProductDetailFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J54 product detail (deeplink productpage, promotion push) and J55 featured products by category. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    /**
     * The deal id the tests expect to load as the latte voucher and to be handed on as the "bid"
     * extra.
     */
    private static final String POINTS_DEAL = "d0000000-0000-0000-0000-000000000001";
    /**
     * Written as the seller store before the featured screens open, so ProductActivity loads this
     * store's deals.
     */
    private static final String STORE = "11111111-1111-1111-1111-111111111111";

    /**
     * A fresh host is built and signed in for each test and closed in tearDown.
     */
    private AppHost host;
    /** Screens left open; the loaders are app-wide, so each is closed as the user would leave it. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        host.signIn();
    }

    @After
    public void tearDown() {
        // Each controller is driven through pause, stop and destroy in the order it was opened.
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        // Deeplink data and the executed flag live on the companion object, so they outlast the
        // activity; clearing them keeps one test's link from reaching the next.
        DeeplinkTool.Companion.removeDeeplinkData();
        DeeplinkTool.Companion.setExecutedDeeplink(false);
        host.close();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume and makes the window visible, so views can be read
        // as soon as this returns.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    private Intent started(Class<?> type) {
        // getNextStartedActivity removes each intent it returns, so intents for other screens
        // passed over here are lost. A second call for the same type sees only later starts, and
        // null means no match was queued.
        for (Intent i; (i = shadowOf(host.app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // RecyclerView binds view holders only after measure and layout, so without this
        // findViewHolderForAdapterPosition returns null; the exact 1080 by 1920 size gives room
        // for the rows used here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static String text(Activity a, int id) {
        // Throws if the id is absent or is not a TextView, which fails the test at that point.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void productLinkOpensTheDealWithItsTabs() throws Exception {
        // the link as home runs it (a bare host screen: home's own calls would outlive this test)
        FragmentActivity main = open(FragmentActivity.class, new Intent());
        // The deal id rides in the pbid parameter; the tool is expected to start
        // ProductDetailActivity, which started then finds in the queue.
        DeeplinkTool.Companion.doDeeplink(main, "skmpark://app.example/productpage?pbid=" + POINTS_DEAL, false);
        // Gives the link's calls six rounds to finish before the started intent is looked for.
        AppHost.settle(6);
        Intent next = started(ProductDetailActivity.class);
        assertNotNull("the link opens the deal", next);

        FragmentActivity detail = open(ProductDetailActivity.class, next);
        AppHost.settle(3);
        assertEquals("拿鐵兌換券", text(detail, R.id.txt_product_name));
        assertEquals(detail.getString(R.string.redeem_now), text(detail, R.id.point_exchange));
        ViewPager tabs = detail.findViewById(R.id.viewpager);
        // Four tabs are expected; index 1 is assumed to be the exchange-location tab whose list is
        // read next.
        assertEquals(4, tabs.getAdapter().getCount());
        tabs.setCurrentItem(1);
        // Idling the main looper lets the pager attach the fragment for the newly selected page
        // before fragments are searched.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        RecyclerView stores = null;
        // Several ProductDetailFragment pages can be attached at once, so the one whose type is
        // EXCHANGE_LOCATION is picked; if more than one matched, the last would win.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductDetailFragment
                    && ((ProductDetailFragment) f).getMFragmentType() == ProductDetailActivity.ITEM.EXCHANGE_LOCATION) {
                stores = f.getView().findViewById(R.id.recycler_view);
            }
        }
        assertNotNull(stores);
        assertEquals("one row per store", 2, stores.getAdapter().getItemCount());
        // Tapping the location icon on the first row should start StoreMapActivity with that
        // store's title and coordinates.
        laidOut(stores).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon_location).performClick();
        Intent map = started(StoreMapActivity.class);
        assertEquals("信義店", map.getStringExtra("title"));
        // Compared within 1e-6; the default of 0 makes a missing extra fail.
        assertEquals(25.0330, map.getDoubleExtra("latitude", 0), 1e-6);
    }

    @Test
    public void unknownDealShowsRetryAndAnExpiredTokenIsRenewed() throws Exception {
        // A deal id the server does not know: the retry group must show and the footer stay
        // hidden.
        Activity missing = open(ProductDetailActivity.class,
                new Intent(host.app, ProductDetailActivity.class).putExtra("bid", "no-such-deal"));
        AppHost.settle(3);
        assertEquals(View.VISIBLE, missing.findViewById(R.id.vg_retry).getVisibility());
        assertEquals(View.GONE, missing.findViewById(R.id.rlv_footer).getVisibility());

        // With tokens expired, the name below appears only if the app renews its token and repeats
        // the deal request.
        host.server.expireTokens();
        Activity detail = open(ProductDetailActivity.class,
                new Intent(host.app, ProductDetailActivity.class).putExtra("bid", POINTS_DEAL));
        AppHost.settle(3);
        assertEquals("拿鐵兌換券", text(detail, R.id.txt_product_name));
    }

    @Test
    public void promotionPushOpensTheDealWithASquareImage() throws Exception {
        // The notification's content intent is opened as though the user tapped it; get(0) takes
        // the first notification posted.
        NotificationUtils.createPromotionNotification(host.app, POINTS_DEAL, "新品上市");
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        Intent push = shadowOf(n.contentIntent).getSavedIntent();
        Activity detail = open(ProductDetailActivity.class, push);
        AppHost.settle(3);
        assertEquals("拿鐵兌換券", text(detail, R.id.txt_product_name));
        // Square image: the image pager's height must equal the display width.
        assertEquals(detail.getResources().getDisplayMetrics().widthPixels,
                detail.findViewById(R.id.rlayout_product_viewpager).getLayoutParams().height);
    }

    @Test
    public void featuredTabListsTheStoresDealsByCategory() throws Exception {
        // Set before the DM screen opens so the product screen it starts reads this store.
        PreferenceUtil.getInstance(host.app).setSellerStoreGuid(STORE);
        Intent dm = new Intent(host.app, OnlineDMActivity.class).putExtra("title", "DM").putExtra("url", host.server.baseUrl() + "/web/dm");
        Activity online = open(OnlineDMActivity.class, dm);
        online.findViewById(R.id.rlayout_icon_featured_product).performClick();
        Intent next = started(ProductActivity.class);
        assertNotNull("the tab opens the featured products", next);

        Activity products = open(ProductActivity.class, next);
        AppHost.settle(3);
        RecyclerView list = laidOut(products.findViewById(R.id.recycler_view));
        // Three deals are expected under the initial all-categories view.
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView categories = laidOut(products.findViewById(R.id.rvCategory));
        assertEquals("all, food, beauty", 3, categories.getAdapter().getItemCount());
        // Position 2 (beauty) filters the list to one deal; position 1 (food) then filters it to
        // two.
        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The list is laid out again after filtering so the first row's holder exists for the
        // click below.
        assertEquals(2, laidOut(list).getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.featured_product_list_item).performClick();
        Intent detail = started(ProductDetailActivity.class);
        // The detail screen must be started with the first featured deal's id as "bid".
        assertEquals(POINTS_DEAL, detail.getStringExtra("bid"));
    }

    @Test
    public void unknownStoreShowsRetry() throws Exception {
        // A store id the server does not know, so loading the featured list fails and the retry
        // group shows.
        PreferenceUtil.getInstance(host.app).setSellerStoreGuid("99999999-9999-9999-9999-999999999999");
        Activity products = open(ProductActivity.class, new Intent(host.app, ProductActivity.class));
        AppHost.settle(3);
        assertEquals(View.VISIBLE, products.findViewById(R.id.vg_retry).getVisibility());
    }
}
