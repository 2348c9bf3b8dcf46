/*
 * Drives the store-related screens under Robolectric against the server AppHost runs, checking
 * what each screen shows and which screen or system intent it starts next. Each test gets its own
 * AppHost from setUp, which tearDown closes. Screens are reached through their own launch helpers
 * via open, which reads the intent recorded by the application shadow, builds the activity from
 * that intent and settles pending work before any assertion. Screens that show distances or sort
 * by nearness get their fix from locate before they open. Several tests change the server's JSON
 * state to reach the empty and failure views.
 */
package com.ixletia.taroko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cysario.taroko.OnlineDMActivity;
import com.cysario.taroko.StoreMapActivity;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.cysario.taroko.mall.MallInformationActivity;
import com.cysario.taroko.rxbus.RxBus;
import com.cysario.taroko.sellerstore.SelectStoreListActivity;
import com.cysario.taroko.sellerstore.model.SelectStoreEvent;
import com.ixletia.taroko.member.MemberActivity;
import com.ixletia.taroko.member.MemberCardFragment;
import com.ixletia.taroko.store.StoreListActivity;
import com.ixletia.taroko.store.StoreWebViewActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import rx.Subscription;

/** J56 online DM, J57 store map, J60 mall information, J61 traffic links, J62 store selection, J63 store web page. */
@RunWith(RobolectricTestRunner.class)
public class StoreInfoTest {

    /**
     * Gives access to the application context and the server whose JSON state tests edit; a new
     * one is made before every test.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
    }

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, because JUnit calls @After methods
        // whatever the test's outcome.
        host.close();
    }

    /** A screen to launch from. */
    private static Activity from() {
        // Built through create, start and resume so the launch helpers get a live Context; the
        // starts they make are recorded where open reads them.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The activity the launch starts, set up, with the server's answers in. */
    private <T extends Activity> T open(Class<T> cls, Runnable launch) throws Exception {
        // The helper only records a start, so no target activity exists until open builds one
        // below.
        launch.run();
        // Pops the oldest recorded start; it is null when the launch started nothing, and the next
        // line then throws.
        Intent intent = shadowOf(host.app).getNextStartedActivity();
        // A wrong target fails here with both class names, before anything is built.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Builds from the helper's own intent, so its extras reach onCreate as they would in the
        // app.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Waits through AppHost.settle before returning, so the caller sees the screen after its
        // requests were answered, not right after setup.
        AppHost.settle(3);
        return activity;
    }

    /** The host's location fix: the device is in Kaohsiung. */
    private void locate() {
        LocationManager lm = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        // The fix is simulated on the GPS provider, which is switched on first so it reports as
        // enabled.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // All distance and nearest-store assertions below are measured from this point.
        here.setLatitude(22.62);
        here.setLongitude(120.30);
        here.setAccuracy(10);
        // Delivers the fix to registered listeners and makes it the last known GPS location, so
        // screens opened afterwards can read it.
        shadowOf(lm).simulateLocation(here);
    }

    private static View row(RecyclerView rv, int position) {
        // Zero specs are UNSPECIFIED; measuring and then laying out at 1080 by 4000 px makes the
        // RecyclerView bind rows without a window.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        // A position that did not fit in the laid-out height has no view holder, and the itemView
        // access then throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void selectStoreSortsByDistanceSavesAndPostsThePick() throws Exception {
        // The fix has to exist before the screen opens, because the list is ordered by it.
        locate();
        List<SelectStoreEvent> posted = new ArrayList<>();
        // Subscribed before the screen opens, so the event posted by the pick is collected.
        Subscription sub = RxBus.getDefault().toObservable(SelectStoreEvent.class).subscribe(posted::add);
        SelectStoreListActivity select = open(SelectStoreListActivity.class, () -> SelectStoreListActivity.launchAsClickTitle(from(), "home"));
        ListView list = select.findViewById(R.id.all_gift_list);
        // Without a layout pass the ListView has no child rows and getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // With a fix, row 0 is the store nearest the device and carries the nearest-store section
        // label; 信義店 comes second.
        View nearest = list.getChildAt(0);
        assertEquals("高雄店", ((TextView) nearest.findViewById(R.id.tv_store)).getText().toString());
        assertEquals(host.app.getString(R.string.nearest_store), ((TextView) nearest.findViewById(R.id.tv_section)).getText().toString());
        assertEquals("信義店", ((TextView) list.getChildAt(1).findViewById(R.id.tv_store)).getText().toString());
        // Picking the nearest row saves its guid and name in preferences, posts one event and
        // finishes the screen.
        list.performItemClick(nearest, 0, 0);
        // Unsubscribing right after the click means the size check counts only posts made during
        // performItemClick.
        sub.unsubscribe();
        assertEquals("22222222-2222-2222-2222-222222222222", PreferenceUtil.getInstance(host.app).getSellerStoreGuid());
        assertEquals("高雄店", PreferenceUtil.getInstance(host.app).getSellerStoreName());
        assertEquals(1, posted.size());
        assertTrue(select.isFinishing());
    }

    @Test
    public void selectStoreWithoutFixOrStoresAndBackBeforeAPick() throws Exception {
        // No fix: server order, no section labels; back does nothing while no store is chosen.
        SelectStoreListActivity select = open(SelectStoreListActivity.class, () -> SelectStoreListActivity.launchAsClickTitle(from(), null));
        ListView list = select.findViewById(R.id.all_gift_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // Without a fix the first row is 信義店, which the fix above had moved to second place.
        assertEquals("信義店", ((TextView) list.getChildAt(0).findViewById(R.id.tv_store)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_section).getVisibility());
        select.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(!select.isFinishing());
        // Replaces the server's sellers array with an empty one, so the second screen gets no
        // stores and shows the retry group with the empty-data text.
        host.server.state().add("sellers", new com.google.gson.JsonArray());
        SelectStoreListActivity empty = open(SelectStoreListActivity.class, () -> SelectStoreListActivity.launchAsClickTitle(from(), null));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.vg_retry).getVisibility());
        assertEquals(host.app.getString(R.string.emptyData), ((TextView) empty.findViewById(R.id.tv_retry)).getText().toString());
    }

