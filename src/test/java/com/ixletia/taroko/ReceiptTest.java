/*
 * Robolectric tests for the member's receipt screens against the AppHost's server. They cover
 * consumption records by period, scanning a receipt from the member centre and from the coupon
 * receipt list, and restaurant and take-out record pages. setUp signs in and moves two stored
 * receipts to today. tapRow opens MemberActivity and clicks the row with a given label. open
 * asserts a started intent targets the expected class before building and settling that screen.
 * Screens are chained by taking each one's next started intent from its shadow.
 */
package com.ixletia.taroko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixletia.taroko.coupon.CouponReceiptListActivity;
import com.ixletia.taroko.member.MemberActivity;
import com.ixletia.taroko.receipt.ReceiptDetailActivity;
import com.ixletia.taroko.receipt.ReceiptListActivity;
import com.ixletia.taroko.receipt.ReceiptScannerActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J45 consumption records, J46 scan a receipt, J47 restaurant booking and take-out records. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        host.signIn();
        // The member's receipt is from today, so it falls in the period the list opens on.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // Both dates are set to today in yyyyMMdd form, because the list opens on the current
        // period and older receipts would fall outside it.
        host.server.state().getAsJsonObject("receipts").getAsJsonArray("830900000000001").get(0).getAsJsonObject().addProperty("date", today);
        host.server.state().getAsJsonArray("posReceipts").get(0).getAsJsonObject().addProperty("date", today);
    }

    @After
    public void tearDown() {
        host.close();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The member centre with a tap on its row of the given label. */
    private MemberActivity tapRow(int label) throws Exception {
        // Built without an intent and settled so the centre's rows are loaded before they are
        // searched.
        MemberActivity centre = Robolectric.buildActivity(MemberActivity.class).setup().get();
        AppHost.settle(3);
        ListView rows = centre.findViewById(R.id.all_gift_list);
        String title = centre.getString(label);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each row view is built fresh from the adapter; rows with no TextView under
            // R.id.label are skipped by the instanceof check.
            View row = rows.getAdapter().getView(i, null, rows);
            if (row.findViewById(R.id.label) instanceof TextView && title.equals(text(row, R.id.label))) {
                // performItemClick runs the list's listener with position i and id i, as a tap on
                // that row would.
                rows.performItemClick(row, i, i);
                return centre;
            }
        }
        // Fails the test when no row carries the label.
        throw new AssertionError("no row " + title);
    }

    private <T extends Activity> T open(Class<T> type, Intent next) throws Exception {
        assertNotNull(next);
        // Checking the class here makes a wrong screen fail at once rather than at a later view
        // lookup.
        assertEquals(type.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, next).setup().get();
        AppHost.settle(3);
        return a;
    }

    @Test
    public void recordsOfThePeriodOpenTheirDetailAndStepBack() throws Exception {
        MemberActivity centre = tapRow(R.string.order_detail);
        ReceiptListActivity list = open(ReceiptListActivity.class, shadowOf(centre).getNextStartedActivity());
        ListView rows = list.findViewById(R.id.all_gift_list);
        // Only the receipt dated today in setUp falls in the opening period.
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        ReceiptDetailActivity detail = open(ReceiptDetailActivity.class, shadowOf(list).getNextStartedActivity());
        View root = detail.getWindow().getDecorView();
        assertEquals("生活館3F", text(root, R.id.tv_name));
        assertEquals("AB00000001", text(root, R.id.tv_number));
        assertEquals("銷售", text(root, R.id.tv_sell_type));
        // An earlier period has no receipts: the empty view shows.
        list.findViewById(R.id.relative_layout_left).performClick();
        AppHost.settle(3);
        assertEquals(View.VISIBLE, list.findViewById(R.id.vg_retry).getVisibility());
        assertEquals(list.getString(R.string.empty_receipt), text(list.findViewById(R.id.vg_retry), R.id.tv_retry));
    }

    @Test
    public void scannedReceiptIsRecordedAndTheListShowsIt() throws Exception {
        MemberActivity centre = tapRow(R.string.redeem_camera);
        // The scanner is started for a result, so its intent comes from the for-result queue; the
        // same intent is passed back to receiveResult below.
        Intent scan = shadowOf(centre).getNextStartedActivityForResult().intent;
        ReceiptScannerActivity scanner = open(ReceiptScannerActivity.class, scan);
        // The host's scanner decodes the receipt's code.
        scanner.handleResult(new Result("AB00000002", null, null, BarcodeFormat.QR_CODE));
        AppHost.settle(2);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(scanner.getString(R.string.msg_scan_success), shadowOf(done).getTitle().toString());
        // Confirming the success dialog is what makes the scanner set RESULT_OK.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // Feeding the result back makes the centre open the receipt list, which now holds the
        // scanned receipt as well.
        shadowOf(centre).receiveResult(scan, Activity.RESULT_OK, null);
        ReceiptListActivity list = open(ReceiptListActivity.class, shadowOf(centre).getNextStartedActivity());
        assertEquals(2, ((ListView) list.findViewById(R.id.all_gift_list)).getAdapter().getCount());
    }

    @Test
    public void unknownOrClaimedReceiptFailsAndScanningGoesOn() throws Exception {
        // The coupon exchange's receipt list opens the scanner for its result too.
        Activity exchange = Robolectric.buildActivity(CouponReceiptListActivity.class, new Intent(host.app, CouponReceiptListActivity.class)
                .putExtra(CouponReceiptListActivity.UNREDEEMED_GIFT_RECEIPT, "{}")).setup().get();
        exchange.findViewById(R.id.btn_confirm).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(exchange).getNextStartedActivityForResult();
        // The coupon list uses the scanner's own request code, so the same result handling
        // applies.
        assertEquals(ReceiptScannerActivity.ACTIVITY_REQUEST_CODE, scan.requestCode);
        ReceiptScannerActivity scanner = open(ReceiptScannerActivity.class, scan.intent);
        // Each pair is a scanned code and the failure message expected: one code the server does
        // not know, and the number of the receipt already on the member's list.
        for (String[] c : new String[][] {{"ZZ99999999", "查無符合的資料"}, {"AB00000001", "此發票已登錄"}}) {
            scanner.handleResult(new Result(c[0], null, null, BarcodeFormat.QR_CODE));
            AppHost.settle(2);
            AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(scanner.getString(R.string.msg_scan_failed), shadowOf(failed).getTitle().toString());
            assertEquals(c[1], shadowOf(failed).getMessage().toString());
            // Dismissing the failure dialog resumes scanning, so the second code is handled by the
            // same scanner.
            failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        // After both failures the scanner stays open instead of returning a result.
        assertTrue(!scanner.isFinishing());
    }

    @Test
    public void restaurantAndTakeOutRecordsOpenTheirWebPages() throws Exception {
        Activity centre = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // One loop covers both launchers, and whether the path contains "records" picks which
        // helper runs.
        for (String page : new String[] {"/account/records?", "/account/preorder?"}) {
            if (page.contains("records")) MemberActivity.launchRestaurantRecord(centre);
            else MemberActivity.launchTackRecord(centre);
            Activity web = open(WebViewActivity.class, shadowOf(centre).getNextStartedActivity());
            String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
            // The loaded URL must start with the reservations site, the path and "?", so only the
            // query after it may vary.
            assertTrue(url, url.startsWith("https://reservations.example" + page));
        }
    }
}
