/*
 * Tests member profile editing through the member centre's information row, for a card member and
 * for an app member. It covers the email and mobile checks, the address picked from the zip table,
 * password changes and the card-rights page shown first in trans mode. The member object from
 * signIn is the server's record, and tests read its fields after each save to see what the server
 * stored. Local helpers tap list rows, type into row editors and answer AlertDialogs or the app's
 * dialog fragment, while the centre helpers come from MemberCentreTest.
 */
package com.ixletia.taroko.member;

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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.cysario.taroko.zeromember.MemberInfoActivity;
import com.cysario.taroko.zeromember.MemberInfoCell;
import com.google.gson.JsonObject;
import com.ixletia.taroko.AppHost;
import com.ixletia.taroko.R;
import com.ixletia.taroko.widget.TwoScrollPickerMenuView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * J17 app-member profile, J19 card-member profile and address, J20 change password: from the member centre's
 * member-information row.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberProfileTest {

    private AppHost host;
    /**
     * The signed-in member's server record, read after saves to check what the server kept.
     */
    private JsonObject member;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        member = host.signIn();
        // The mobile number is stored locally as activation would have done, so the profile
        // screens have it as the app would after sign-up.
        MemberHelper.setMobile(host.app, member.get("phone").getAsString()); // kept by activation
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** The profile page as the centre's member-information row opens it (no PIN set), loaded. */
    private MemberEditActivity profile() throws Exception {
        Intent edit = MemberCentreTest.row(MemberCentreTest.centre(host), MemberActivity.LabelID.MEMBER_EDIT_MEMBER_INFO);
        MemberEditActivity profile = Robolectric.buildActivity(MemberEditActivity.class, edit).setup().get();
        AppHost.settle(2);
        return profile;
    }

    /** Taps a row of a list page (rows counted after the header) and builds the page it opens. */
    private <T extends Activity> T open(Activity page, int row, Class<T> type) throws Exception {
        ListView list = page.findViewById(R.id.all_gift_list);
        // Rows are counted after the list's headers, so row 2 is the third item below the header.
        list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(type, next).setup().get();
        AppHost.settle(1);
        return opened;
    }

    /** Types into the list's input rows from the given row on, in the row views the list's adapter makes. */
    private static void type(Activity page, int row, String... values) {
        ListView list = page.findViewById(R.id.all_gift_list);
        for (int i = 0; i < values.length; i++) {
            // Consecutive values go to consecutive rows starting at the given row. For
            // type(update, 0, a, b, c), a goes to row 0, b to row 1 and c to row 2, each through
            // the adapter's view for that position.
            View v = list.getAdapter().getView(list.getHeaderViewsCount() + row + i, null, list);
            edit(v).setText(values[i]);
        }
    }

    private static EditText edit(View v) {
        // Depth-first search for the first EditText in the view tree; returns null when the row
        // holds none.
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    private static String message() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("a dialog shows", d);
        // The message is read through the dialog's shadow, which keeps the text the dialog was
        // given.
        return shadowOf(d).getMessage().toString();
    }

    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void save(Activity page) throws Exception {
        // The confirm button sends the form; the settle lets the server's answer arrive before the
        // caller reads dialogs or server fields.
        page.findViewById(R.id.btn_confirm).performClick();
        AppHost.settle(2);
    }

    @Test
    public void profileShowsMemberAndSavesEmail() throws Exception {
        MemberEditActivity profile = profile();
        assertEquals("王小明", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        MemberInfoCell email = profile.findViewById(R.id.memCellEmail);
        assertEquals("member@example.com", email.getEditText());
        email.setEditTextMsg("new@example.com");
        save(profile);
        assertEquals("儲存成功", message());
        assertEquals("new@example.com", member.get("email").getAsString());
    }

    @Test
    public void profileRefusesBadEmailAndBadMobile() throws Exception {
        MemberEditActivity profile = profile();
        ((MemberInfoCell) profile.findViewById(R.id.memCellEmail)).setEditTextMsg("no-at-sign");
        ((MemberInfoCell) profile.findViewById(R.id.memCellPhone)).setEditTextMsg("12345");
        save(profile);
        // Both bad fields are reported in one message, and the stored email and phone keep their
        // seed values.
        assertTrue(message().contains("格式不符\n"));
        assertEquals("member@example.com", member.get("email").getAsString());
        assertEquals("0912345678", member.get("phone").getAsString());
        // When the member's data could not be loaded, the form is still checked.
        Intent edit = MemberCentreTest.row(MemberCentreTest.centre(host), MemberActivity.LabelID.MEMBER_EDIT_MEMBER_INFO);
        // The server is stopped only after the centre has opened the row, so the profile below
        // loads with no member data and the local checks alone must still refuse the phone.
        host.server.stop();
        MemberEditActivity offline = Robolectric.buildActivity(MemberEditActivity.class, edit).setup().get();
        AppHost.settle(2);
        ((MemberInfoCell) offline.findViewById(R.id.memCellPhone)).setEditTextMsg("12345");
        save(offline);
        assertTrue(message().contains("格式不符"));
    }

    /** Opens the picker of an address row, picks the positions and confirms. */
    private static void pick(EditAddressActivity page, int row, int first, int second) throws Exception {
        ListView list = page.findViewById(R.id.all_gift_list);
        list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
        // The short settle lets the picker menu show after the row tap before its wheels are set.
        AppHost.settle(0.3);
        TwoScrollPickerMenuView picker = page.findViewById(R.id.scroll_picker_menu);
        picker.setPick1SelectedPosition(first);
        // A negative second position leaves the second wheel as it is, for rows whose picker has
        // one column, such as the street and area rows.
        if (second >= 0) picker.setPick2SelectedPosition(second);
        picker.findViewById(R.id.btn_certain).performClick();
        AppHost.settle(0.3);
    }

    @Test
    public void addressPickedFromZipTableIsSaved() throws Exception {
        EditAddressActivity address = open(profile(), 2, EditAddressActivity.class);
        pick(address, 2, 0, 1);   // 臺北市 中山區
        pick(address, 3, 1, -1);  // 中山北路二段
        pick(address, 4, 1, -1);  // 雙全
        type(address, 5, "10號5樓");
        save(address);
        // The zip of the picked area becomes the saved zip, and the address is the city, district
        // and street joined with the typed house number and no spaces.
        assertEquals("10442", member.get("zip").getAsString());
        assertEquals("臺北市中山區中山北路二段10號5樓", member.get("address").getAsString());
        // The success dialog must be answered before the page sets its result: RESULT_OK with the
        // zip, and the address also kept locally.
        ok();
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
        assertEquals("10442", shadowOf(address).getResultIntent().getStringExtra(EditAddressActivity.KEY_ZIP_CODE));
        assertNotNull("the saved address is kept", MemberHelper.getAddress(host.app));
    }

    @Test
    public void addressWithoutStreetIsRefused() throws Exception {
        EditAddressActivity address = open(profile(), 2, EditAddressActivity.class);
        pick(address, 2, 0, 1);
        save(address);
        // With only the city and district picked, the save is refused as missing required fields
        // and the server keeps the seed address.
        assertTrue(message().contains("為必填"));
        assertEquals("台北市中正區一路1號", member.get("address").getAsString());
    }

    @Test
    public void passwordChangeIsStoredAfterServerAccepts() throws Exception {
        UpdatePasswordActivity update = open(profile(), 1, UpdatePasswordActivity.class);
        // The three rows hold the current password, which is the seed's 19900101, then the new
        // password and its confirmation.
        type(update, 0, "19900101", "newpass123", "newpass123");
        save(update);
        // The new password is stored both on the server and locally as the login password, and the
        // page finishes once the success dialog is answered.
        assertEquals("newpass123", member.get("password").getAsString());
        assertEquals("newpass123", MemberHelper.getLoginPassword(host.app));
        ok();
        assertTrue(update.isFinishing());
    }

    @Test
    public void passwordChangeRefusals() throws Exception {
        UpdatePasswordActivity update = open(profile(), 1, UpdatePasswordActivity.class);
        type(update, 0, "19900101", "newpass123", "otherpass1");
        save(update);
        // Mismatched new passwords are caught by the page itself before any request.
        assertEquals("兩次輸入的新密碼不同", message());
        type(update, 0, "wrongpass1", "newpass123", "newpass123");
        save(update);
        assertEquals("19900101", member.get("password").getAsString());   // the server answers N1
        // After the refusal the local login password is unchanged and no screen is started.
        assertEquals("19900101", MemberHelper.getLoginPassword(host.app));
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    /** The text of the app's own dialog fragment, then its OK. */
    private static String answer(FragmentActivity a) {
        ShadowLooper.idleMainLooper();
        // Looks up the dialog fragment by the tag the app gives it, reads its message and presses
        // OK, idling the looper on both sides so the fragment is committed first and its click
        // handler runs after.
        Fragment dlg = a.getSupportFragmentManager().findFragmentByTag("SkmPayDialog");
        assertNotNull("the app's dialog shows", dlg);
        String text = ((TextView) dlg.getView().findViewById(R.id.tv_dlg_message)).getText().toString();
        dlg.getView().findViewById(R.id.btnDlgOK).performClick();
        ShadowLooper.idleMainLooper();
        return text;
    }

    /** An app member at level TWO (no name yet) opens its profile from the centre, past the invite alert. */
    private MemberInfoActivity appMemberProfile() throws Exception {
        // A blank name and the zero-member login at level TWO make the centre's information row
        // open MemberInfoActivity, which opens with an invite dialog.
        member.addProperty("name", "");
        MemberHelper.setLogin(host.app, MemberHelper.ZERO_MEMBER);
        MemberHelper.setZeroMemberLevel(host.app, MemberHelper.ZERO_LEVEL.TWO);
        Intent intent = MemberCentreTest.row(MemberCentreTest.centre(host), MemberActivity.LabelID.MEMBER_EDIT_MEMBER_INFO);
        assertEquals(MemberInfoActivity.class.getName(), intent.getComponent().getClassName());
        MemberInfoActivity page = Robolectric.buildActivity(MemberInfoActivity.class, intent).setup().get();
        // The invite's OK is pressed so the form shows.
        answer(page);   // 立即填寫
        AppHost.settle(2);
        return page;
    }

    @Test
    public void appMemberCompletesProfile() throws Exception {
        // With no ID number on record, the ID cell starts empty and the saved value must come from
        // this page.
        member.remove("idNumber"); // none on record until the member gives it
        MemberInfoActivity page = appMemberProfile();
        MemberInfoCell id = page.findViewById(R.id.memUserID);
        assertEquals("", id.getEditText());
        id.setEditTextMsg("A123456789");
        ((MemberInfoCell) page.findViewById(R.id.memCellName)).setEditTextMsg("林小華");
        // the address row opens EditAddressActivity, whose saved address comes back as its result
        page.findViewById(R.id.memCellAddress).findViewById(R.id.tvInput).performClick();
        Intent edit = shadowOf(host.app).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), edit.getComponent().getClassName());
        // The address row's result is handed back directly, with the zip and address extras that
        // EditAddressActivity returns, instead of running that screen.
        shadowOf(page).receiveResult(edit, Activity.RESULT_OK, new Intent()
                .putExtra(EditAddressActivity.KEY_ZIP_CODE, "10442").putExtra(EditAddressActivity.KEY_ADDRESS_DETAIL, "臺北市中山區中山北路二段10號"));
        page.findViewById(R.id.btnSave).performClick();
        // The save asks for confirmation first, and only the OK of that dialog sends the update.
        assertEquals("確定要更新會員資料嗎？", answer(page));
        AppHost.settle(2);
        assertEquals("林小華", member.get("name").getAsString());
        // A completed profile raises the local level from TWO to THREE, and the page finishes with
        // RESULT_SAVE.
        assertEquals(MemberHelper.ZERO_LEVEL.THREE, MemberHelper.getZeroMemberLevel(host.app));
        assertEquals(MemberInfoActivity.RESULT_SAVE, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
        // the saved ID number comes back with the member's information
        MemberInfoActivity again = Robolectric.buildActivity(MemberInfoActivity.class, page.getIntent()).setup().get();
        answer(again);   // 立即填寫
        AppHost.settle(2);
        assertEquals("A123456789", ((MemberInfoCell) again.findViewById(R.id.memUserID)).getEditText());
    }

    @Test
    public void appMemberProfileRules() throws Exception {
        MemberInfoActivity page = appMemberProfile();
        page.findViewById(R.id.btnSave).performClick();
        // An empty name is refused locally before any request.
        assertEquals("請輸入姓名", answer(page));
        ((MemberInfoCell) page.findViewById(R.id.memCellName)).setEditTextMsg("林小華");
        ((MemberInfoCell) page.findViewById(R.id.memCellAddress)).setEditTextMsg("臺北市中山區中山北路二段10號");
        member.addProperty("password", "changed");   // the password was changed elsewhere: N1
        page.findViewById(R.id.btnSave).performClick();
        // The first answer confirms the save; the server then refuses because of the changed
        // password, and its message comes in a second dialog.
        answer(page);
        AppHost.settle(2);
        assertEquals("密碼錯誤，請重新輸入", answer(page));
        // On that refusal the local login password is cleared to empty, while the name and level
        // keep their values from before the save.
        assertEquals("", MemberHelper.getLoginPassword(host.app));
        assertEquals("", member.get("name").getAsString());
        assertEquals(MemberHelper.ZERO_LEVEL.TWO, MemberHelper.getZeroMemberLevel(host.app));
    }

    @Test
    public void cardRightsPageComesFirstInTransMode() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The trans-mode launch starts MemberInfoActivity from a bare activity; the page it fires
        // is built from the next started intent.
        MemberInfoActivity.Companion.launchForTrans(caller, true, 7);
        MemberInfoActivity page = Robolectric.buildActivity(MemberInfoActivity.class, shadowOf(host.app).getNextStartedActivity()).setup().get();
        AppHost.settle(2);
        ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view));
        // In trans mode the card-rights page loads first in the web view, with the fragment frame
        // shown over the form.
        assertTrue(web.getLastLoadedUrl().endsWith("/ParkPay/卡友權益.html"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_fragment).getVisibility());
        page.findViewById(R.id.btnGotoNext).performClick();
        // Going on hides the frame and shows the form with the card member's name.
        assertEquals(View.GONE, page.findViewById(R.id.fl_fragment).getVisibility());
        assertEquals("王小明", ((TextView) page.findViewById(R.id.tvName)).getText().toString());
    }
}
