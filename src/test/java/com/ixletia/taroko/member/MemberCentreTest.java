/*
 * Tests the member centre and its More menu for a signed-in card member, against counters,
 * messages and orders kept in the local server's JSON state. The static helpers centre, row and
 * answer build the centre, tap a labelled row and answer the app's own dialog fragment.
 * MemberProfileTest reuses them, so changes to their behaviour affect both classes. Tests that
 * change server state, such as clearing orders or marking a message read, do so before the centre
 * is built, because the counters are read when it loads.
 */
package com.ixletia.taroko.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.cysario.taroko.PrivacyActivity;
import com.cysario.taroko.coupon.CouponActivity;
import com.cysario.taroko.home.AppContentHelper;
import com.cysario.taroko.home.model.GetAppContentData;
import com.cysario.taroko.member.MemberMoreActivity;
import com.cysario.taroko.message.MessageActivity;
import com.cysario.taroko.reward.RewardPointListActivity;
import com.google.gson.Gson;
import com.ixletia.taroko.AppHost;
import com.ixletia.taroko.R;
import com.ixletia.taroko.WebViewActivity;
import com.ixletia.taroko.coupon.MyGiftActivity;
import com.ixletia.taroko.guide.GuideActivity;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J18 member centre, J64 its More menu, J22 reset and J23 account removal, for a signed-in card member. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    /**
     * A fresh host per test, signed in as the card member and closed in tearDown, so server edits
     * stay within one test.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        host.signIn();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** The member centre as its launch opens it, with the server's answers in. */
    static MemberActivity centre(AppHost host) throws Exception {
        // The centre is built from a plain launch intent, and the settle gives its server answers
        // time to fill the counters before the caller reads them.
        MemberActivity centre = Robolectric.buildActivity(MemberActivity.class, new Intent(host.app, MemberActivity.class)).setup().get();
        AppHost.settle(4);
        return centre;
    }

    /** Taps the centre's row of the label and returns the screen it opens. */
    static Intent row(MemberActivity centre, MemberActivity.LabelID label) {
        ListView list = centre.findViewById(R.id.all_gift_list);
        // The click position is the header count plus the label's index in the centre's current
        // label list; with one header and the label at index 3, the click goes to position 4. This
        // keeps the tap right when rows are added or hidden.
        list.performItemClick(null, list.getHeaderViewsCount() + centre.getTempLabelIdList().indexOf(label.name()), 0);
        // Returns the next started intent, or null if the row opened nothing.
        return shadowOf(centre.getApplication()).getNextStartedActivity();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the OK or cancel button of the app's own dialog fragment. */
    static void answer(FragmentActivity a, boolean ok) {
        // The main looper is idled first so the dialog fragment's transaction has been committed
        // before the lookup by tag, and idled again after the click so its handler runs.
        ShadowLooper.idleMainLooper();
        Fragment dlg = a.getSupportFragmentManager().findFragmentByTag("SkmPayDialog");
        assertNotNull("the app's dialog shows", dlg);
        dlg.getView().findViewById(ok ? R.id.btnDlgOK : R.id.btnDlgCancel).performClick();
        ShadowLooper.idleMainLooper();
    }

    private MemberMoreActivity more() throws Exception {
        Intent intent = row(centre(host), MemberActivity.LabelID.MEMBER_MORE);
        assertEquals(MemberMoreActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MemberMoreActivity.class, intent).setup().get();
    }

    private static Intent moreRow(MemberMoreActivity more, int position) {
        ListView list = more.findViewById(R.id.simple_listview);
        list.performItemClick(null, position, 0);
        return shadowOf(more.getApplication()).getNextStartedActivity();
    }

    @Test
    public void centreShowsCountersBadgeAndOpensRows() throws Exception {
        MemberActivity centre = centre(host);
        // With orders cleared below, these two counters stay at 1500 and 300 while the coupon
        // counter drops to 0.
        assertEquals("1500", text(centre, R.id.text_view_bonus_reward_point));   // 150000 in the points wallet
        assertEquals("300", text(centre, R.id.text_view_voucher_point));  // 30000 in the seed's voucher wallet
        assertEquals("1", text(centre, R.id.text_view_ticket));                  // one unused coupon order
        assertEquals("1", text(centre, R.id.tvMsgNum));                           // one unread message
        assertEquals(MemberEditActivity.class.getName(),
                row(centre, MemberActivity.LabelID.MEMBER_EDIT_MEMBER_INFO).getComponent().getClassName());
        assertEquals(MemberMoreActivity.class.getName(), row(centre, MemberActivity.LabelID.MEMBER_MORE).getComponent().getClassName());
        // No coupon orders: the coupons count 0 and the other counters show.
        host.server.state().getAsJsonArray("members").get(0).getAsJsonObject().add("orders", new com.google.gson.JsonArray());
        centre = centre(host);
        assertEquals("1500 300 0", text(centre, R.id.text_view_bonus_reward_point) + " " + text(centre, R.id.text_view_voucher_point)
                + " " + text(centre, R.id.text_view_ticket));
    }

    @Test
    public void countersAndNoticeOpenTheirPages() throws Exception {
        MemberActivity centre = centre(host);
        // Both arrays are kept in the same order, so views[i] must open pages[i].
        int[] views = {R.id.cl_bonus_reward_point, R.id.cl_voucher_reward_point, R.id.cl_coupon, R.id.ivNotice};
        Class<?>[] pages = {RewardPointListActivity.class, MyGiftActivity.class, CouponActivity.class, MessageActivity.class};
        for (int i = 0; i < views.length; i++) {
            centre.findViewById(views[i]).performClick();
            assertEquals(pages[i].getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void readMessagesLeaveNoBadge() throws Exception {
        host.server.state().getAsJsonArray("members").get(0).getAsJsonObject().getAsJsonArray("messages")
                .get(0).getAsJsonObject().addProperty("read", true);
        // With its only message read, the badge is INVISIBLE rather than GONE, so it still keeps
        // its space.
        assertEquals(View.INVISIBLE, centre(host).findViewById(R.id.tvMsgNum).getVisibility());
    }

    /** The texts a view shows, its children's included, each ended by a line break. */
    public static String texts(View v) {
        // Any TextView, including buttons and edit fields, contributes its text with a line break.
        // Views that are neither a TextView nor a ViewGroup add nothing, and children are walked
        // depth first in order.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            s.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    @Test
    public void moreMenuOpensPrivacyAndCustomerServiceAndShowsVersion() throws Exception {
        MemberMoreActivity more = more();
        ListView list = more.findViewById(R.id.simple_listview);
        // The fifth row, position 4, carries the version label.
        assertTrue(texts(list.getAdapter().getView(4, null, list)).contains("版本 2.5.2"));
        assertEquals(PrivacyActivity.class.getName(), moreRow(more, 0).getComponent().getClassName());
        // Without app content saved, row 1 starts no screen and shows the app's dialog instead,
        // which is then dismissed with OK.
        assertNull("no app content yet: no link", moreRow(more, 1));
        answer(more, true);
        // the content home loads from GetAppContent
        AppContentHelper.INSTANCE.saveGetAppContentData(new Gson().fromJson(host.server.state().get("appContent"), GetAppContentData.class));
        try {
            Intent web = moreRow(more, 1);
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("/web/contact", web.getStringExtra("url"));
        } finally {
            // The saved content lives in a shared singleton, so it is cleared even when an assert
            // fails, or later tests would find a contact link already there.
            AppContentHelper.INSTANCE.saveGetAppContentData(null);
        }
    }

    @Test
    public void resetAppLogsOutToGuide() throws Exception {
        MemberMoreActivity more = more();
        // A file with this name in the cache directory stands for a set app PIN; the reset must
        // delete it.
        File pin = new File(more.getCacheDir(), "cysarioXskm");   // an app PIN is set
        assertTrue(pin.createNewFile());
        moreRow(more, 2);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling first checks that the reset only happens on the positive button: the member
        // is still signed in after the cancel.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(MemberHelper.isMember(more));
        moreRow(more, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent guide = shadowOf(host.app).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertFalse(MemberHelper.isMember(more));
        assertFalse(pin.exists());
    }

    @Test
    public void removeAccountDeletesMemberAndLogsOut() throws Exception {
        MemberMoreActivity more = more();
        moreRow(more, 3);
        answer(more, true);
        AppHost.settle(2);
        // The signed-in member is deleted from the server's two members, leaving only the seed's
        // app member.
        assertEquals(1, host.server.state().getAsJsonArray("members").size()); // the seed's app member stays
        assertEquals(GuideActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MemberHelper.isMember(more));
    }

    @Test
    public void removeAccountRefusedKeepsMember() throws Exception {
        MemberMoreActivity more = more();
        // A wrong saved login password makes the server refuse, so both members stay, no screen is
        // started and the member stays signed in.
        MemberHelper.saveLoginPassword(more, "wrong");
        moreRow(more, 3);
        answer(more, true);
        AppHost.settle(2);
        assertEquals(2, host.server.state().getAsJsonArray("members").size());
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertTrue(MemberHelper.isMember(more));
    }
}
