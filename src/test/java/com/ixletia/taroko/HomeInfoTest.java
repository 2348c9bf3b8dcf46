/*
 * Checks the home screen's store-hours bar and its full-screen launch ad against the stub server,
 * changing the server's store-hours and ad data between loads. Home is reached through
 * HomeDashboardTest's helpers, which track every built screen. Between loads, closeAll must run so
 * old screens do not also answer. tearDown also resets the deeplink tool's static state, which the
 * last ad test sets. Ads are read as SkmFullADDialog fragments on the main screen. How often one
 * shows is steered by the last-shown time that MemberHelper saves.
 */
package com.ixletia.taroko;

import static com.ixletia.taroko.HomeDashboardTest.assertActivation;
import static com.ixletia.taroko.HomeDashboardTest.assertWebPage;
import static com.ixletia.taroko.HomeDashboardTest.home;
import static com.ixletia.taroko.HomeDashboardTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import com.cysario.taroko.CysarioMainActivity;
import com.cysario.taroko.DeeplinkTool;
import com.cysario.taroko.SkmFullADDialog;
import com.cysario.taroko.home.model.GetStoreTimeInfoApi;
import com.cysario.taroko.home.model.LunchAdsApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixletia.taroko.member.MemberHelper;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J5 store-hours bar and J6 full-screen launch ad on home, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeInfoTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
    }

    @After
    public void tearDown() {
        // The deeplink data and its executed flag are static, so they are cleared here or a
        // deeplink run in one test would carry into the next.
        DeeplinkTool.Companion.removeDeeplinkData();
        DeeplinkTool.Companion.setExecutedDeeplink(false);
        HomeDashboardTest.closeAll();
        host.close();
    }

    private JsonObject hours() {
        return host.server.state().getAsJsonObject("storeHours");
    }

    @Test
    public void storeBarShowsTodaysHoursAndHandsCallsAndSocialLinksToTheSystem() throws Exception {
        CysarioMainActivity main = home(host);
        // The date label uses the device's current day in yyyy-MM-dd form, so the expected text is
        // computed the same way.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(main, R.id.tvStoreDate));
        assertEquals(main.getString(R.string.store_time, "11:00", "21:30"), text(main, R.id.tvStoreTime));
        // A false return means the store-time API holds no listener once its answer arrived, so
        // the screen is not kept alive.
        assertFalse("the answered load keeps no listener (nor its screen)",
                GetStoreTimeInfoApi.getInstance().notifyNetworkDataChangedListener(null, "GetStoreTimeInfo", new Throwable()));

        main.findViewById(R.id.imgPhone).performClick();
        Intent call = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0227000000", call.getDataString());

        // Instagram is installed and takes its link; Facebook is not, so its store page opens.
        String ig = host.server.baseUrl() + "/web/ig";
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.instagram.android";
        app.activityInfo.name = "com.instagram.android.Main";
        shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(ig)).setPackage("com.instagram.android"), app);
        main.findViewById(R.id.imgInstagram).performClick();
        Intent open = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(ig, open.getDataString());
        assertEquals("com.instagram.android", open.getPackage());
        main.findViewById(R.id.imgFacebook).performClick();
        open = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.facebook.katana", open.getDataString());
    }

    @Test
    public void storeBarClosedDayMissingHoursAndCallPermission() throws Exception {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // Today, in yyyyMMdd form, is added to the closed days so the bar shows the closed text
        // instead of hours.
        hours().getAsJsonArray("closedDays").add(today);
        CysarioMainActivity main = home(host);
        assertEquals(main.getString(R.string.text_store_close), text(main, R.id.tvStoreTime));

        // Open, but no hours for today: nothing shown.
        hours().add("closedDays", new JsonArray());
        hours().addProperty("open", "");
        main.onRefresh();
        AppHost.settle(4);
        assertEquals("", text(main, R.id.tvStoreTime));

        // Without the call permission the app asks first and dials only once it is granted.
        shadowOf(host.app).denyPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.imgPhone).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(host.app).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        String[] perm = {Manifest.permission.CALL_PHONE};
        // Code 18 is passed back as the request code; on a denial nothing is started and a toast
        // explains why.
        main.onRequestPermissionsResult(18, perm, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertEquals(main.getString(R.string.message_permission_phone_call), ShadowToast.getTextOfLatestToast());
        shadowOf(host.app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant must be set on the shadow too, since the dial is made once the result arrives
        // with the permission held.
        main.onRequestPermissionsResult(18, perm, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:0227000000", shadowOf(host.app).getNextStartedActivity().getDataString());
    }

    private static List<SkmFullADDialog> ads(CysarioMainActivity main) {
        // Idling the looper commits pending fragment transactions, so a dialog just shown or
        // dismissed is counted correctly.
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SkmFullADDialog).map(f -> (SkmFullADDialog) f).collect(Collectors.toList());
    }

    @Test
    public void launchAdShowsOnceADayAndOpensItsPage() throws Exception {
        CysarioMainActivity main = home(host);
        List<SkmFullADDialog> shown = ads(main);
        assertEquals(1, shown.size());
        shown.get(0).getView().findViewById(R.id.iv_img).performClick();
        assertWebPage(host, "新品上市", "/web/ad", false);
        // Tapping the ad image both opens its page and dismisses the dialog.
        assertEquals(0, ads(main).size());

        // The same day, a reload shows no ad.
        main.onRefresh();
        AppHost.settle(4);
        assertEquals(0, ads(main).size());

        // The next day it shows once, even when two loads' answers come in together.
        MemberHelper.saveFullADTime(host.app, System.currentTimeMillis() - 2 * 86400000L);
        // Two calls in a row check that answers arriving together still show only one dialog.
        main.showFullAdsDialog();
        main.showFullAdsDialog();
        AppHost.settle(3);
        shown = ads(main);
        assertEquals(1, shown.size());
        // Cancel closes the dialog without opening any page.
        shown.get(0).getView().findViewById(R.id.btn_cancel).performClick();
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertEquals(0, ads(main).size());
        // As with store time, false means every answered ad load has let go of its listener.
        assertFalse("answered loads keep no listener (nor their screen)",
                LunchAdsApi.getInstance().notifyNetworkDataChangedListener(null, "LunchAds", new Throwable()));
    }

    @Test
    public void launchAdLinkRules() throws Exception {
        // A login page sends a guest to activation.
        JsonObject ad = host.server.state().getAsJsonArray("launchAds").get(0).getAsJsonObject();
        // A URL with iflogin=true counts as a login page, so a guest tapping the ad goes to
        // activation.
        ad.addProperty("url", "/web/ad?iflogin=true");
        CysarioMainActivity main = home(host);
        ads(main).get(0).getView().findViewById(R.id.iv_img).performClick();
        assertActivation(host);
        HomeDashboardTest.closeAll();

        // An ad with no link stays open when tapped.
        MemberHelper.saveFullADTime(host.app, 0);
        ad.addProperty("url", "");
        main = home(host);
        ads(main).get(0).getView().findViewById(R.id.iv_img).performClick();
        assertNull(shadowOf(host.app).getNextStartedActivity());
        // With an empty link the tap opens nothing and the dialog stays.
        assertEquals(1, ads(main).size());
        HomeDashboardTest.closeAll();

        // No ads: no dialog.
        MemberHelper.saveFullADTime(host.app, 0);
        // The array is replaced, not cleared, so the ad object held in ad is no longer in it until
        // re-added below.
        host.server.state().add("launchAds", new JsonArray());
        main = home(host);
        assertEquals(0, ads(main).size());
        HomeDashboardTest.closeAll();

        // A skmintegration deeplink runs as the link would: a guest goes to activation.
        ad.addProperty("url", "skmpark://app.example/skmintegration");
        // The earlier ad object is added back to the now-empty list, so it is the only ad shown.
        host.server.state().getAsJsonArray("launchAds").add(ad);
        main = home(host);
        ads(main).get(0).getView().findViewById(R.id.iv_img).performClick();
        assertActivation(host);
    }
}
