/*
 * Walks the member sign-in flows under Robolectric against a stub server that keeps the SMS check
 * codes in its state. A phone is activated first; the server's answer then routes it to the
 * card-member ID login, the app-member password login, the choice of member type, or the profile
 * form. The helpers share one order: type into a field, tap a button, settle, then build the next
 * screen from the started-activity list. The app's stored member data is read through MemberHelper
 * and PreferenceUtil, and server records are changed in place to cause each refusal.
 */
package com.ixletia.taroko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.cysario.taroko.CysarioMainActivity;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.cysario.taroko.zeromember.MemberInfoActivity;
import com.cysario.taroko.zeromember.Zero4LoginActivity;
import com.cysario.taroko.zeromember.ZeroAppRegActivity;
import com.cysario.taroko.zeromember.ZeroLoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixletia.taroko.guide.GuideActivity;
import com.ixletia.taroko.member.ActivateActivity;
import com.ixletia.taroko.member.AfterCheckCodeLoginActivity;
import com.ixletia.taroko.member.CardCheckCodeActivity;
import com.ixletia.taroko.member.ForgetPasswordActivity;
import com.ixletia.taroko.member.ForgetPasswordSuccessActivity;
import com.ixletia.taroko.member.MemberHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * J11–J16: activation by SMS check code, the route by member type, card-member and app-member login,
 * app-member registration and the forgotten password, against the stub server (which keeps the codes).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberLoginTest {

    /**
     * Used with the server's seed data: the card phone belongs to member 0, the app phone to
     * member 1, and the new phone to no one until it registers as member 2.
     */
    private static final String CARD_PHONE = "0912345678", APP_PHONE = "0922333444", NEW_PHONE = "0933000111";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // A fresh host for each test, so codes, passwords and device bindings changed by one test
        // start from the seed data in the next.
        host = new AppHost(true);
    }

    @After
    public void tearDown() {
        host.close();
    }

    private JsonObject member(int i) {
        return host.server.state().getAsJsonArray("members").get(i).getAsJsonObject();
    }

    private String code(String phone) {
        JsonObject codes = host.server.state().getAsJsonObject("checkCodes");
        // Null when the server has no code map yet or no code for the phone, for example after a
        // refused number or once the code is used.
        return codes == null || !codes.has(phone) ? null : codes.get(phone).getAsString();
    }

    /** Builds the next started screen, which must be of class c (other starts before it are skipped). */
    private <T extends Activity> T open(Class<T> c) {
        // Consumes started intents in order, skipping any without a component or of another class,
        // so starts it skipped cannot be read later. If the list runs out, the test fails naming
        // the screen.
        for (Intent i; (i = shadowOf(host.app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) {
                return Robolectric.buildActivity(c, i).setup().get();
            }
        }
        throw new AssertionError(c.getSimpleName() + " does not open");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // Each tap settles twice so a server reply and the screen change it causes are in before
        // the next check.
        AppHost.settle(2);
    }

    /** The message of the latest plain alert, which the test then closes. */
    private static String alert() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("an alert shows", d);
        assertTrue(d.isShowing());
        String message = shadowOf(d).getMessage().toString();
        // The alert is dismissed after reading, so a later call cannot mistake it for a new one.
        d.dismiss();
        return message;
    }

    /** The message of the app's one-button alert (SkmPayDialog), then its OK button. */
    private static String okAlert(FragmentActivity a) {
        ShadowLooper.idleMainLooper();
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("SkmPayDialog");
        assertNotNull("the alert shows", f);
        String message = ((TextView) f.getView().findViewById(R.id.tv_dlg_message)).getText().toString();
        f.getView().findViewById(R.id.btnDlgOK).performClick();
        // OK runs the alert's action, which for some refusals starts the next screen, so callers
        // open that screen after this.
        ShadowLooper.idleMainLooper();
        return message;
    }

    /** Activation from its screen: the phone, then the code the server sent it. Returns the code screen. */
    private CardCheckCodeActivity activate(String phone) throws Exception {
        ActivateActivity a = Robolectric.buildActivity(ActivateActivity.class).setup().get();
        type(a, R.id.login_mobile, phone);
        tap(a, R.id.btn_confirm);
        CardCheckCodeActivity check = open(CardCheckCodeActivity.class);
        // The code comes straight from the server's state for this phone, so the entry always
        // matches the one just sent.
        type(check, R.id.login_mobile, code(phone));
        tap(check, R.id.btn_confirm);
        // The code screen is returned because some routes end in an alert on it instead of a new
        // screen.
        return check;
    }

    @Test
    public void guestActivatesWithTheSmsCode() throws Exception {
        // J11 from the app's start: a guest taps the notice bell on home and is sent to activation.
        Robolectric.buildActivity(GuideActivity.class, LaunchTest.launch(host)).setup().get().findViewById(R.id.btn_home).performClick();
        CysarioMainActivity main = open(CysarioMainActivity.class);
        AppHost.settle(3);
        tap(main, R.id.ivNotice);
        ActivateActivity a = open(ActivateActivity.class);
        type(a, R.id.login_mobile, CARD_PHONE);
        tap(a, R.id.btn_confirm);
        String code = code(CARD_PHONE);
        assertTrue("the server keeps a 4-digit code for the phone: " + code, code != null && code.matches("\\d{4}"));
        // The phone is stored on the device once the code is sent, before it is checked.
        assertEquals(CARD_PHONE, MemberHelper.getMobile(host.app));
        CardCheckCodeActivity check = open(CardCheckCodeActivity.class);
        type(check, R.id.login_mobile, code);
        tap(check, R.id.btn_confirm);
        // A card member's phone goes on to the ID and password login (zeroId 3), with the card's ticket.
        open(AfterCheckCodeLoginActivity.class);
        assertNull("the code is used up", code(CARD_PHONE));
        assertEquals(3, MemberHelper.getZeroMember02D0(host.app));
        // After the check, the user token saved on the device equals the check code itself.
        assertEquals(code, MemberHelper.getUserToken(host.app));
        assertEquals(member(0).get("appToken").getAsString(), MemberHelper.getAppToken(host.app));
        assertEquals("830900000000001", MemberHelper.getCardNumber(host.app));
        assertNotNull(PreferenceUtil.getInstance(host.app).getAccessToken());
    }

    @Test
    public void activationChecksTheNumberAndTheCode() throws Exception {
        ActivateActivity a = Robolectric.buildActivity(ActivateActivity.class).setup().get();
        AppHost.settle(2);
        // The terms and remove-account links open their pages from the app content.
        tap(a, R.id.tvLoginMemberRights);
        // Each link must start a page whose URL ends in its own path from the app content.
        assertTrue(shadowOf(host.app).getNextStartedActivity().getStringExtra("url").endsWith("/web/terms"));
        tap(a, R.id.tvRemoveAccount);
        assertTrue(shadowOf(host.app).getNextStartedActivity().getStringExtra("url").endsWith("/web/remove"));
        tap(a, R.id.btn_confirm);
        // An empty phone gives the required-field text after the field's name.
        assertEquals(a.getString(R.string.mobile) + a.getString(R.string.required_field), alert());
        // A number with a wrong prefix fails the format check, so no code is stored for it on the
        // server.
        type(a, R.id.login_mobile, "0812345678");
        tap(a, R.id.btn_confirm);
        assertEquals(a.getString(R.string.mobile) + a.getString(R.string.not_match_format), alert());
        assertNull("nothing was sent", code("0812345678"));
        type(a, R.id.login_mobile, CARD_PHONE);
        tap(a, R.id.btn_confirm);
        CardCheckCodeActivity check = open(CardCheckCodeActivity.class);
        type(check, R.id.login_mobile, "12");
        tap(check, R.id.btn_confirm);
        assertEquals(check.getString(R.string.card_check_code) + check.getString(R.string.not_match_format), alert());
        // Asking again replaces the code; a wrong code is refused and the phone's code stays.
        tap(check, R.id.btn_ask_again);
        assertEquals(check.getString(R.string.msg_ask_again_card_check_code_success), alert());
        String code = code(CARD_PHONE);
        // The next code up, wrapped at four digits, so it always differs from the real one. For
        // example, 4821 becomes 4822, and 9999 becomes 0000.
        type(check, R.id.login_mobile, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        tap(check, R.id.btn_confirm);
        assertEquals("驗證碼錯誤，請重新輸入", alert());
        assertEquals(code, code(CARD_PHONE));
        // A wrong code starts no screen.
        assertNull(shadowOf(host.app).getNextStartedActivity());
        tap(check, R.id.btn_modify_mobile);
        open(ActivateActivity.class);
    }

    @Test
    public void activationNeedsThePhoneStatePermission() throws Exception {
        shadowOf(host.app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivateActivity a = Robolectric.buildActivity(ActivateActivity.class).setup().get();
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        // The first permission is denied and the second granted. Only the phone state permission
        // matters here.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        // Denied once: the reason shows and OK asks again for the phone state alone.
        shadowOf(host.app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        a.onRequestPermissionsResult(ActivateActivity.REQUEST_ID_MULTIPLE_PERMISSIONS, asked, denied);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.message_permission_phone), shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The second request asks for one permission, not the whole first set.
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestedPermissions.length);
        // Denied for good: the screen closes.
        shadowOf(host.app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        // The same result with the rationale flag off means the permission is denied for good, and
        // the screen finishes.
        a.onRequestPermissionsResult(ActivateActivity.REQUEST_ID_MULTIPLE_PERMISSIONS, asked, denied);
        assertTrue(a.isFinishing());
    }

    @Test
    public void routesByMemberType() throws Exception {
        // J12: no member (0) chooses a login type; an app member on another device (4) logs in with a password.
        activate(NEW_PHONE);
        tap(open(ZeroLoginActivity.class), R.id.ibtn_member_rule);
        // The rules page is the member-rules URL from the app content.
        assertTrue("the member rules page", shadowOf(host.app).getNextStartedActivity().getStringExtra("url").endsWith("/web/vip"));
        assertEquals(0, MemberHelper.getZeroMember02D0(host.app));
        activate(APP_PHONE);
        open(Zero4LoginActivity.class);
        // A stopped card (1) is an error that leads back to activation.
        member(0).addProperty("cancelled", true);
        CardCheckCodeActivity check = activate(CARD_PHONE);
        assertEquals(check.getString(R.string.zero3_err_msg), okAlert(check));
        open(ActivateActivity.class);
    }

    @Test
    public void appMemberOnThisDeviceIsLoggedInByTheCode() throws Exception {
        // J12 zeroId 5: the app member re-activates on the device it is bound to; its profile sets the level.
        MemberHelper.saveDeviceToken(host.app, "DEV00005");
        // The app's device token and the member's device ID on the server are the same, so the
        // code alone signs this member in.
        member(1).addProperty("deviceId", "DEV00005");
        activate(APP_PHONE);
        open(MemberInfoActivity.class);
        assertTrue(MemberHelper.isMember(host.app));
        // The profile is incomplete, so the profile form opens and the member stays at level two.
        assertEquals(MemberHelper.ZERO_LEVEL.TWO, MemberHelper.getZeroMemberLevel(host.app));
        member(1).addProperty("name", "林小華");
        member(1).addProperty("address", "台北市信義區二路2號");
        // With name, address and ID number filled on the server, a second activation goes straight
        // home as a full member.
        member(1).addProperty("idNumber", "B123456780");
        activate(APP_PHONE);
        open(CysarioMainActivity.class);
        assertTrue(MemberHelper.isFullMembershipUser(host.app));
    }

    @Test
    public void cardMemberLogsInWithIdAndPassword() throws Exception {
        // J13: after activation the card member's ID (any case) and password lead home, signed in.
        activate(CARD_PHONE);
        AfterCheckCodeLoginActivity login = open(AfterCheckCodeLoginActivity.class);
        // A lowercase ID must be accepted; it is stored in uppercase, as checked below.
        type(login, R.id.login_member_account, "a123456789");
        type(login, R.id.login_member_password, "19900101");
        tap(login, R.id.btn_confirm);
        open(CysarioMainActivity.class);
        assertTrue(MemberHelper.isVip(host.app));
        assertEquals("A123456789", MemberHelper.getLoginID(host.app));
        assertEquals(1, MemberHelper.getVipCards(host.app).size());
        // A login binds the server record to this device's token.
        assertEquals(MemberHelper.getDeviceToken(host.app), member(0).get("deviceId").getAsString());
        assertTrue("the O2O token was exchanged", PreferenceUtil.getInstance(host.app).getIf17ExchangeDone());
        assertNotNull(PreferenceUtil.getInstance(host.app).getAccessToken());
    }

    @Test
    public void cardLoginRefusals() throws Exception {
        activate(CARD_PHONE);
        AfterCheckCodeLoginActivity login = open(AfterCheckCodeLoginActivity.class);
        type(login, R.id.login_member_password, "123");
        tap(login, R.id.btn_confirm);
        // Both errors are joined in one alert, one per line: the missing ID first, then the
        // password's format.
        assertEquals(login.getString(R.string.identify_no) + login.getString(R.string.required_field) + "\n"
                + login.getString(R.string.password) + login.getString(R.string.not_match_format), alert());
        // A wrong password (N1) is told once; the second ends on home.
        type(login, R.id.login_member_account, "A123456789");
        type(login, R.id.login_member_password, "19900102");
        tap(login, R.id.btn_confirm);
        // The first wrong password shows the retry message; the second, with the same fields, ends
        // the attempt and goes home signed out.
        assertEquals(login.getString(R.string.wrong_pwd2), okAlert(login));
        tap(login, R.id.btn_confirm);
        assertEquals(login.getString(R.string.zero3_err_msg), okAlert(login));
        open(CysarioMainActivity.class);
        assertFalse(MemberHelper.isMember(host.app));
        // A login answer without the member's cards is refused with an alert that leads home.
        member(0).add("cards", new JsonArray());
        // The same login activity is used again after it sent the test home; its ID field still
        // holds the earlier text.
        type(login, R.id.login_member_password, "19900101");
        tap(login, R.id.btn_confirm);
        assertEquals(login.getString(R.string.zero3_err_msg), okAlert(login));
        open(CysarioMainActivity.class);
        assertFalse(MemberHelper.isMember(host.app));
        // A card member's ID after activating another phone (57) goes back to activation.
        activate(NEW_PHONE);
        tap(open(ZeroLoginActivity.class), R.id.ibtn_member_login);
        login = open(AfterCheckCodeLoginActivity.class);
        type(login, R.id.login_member_account, "A123456789");
        type(login, R.id.login_member_password, "19900101");
        tap(login, R.id.btn_confirm);
        // The card member's ID entered after another phone's activation is refused with error 57,
        // and OK goes back to activation.
        assertEquals(login.getString(R.string.vip_error_57), okAlert(login));
        open(ActivateActivity.class);
    }

    @Test
    public void forgottenPasswordIsReplacedAndSent() throws Exception {
        // J14 from the login's link: the member's data match, a new password is sent, back to the login.
        activate(CARD_PHONE);
        tap(open(AfterCheckCodeLoginActivity.class), R.id.btn_forget_password);
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        type(forget, R.id.login_member_account, "A123456789");
        type(forget, R.id.login_member_birthday, "19900102");
        type(forget, R.id.login_member_mobile, CARD_PHONE);
        tap(forget, R.id.btn_confirm);
        // A birthday that does not match the record gives the server's no-match message.
        assertEquals("查無符合的資料", alert());
        // Seven digits fail the format check before anything is sent.
        type(forget, R.id.login_member_birthday, "1990010");
        tap(forget, R.id.btn_confirm);
        assertEquals(forget.getString(R.string.birthday) + forget.getString(R.string.not_match_format), alert());
        type(forget, R.id.login_member_birthday, "19900101");
        tap(forget, R.id.btn_confirm);
        String password = member(0).get("password").getAsString();
        // The server keeps an eight-digit password that differs from the birthday it replaced.
        assertTrue("a new password: " + password, password.matches("\\d{8}") && !password.equals("19900101"));
        tap(open(ForgetPasswordSuccessActivity.class), R.id.btn_confirm);
        open(AfterCheckCodeLoginActivity.class);
    }

    @Test
    public void newPhoneRegistersAsAppMember() throws Exception {
        // J15: no member chooses the app membership, reads the terms and takes the birthday as password.
        activate(NEW_PHONE);
        tap(open(ZeroLoginActivity.class), R.id.ibtn_app_login);
        ZeroAppRegActivity reg = open(ZeroAppRegActivity.class);
        assertEquals(NEW_PHONE, ((TextView) reg.findViewById(R.id.tvPhone)).getText().toString());
        assertFalse(reg.findViewById(R.id.btnConfirm).isEnabled());
        tap(reg, R.id.tv_read);
        // The button stays disabled until the terms are ticked.
        assertTrue("ticking the terms enables the button", reg.findViewById(R.id.btnConfirm).isEnabled());
        type(reg, R.id.edPassword, "19991399");
        // The password must be a valid birthday; month 13 is refused with the birthday alert, and
        // the field is cleared.
        tap(reg, R.id.btnConfirm);
        assertEquals(reg.getString(R.string.alert_birthday_msg), okAlert(reg));
        assertEquals("", ((EditText) reg.findViewById(R.id.edPassword)).getText().toString());
        type(reg, R.id.edPassword, "19990101");
        tap(reg, R.id.btnConfirm);
        open(MemberInfoActivity.class);
        JsonObject m = member(2);
        assertEquals(NEW_PHONE, m.get("phone").getAsString());
        assertEquals("19990101", m.get("password").getAsString());
        // The new record is the third member on the server; the card number it was given is stored
        // on the device.
        assertEquals(m.get("cardNumber").getAsString(), MemberHelper.getCardNumber(host.app));
        assertTrue(MemberHelper.isMember(host.app));
        assertEquals(MemberHelper.ZERO_LEVEL.TWO, MemberHelper.getZeroMemberLevel(host.app));
    }

    @Test
    public void appMemberLogsInWithPassword() throws Exception {
        // J16: the app member on another device gives its password; an incomplete profile opens next.
        activate(APP_PHONE);
        Zero4LoginActivity login = open(Zero4LoginActivity.class);
        // The login screen fills in the activated phone.
        assertEquals(APP_PHONE, ((EditText) login.findViewById(R.id.edPhone)).getText().toString());
        type(login, R.id.edPassword, "19950505");
        tap(login, R.id.btnConfirm);
        open(MemberInfoActivity.class);
        assertTrue(MemberHelper.isMember(host.app));
        assertEquals(MemberHelper.ZERO_LEVEL.TWO, MemberHelper.getZeroMemberLevel(host.app));
        // A password login also binds the member to this device.
        assertEquals(MemberHelper.getDeviceToken(host.app), member(1).get("deviceId").getAsString());
    }

    @Test
    public void appLoginRefusals() throws Exception {
        activate(APP_PHONE);
        Zero4LoginActivity login = open(Zero4LoginActivity.class);
        // An empty password is refused before any request, with the password alert.
        tap(login, R.id.btnConfirm);
        assertEquals(login.getString(R.string.alert_password_msg), okAlert(login));
        type(login, R.id.edPassword, "19950506");
        tap(login, R.id.btnConfirm);
        assertEquals(login.getString(R.string.wrong_pwd), okAlert(login));
        // The second wrong password ends the attempt, goes back to activation and leaves the
        // device signed out.
        tap(login, R.id.btnConfirm);
        assertEquals(login.getString(R.string.zero3_err_msg), okAlert(login));
        open(ActivateActivity.class);
        assertFalse(MemberHelper.isMember(host.app));
    }
}
