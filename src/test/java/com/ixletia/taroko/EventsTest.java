/*
 * Robolectric tests of the exhibition list and the exhibition pages, with the stub server
 * supplying banners, deals and page bodies. One path builds a signed-in member's home, clicks its
 * exhibitions tile and builds the list from the intent this starts. Other tests launch the screens
 * through their companion launch methods from a bare Activity, or run links through DeeplinkTool
 * directly. The started intents are read off the shadow application's queue, which next and
 * lastStarted drain. token puts a member and REST token in place first, and tearDown clears the
 * static pending link so that no test inherits another's.
 */
package com.ixletia.taroko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.ixletia.taroko.guide.GuideActivity;
import com.ixletia.taroko.member.ActivateActivity;
import java.lang.ref.WeakReference;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.cysario.taroko.CysarioMainActivity;
import com.cysario.taroko.DeeplinkTool;
import com.cysario.taroko.banners.ExhibitionEventPageActivity;
import com.cysario.taroko.banners.ExhibitionEventsActivity;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.cysario.taroko.member.MemberLoader;
import com.cysario.taroko.product.ProductDetailActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J52 exhibition list and J53 exhibition pages, opened from home's nine-block tile as a deeplink. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * The store id that the tile's link must carry and that every page launch here passes as
     * KEY_SELLER_GUID.
     */
    private static final String SELLER = "11111111-1111-1111-1111-111111111111";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // true starts the stub server whatever back end is named, since tests edit its state.
        host = new AppHost(true);
        // The intro lesson is marked finished, so home is built without it.
        Preferences.getPreferences(host.app).setFinishInitLesson(true);
    }

    @After
    public void tearDown() {
        // A link saved by a doDeeplink call here would otherwise still be pending in the next
        // test.
        DeeplinkTool.Companion.removeDeeplinkData();
        host.close();
    }

    /** Home for a signed-in member, whose exhibitions tile links to the store's exhibition list. */
    private CysarioMainActivity home() throws Exception {
        // The member is signed in before home is built, so home reads a card member at its start.
        host.signIn();
        CysarioMainActivity main = Robolectric.buildActivity(CysarioMainActivity.class).setup().get();
        // Five seconds lets home load its content from the server.
        AppHost.settle(5);
        // Drains every screen that home started, so later lookups see only what a click starts.
        while (shadowOf(host.app).getNextStartedActivity() != null) { }
        return main;
    }

    private Intent next(String cls) {
        // Consumes intents until one for the named class appears; the skipped ones are lost, and
        // null means none was queued.
        for (Intent i; (i = shadowOf(host.app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && cls.equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** Opens the exhibition list from the exhibitions tile and returns it with the server's banners in. */
    private ExhibitionEventsActivity list() throws Exception {
        CysarioMainActivity main = home();
        assertNotNull("home got a REST token", PreferenceUtil.getInstance(host.app).getAccessToken());
        // The click runs the tile's link, which starts the list for the tile's store.
        main.findViewById(R.id.clNineBlockFunInfo).performClick();
        AppHost.settle(2);
        Intent events = next(ExhibitionEventsActivity.class.getName());
        assertNotNull("the tile opens the exhibition list", events);
        assertEquals(SELLER, events.getStringExtra("KEY_SELLER_GUID"));
        // The list is built from the tile's own intent, so it carries the tile's store id.
        ExhibitionEventsActivity list = Robolectric.buildActivity(ExhibitionEventsActivity.class, events).setup().get();
        AppHost.settle(3);
        return list;
    }

    private static View row(RecyclerView rv, int position) {
        // Measuring with unspecified specs and laying out 1080 by 4000 px creates view holders for
        // the visible rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void exhibitionsTileListsTheExhibitionsOfTheMembersLevelAndOpensOne() throws Exception {
        ExhibitionEventsActivity list = list();
        RecyclerView rv = list.findViewById(R.id.rvBannerList);
        assertEquals("a level-0 member sees three of the four", 3, rv.getAdapter().getItemCount());
        // Clicking the banner image in the third row starts that exhibition's page with its id,
        // type and store.
        row(rv, 2).findViewById(R.id.iv_banner).performClick();
        Intent page = next(ExhibitionEventPageActivity.class.getName());
        assertEquals(4, page.getIntExtra("KEY_BANNER_ID", 0));
        assertEquals(3, page.getIntExtra("KEY_BANNER_TYPE", 0));
        assertEquals(SELLER, page.getStringExtra("KEY_SELLER_GUID"));
    }

    @Test
    public void listRefreshesAnExpiredTokenAndKeepsEmptyOnRefusalsButShowsRetryOnFailure() throws Exception {
        token();
        // Expired tokens make the first list request be refused, so the three rows below appear
        // only after the app refreshes its token and asks again.
        host.server.expireTokens();
        // The launch runs on a bare Activity, and open builds the list from the intent this
        // starts.
        ExhibitionEventsActivity list = open(ExhibitionEventsActivity.class, () -> ExhibitionEventsActivity.Companion.launch(from(), SELLER));
        assertEquals("the app got a new ticket and asked again", 3, ((RecyclerView) list.findViewById(R.id.rvBannerList)).getAdapter().getItemCount());
        // An unknown store is refused (1140): the list stays empty and no error shows.
        ExhibitionEventsActivity none = open(ExhibitionEventsActivity.class, () -> ExhibitionEventsActivity.Companion.launch(from(), "S9"));
        // A refused store gives neither rows nor the retry view.
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rvBannerList)).getAdapter().getItemCount());
        assertEquals(View.GONE, none.findViewById(R.id.vg_retry).getVisibility());
        // With exhibitions removed from the state the request fails rather than being refused,
        // which shows the retry view.
        host.server.state().remove("exhibitions");
        ExhibitionEventsActivity failed = open(ExhibitionEventsActivity.class, () -> ExhibitionEventsActivity.Companion.launch(from(), SELLER));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.vg_retry).getVisibility());
    }

    @Test
    public void exhibitionLinkWithoutLoginAsksToLogIn() throws Exception {
        // No signIn here, so home is built for a non-member.
        FragmentActivity main = Robolectric.buildActivity(CysarioMainActivity.class).setup().get();
        AppHost.settle(2);
        // The link goes through the same gate as a tapped link does.
        DeeplinkTool.Companion.doDeeplink(main, "skmpark://app.example/exhibitionlist?store=" + SELLER, false);
        assertEquals("a non-member goes to activation first", ActivateActivity.class.getName(), lastStarted());
        // Were the list's run reached without a member, the login dialog takes its place.
        DeeplinkTool.Companion.runDeepLink$taroko(new WeakReference<>(main));
        // Two seconds lets the list's run post its dialog.
        AppHost.settle(2);
        // The newest alert dialog is the one that the run just showed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.app.getString(R.string.ismember_msg), shadowOf(dialog).getMessage().toString());
        // Confirming the dialog starts the guide screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(1);
        assertEquals(GuideActivity.class.getName(), lastStarted());
    }

    /** J53 type 1: the deals of the exhibition; a deal opens its product detail, the two rows their sub pages. */
    @Test
    public void productListPageShowsDealsAndOpensDetailAndSubPages() throws Exception {
        token();
        // Exhibition 1 with type 1, the product-list page, launched for the test store.
        ExhibitionEventPageActivity page = page(1, 1);
        assertEquals("冬季美食展", ((TextView) page.findViewById(R.id.tvBannersDetail)).getText().toString());
        RecyclerView top = page.findViewById(R.id.rvMainProduct);
        RecyclerView categories = page.findViewById(R.id.rvProduct);
        assertEquals(1, top.getAdapter().getItemCount());
        assertEquals("a title row and its deal", 2, categories.getAdapter().getItemCount());
        // The price in the top list's first row, read after the list is laid out.
        assertEquals("the catalogue's points price", "880",
                ((TextView) row(top, 0).findViewById(R.id.featured_product_list_price1)).getText().toString());
        // Row 1 of the category list is the deal under its title row; clicking it starts product
        // detail with the deal's id as the bid extra.
        row(categories, 1).findViewById(R.id.featured_product_list_item).performClick();
        Intent detail = next(ProductDetailActivity.class.getName());
        assertEquals("D0002", detail.getStringExtra("bid"));
        assertEquals(host.app.getString(R.string.precautions), ((TextView) page.findViewById(R.id.tvPrecautions)).getText().toString());
        // Clicking the notes row loads their HTML into the page's WebView.
        page.findViewById(R.id.tvPrecautions).performClick();
        AppHost.settle(1);
        WebView web = page.findViewById(R.id.webView);
        // The notes are loaded as data with a base URL, not from a url, so the check reads that
        // data.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("活動須知"));
        // Back leaves the notes and returns to the page, so the detail row can be clicked next.
        page.onBackPressed();
        AppHost.settle(1);
        page.findViewById(R.id.clProductDetail).performClick();
        AppHost.settle(1);
        // The view is looked up again after back, since the page may have swapped it.
        web = page.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("展覽介紹"));
    }

    @Test
    public void exhibitionPageLinkOpensThePageOfItsType() throws Exception {
        token();
        // Home is built after token, so doDeeplink meets a member with a token.
        FragmentActivity main = Robolectric.buildActivity(CysarioMainActivity.class).setup().get();
        AppHost.settle(3);
        // Drains what home started, so next finds only the page that the link opens.
        while (shadowOf(host.app).getNextStartedActivity() != null) { }
        // The link carries the store, the exhibition id and type 2; the page intent must repeat
        // the id and type.
        DeeplinkTool.Companion.doDeeplink(main, "skmpark://app.example/exhibitionpage?store=" + SELLER + "&exid=2&type=2", false);
        AppHost.settle(2);
        Intent page = next(ExhibitionEventPageActivity.class.getName());
        assertNotNull(page);
        assertEquals(2, page.getIntExtra("KEY_BANNER_ID", 0));
        assertEquals(2, page.getIntExtra("KEY_BANNER_TYPE", 0));
    }

    /** J53 type 2: title, place, dates and the HTML body; type 3: the event's web page. */
    @Test
    public void detailAndWebPagesShowTheirContent() throws Exception {
        token();
        // Exhibition 2 with type 2, the detail page.
        ExhibitionEventPageActivity detail = page(2, 2);
        assertEquals("藝術特展", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("信義店 9F", ((TextView) detail.findViewById(R.id.tvPlace)).getText().toString());
        assertEquals("2026/12/05 ~ 2027/01/05", ((TextView) detail.findViewById(R.id.tvDate)).getText().toString());
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("藝術家作品"));
        // Exhibition 4 with type 3, the web page, which loads the server's page by url.
        ExhibitionEventPageActivity web = page(4, 3);
        WebView view = web.findViewById(R.id.webView);
        assertEquals(host.server.baseUrl() + "/web/ex4", shadowOf(view).getLastLoadedUrl());
        // A PDF link goes to the system; a page stays in the view.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://app.example/rules.pdf"));
        // true means the view does not load the URL itself; the PDF is started as an intent whose
        // data is that URL.
        assertEquals("http://app.example/rules.pdf", shadowOf(host.app).getNextStartedActivity().getDataString());
        // A URL that is not a PDF returns false, so the WebView loads it itself.
        assertTrue(!shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://app.example/more"));
    }

    @Test
    public void unknownExhibitionLeavesThePageEmpty() throws Exception {
        token();
        // An id the server does not know, with the detail type.
        ExhibitionEventPageActivity page = page(99, 2);
        assertEquals("", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        // No body was ever loaded as data, and the title stays empty.
        assertNull(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
    }

    /** A signed-in member with a REST token, got as the app refreshes one. */
    private void token() throws Exception {
        host.signIn();
        // null listeners: the test waits for the token by time rather than by callback.
        MemberLoader.getInstance().refreshAccessToken(null, null);
        AppHost.settle(2);
        assertNotNull(PreferenceUtil.getInstance(host.app).getAccessToken());
    }

    /** Runs the launch, then the activity it starts, with the server's answers in. */
    private <T extends android.app.Activity> T open(Class<T> cls, Runnable launch) throws Exception {
        // The launch starts the activity on the shadow queue; the activity is only built below.
        launch.run();
        // Takes the first queued intent for this class, consuming any before it.
        Intent intent = next(cls.getName());
        assertNotNull(intent);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppHost.settle(3);
        return activity;
    }

    private ExhibitionEventPageActivity page(int id, int type) throws Exception {
        // The launch method takes the id as a string, so the int is converted.
        return open(ExhibitionEventPageActivity.class,
                () -> ExhibitionEventPageActivity.Companion.launchBannerPage(from(), String.valueOf(id), type, SELLER));
    }

    /** A screen to launch from. */
    private static android.app.Activity from() {
        // A resumed bare Activity gives the launch methods a context to start screens from.
        return Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    private String lastStarted() {
        String name = null;
        // Drains the queue and keeps the component of the last intent; null means nothing was
        // started.
        for (Intent i; (i = shadowOf(host.app).getNextStartedActivity()) != null; ) name = i.getComponent().getClassName();
        return name;
    }
}
