/*
 * Robolectric tests of how the member centre keeps its session alive or ends it. Each test starts
 * a fresh AppHost, signs a member in and keeps the server-side member record that signIn returns.
 * It then edits that record or the fake server's token state and reopens the centre through
 * MemberCentreTest.centre. Finally it checks the stored access token, the stored O2O token, or the
 * dialog that logs the member out to the guide. The tests rely on edits to the member record
 * showing up on the next centre load.
 */
package com.ixletia.taroko.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.cysario.taroko.network.AccessToken;
import com.google.gson.JsonObject;
import com.ixletia.taroko.AppHost;
import com.ixletia.taroko.R;
import com.ixletia.taroko.guide.GuideActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J21 session upkeep on the member centre: access-token refresh, the O2O token from GetLaunchMessage, forced resets. */
@RunWith(RobolectricTestRunner.class)
public class MemberSessionTest {

    private AppHost host;
    private JsonObject member;
    private PreferenceUtil prefs;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        // The JsonObject returned here is edited in place by later tests to change what the server
        // answers for this member.
        member = host.signIn();
        prefs = PreferenceUtil.getInstance(host.app);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * The coupon count is the tests' proof that the coupon call went through: "1" is only read
     * after a valid token reached the server.
     */
    private String coupons(MemberActivity centre) {
        return ((TextView) centre.findViewById(R.id.text_view_ticket)).getText().toString();
    }

    /** The reset dialog shows the message; its only button logs out to the guide. */
    private void assertReset(String message) {
        // Takes the most recently shown dialog, so any dialog opened after the reset one would
        // make these checks fail.
        AlertDialog reset = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(reset);
        assertEquals(message, shadowOf(reset).getMessage().toString());
        // A hidden negative button leaves the positive one as the dialog's only way out.
        assertEquals(View.GONE, reset.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        reset.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the logout and the guide start that the click posted before they are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(GuideActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MemberHelper.isMember(host.app));
    }

    @Test
    public void missingTokenIsFetchedAndExpiredOneRefreshed() throws Exception {
        // With the exchange marked as not done and no access token stored, the first centre load
        // must both fetch a token and run the O2O exchange.
        prefs.setIf17ExchangeDone(false);   // the exchange at login didn't end
        assertNull(prefs.getAccessToken());
        assertEquals("1", coupons(MemberCentreTest.centre(host)));
        AccessToken first = prefs.getAccessToken();
        // A future expiry shows a live token was stored, not just any value.
        assertTrue(first.getExpiredTime() > System.currentTimeMillis());
        assertTrue("the launch message's O2O token was exchanged", prefs.getIf17ExchangeDone());
        // the server ends the token before its time: the coupon call answers OAUTH_TOKEN_EXPIRED, the app
        // refreshes through GetTicket and asks again
        host.server.expireTokens();
        // Still "1" after expireTokens means the coupon call was retried once a new token was
        // stored.
        assertEquals("1", coupons(MemberCentreTest.centre(host)));
        assertNotEquals(first.getAccessToken(), prefs.getAccessToken().getAccessToken());
        // Two refreshes asked at once each reach their own caller.
        java.util.Set<String> told = new java.util.HashSet<>();
        // The two requests are made back to back before anything settles, so both are in flight at
        // once; each callback tags its action with A or B.
        com.cysario.taroko.member.MemberLoader.getInstance().refreshAccessToken((token, action) -> told.add("A:" + action), "first");
        com.cysario.taroko.member.MemberLoader.getInstance().refreshAccessToken((token, action) -> told.add("B:" + action), "second");
        AppHost.settle(2);
        // Both tags, each with its own action string, must arrive; a dropped callback or swapped
        // actions change the set.
        assertEquals(java.util.Set.of("A:first", "B:second"), told);
    }

    @Test
    public void newO2OTokenFromLaunchMessageIsExchanged() throws Exception {
        // The first load stores the original access token and completes the exchange for the first
        // O2O token.
        MemberCentreTest.centre(host);
        member.addProperty("o2oToken", "O2O0002");   // issued to the member since
        AccessToken before = prefs.getAccessToken();
        assertEquals("1", coupons(MemberCentreTest.centre(host)));
        assertEquals("O2O0002", prefs.getO2OToken());
        assertEquals("O2O0002", MemberHelper.getO2OToken(host.app));
        // A different access token after the load shows the new O2O token was exchanged for a new
        // one.
        assertNotEquals(before.getAccessToken(), prefs.getAccessToken().getAccessToken());
    }

    @Test
    public void noO2OTokenForMemberShowsLoginExpired() throws Exception {
        MemberCentreTest.centre(host);
        // An empty o2oToken for a signed-in member must end the session rather than keep the old
        // token.
        member.addProperty("o2oToken", "");          // the server revoked the session
        MemberCentreTest.centre(host);
        assertReset("登入逾期, 為確保您的帳戶安全, 請重新登入");
    }

    @Test
    public void deviceChangedShowsResetOnly() throws Exception {
        // A device id that differs from this device's makes the centre lock its content and offer
        // only the reset.
        member.addProperty("deviceId", "ANOTHER-DEVICE");
        MemberActivity centre = MemberCentreTest.centre(host);
        // The gift list stays disabled while the reset dialog is up.
        assertFalse(centre.findViewById(R.id.all_gift_list).isEnabled());
        assertReset("此帳號已在其他裝置登入，請重新登入");
    }

    @Test
    public void passwordExpiredLogsOutToLoginAgain() throws Exception {
        member.addProperty("passwordExpired", true);
        MemberCentreTest.centre(host);
        // The password-expired dialog is checked by message only; unlike assertReset, its negative
        // button's visibility is not asserted.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("密碼已變更，請用新密碼登入", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(GuideActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MemberHelper.isMember(host.app));
    }
}