    @Test
    public void mallInformationShowsStoresWithDistanceAndOpensTrafficBrandsAndCall() throws Exception {
        locate();
        MallInformationActivity mall = open(MallInformationActivity.class, () -> MallInformationActivity.launch(from()));
        // The mall list is a RecyclerView, so row lays it out before view holders are read.
        View first = row(mall.findViewById(R.id.mall_information_recycler_view), 0);
        assertEquals("信義店", ((TextView) first.findViewById(R.id.text_mall_name)).getText().toString());
        assertEquals("台北市信義區一路1號", ((TextView) first.findViewById(R.id.text_mall_address)).getText().toString());
        assertEquals("0227000001", ((TextView) first.findViewById(R.id.text_mall_contact)).getText().toString());
        // The distance has one decimal and a km suffix; the pattern accepts 290.0 to 299.9 km from
        // the point set by locate.
        assertTrue(((TextView) first.findViewById(R.id.text_mall_distance)).getText().toString().matches("29\\d\\.\\dkm"));
        assertEquals(host.app.getString(R.string.traffic_info), ((TextView) first.findViewById(R.id.text_traffic)).getText().toString());
        // The traffic button starts StoreListActivity; only the class of the recorded start is
        // checked.
        first.findViewById(R.id.text_traffic).performClick();
        assertEquals(StoreListActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        first.findViewById(R.id.text_brand_new).performClick();
        // The brands button passes its page address as the url extra; only that extra is checked.
        assertEquals("http://www.mall.example/brands-search.html", shadowOf(host.app).getNextStartedActivity().getStringExtra("url"));
        first.findViewById(R.id.text_call).performClick();
        Intent call = shadowOf(host.app).getNextStartedActivity();
        // Call starts ACTION_CALL with a tel: URI built from the contact number shown in the row.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0227000001", call.getDataString());
    }

    @Test
    public void mallInformationShowsEmptyAndErrorViews() throws Exception {
        // An empty stores array gives the empty-data text in the retry group.
        host.server.state().add("stores", new com.google.gson.JsonArray());
        MallInformationActivity empty = open(MallInformationActivity.class, () -> MallInformationActivity.launch(from()));
        assertEquals(host.app.getString(R.string.emptyData), ((TextView) empty.findViewById(R.id.tv_retry)).getText().toString());
        // Removing the key instead of emptying it puts the screen on its failure path: the retry
        // group shows and the list has no rows.
        host.server.state().remove("stores");
        MallInformationActivity failed = open(MallInformationActivity.class, () -> MallInformationActivity.launch(from()));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.vg_retry).getVisibility());
        assertEquals(0, ((RecyclerView) failed.findViewById(R.id.mall_information_recycler_view)).getChildCount());
    }

    @Test
    public void trafficButtonsHandTheirPagesToTheSystem() throws Exception {
        StoreListActivity traffic = open(StoreListActivity.class, () -> StoreListActivity.Companion.launch(from()));
        // The three arrays are parallel: button i must show names[i] and start a VIEW intent whose
        // URI host is hosts[i].
        int[] buttons = {R.id.linear_layout_button1, R.id.linear_layout_button2, R.id.linear_layout_button3};
        String[] hosts = {"www.krtc.com.tw", "m.thsrc.com.tw", "www.railway.gov.tw"};
        String[] names = {"高雄捷運", "台灣高鐵", "台灣鐵路"};
        for (int i = 0; i < 3; i++) {
            assertEquals("each button names the service it opens", names[i], ((TextView) traffic.findViewById(buttons[i])).getText().toString());
            traffic.findViewById(buttons[i]).performClick();
            // Each click's intent is popped right after it, so every loop pass reads its own
            // button's start.
            Intent view = shadowOf(host.app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(hosts[i], view.getData().getHost());
        }
    }

    @Test
    public void storeMapLoadsTheMapPageThenShowsThePlace() throws Exception {
        // The helper takes the store name and its latitude and longitude; the name becomes the nav
        // bar title.
        StoreMapActivity map = open(StoreMapActivity.class, () -> StoreMapActivity.Companion.launch(from(), "信義店", 25.033, 121.5654));
        assertEquals("信義店", ((com.cysario.taroko.widget.CysaRioNavBar) map.findViewById(R.id.navbar)).getTitle());
        WebView web = map.findViewById(R.id.webview_map);
        // The bundled map page loads first; the coordinates are sent only after it has finished
        // loading.
        assertEquals("file:///android_asset/map.html", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView never finishes a page itself, so the test calls the screen's own
        // client to move it on.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/map.html");
        // Each coordinate reaches the page's show_map as a quoted string printed from the double,
        // e.g. 25.033 becomes '25.033'.
        assertEquals("javascript:show_map('25.033','121.5654')", shadowOf(web).getLastLoadedUrl());
        // Confirms the asset defines show_map with two parameters, so the javascript: call above
        // targets a real function.
        assertTrue(new String(host.app.getAssets().open("map.html").readAllBytes(), "UTF-8").contains("function show_map(lat, lng)"));
    }

    @Test
    public void storeWebPageShowsItsPageAndTheMemberCard() throws Exception {
        // The member card opens from this screen's nav bar, so a member is signed in first.
        host.signIn();
        StoreWebViewActivity web = open(StoreWebViewActivity.class,
                () -> StoreWebViewActivity.launch(from(), "樓層導覽", null, host.server.baseUrl() + "/web/floor"));
        assertEquals(host.server.baseUrl() + "/web/floor", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        ((com.ixletia.taroko.widget.NavBar) web.findViewById(R.id.navBar)).getRight0ImageView().performClick();
        // The right image of the nav bar opens the member card; idling the main looper commits
        // that fragment transaction before findFragmentById.
        ShadowLooper.idleMainLooper();
        assertTrue(web.getSupportFragmentManager().findFragmentById(R.id.root) instanceof MemberCardFragment);
        // getFFStack counts the fragments the screen has pushed: one after opening the card, none
        // after back.
        assertEquals(1, web.getFFStack().size());
        web.onBackPressed();
        assertEquals(0, web.getFFStack().size());
    }

    @Test
    public void onlineDmShowsTheDmAndItsTabsSwitchScreens() throws Exception {
        // The address is stored in preferences and read back, so the launch uses the same string
        // the app keeps.
        PreferenceUtil.getInstance(host.app).setOnlineDMURL(host.server.baseUrl() + "/web/dm");
        String url = PreferenceUtil.getInstance(host.app).getOnlineDMURL();
        OnlineDMActivity dm = open(OnlineDMActivity.class, () -> OnlineDMActivity.launch(from(), "電子DM", null, url));
        assertEquals(url, shadowOf((WebView) dm.findViewById(R.id.webview)).getLastLoadedUrl());
        dm.findViewById(R.id.rlayout_icon_online_dm).performClick();
        // getNextStartedActivity returns null when nothing was started, which is what this
        // compares against.
        assertEquals("its own tab is the current one", null, shadowOf(host.app).getNextStartedActivity());
        dm.findViewById(R.id.rlayout_icon_member).performClick();
        assertEquals(MemberActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        assertTrue("a tab replaces the DM", dm.isFinishing());
        // The second way in: an html extra instead of a url, which the screen shows through
        // loadDataWithBaseURL.
        Intent inline = new Intent(host.app, OnlineDMActivity.class).putExtra("title", "電子DM").putExtra("html", "<p>DM</p>");
        OnlineDMActivity html = Robolectric.buildActivity(OnlineDMActivity.class, inline).setup().get();
        assertEquals("<p>DM</p>", shadowOf((WebView) html.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
        // Only create runs, because the check is made right after onCreate.
        OnlineDMActivity bare = Robolectric.buildActivity(OnlineDMActivity.class, new Intent(host.app, OnlineDMActivity.class)).create().get();
        assertTrue("no extras: nothing to show", bare.isFinishing());
    }
}
