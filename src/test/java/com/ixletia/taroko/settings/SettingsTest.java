/*
 * Checks settings screens, each in a fresh AppHost: the push switch and time slots saved through
 * PreferenceUtil, the privacy policy page, the membership integration web flow and the action
 * scanner's URL check. The integration tests run a chain: a token exchange, then the announcement
 * screen, then the web screen, which loads a form as HTML. post replays that form over HTTP
 * against the stub server and returns the redirect target. follow passes that target to the page's
 * WebViewClient, after which the tests check the dialog and the member's state. Each integration
 * test destroys its web screen at the end.
 */
package com.ixletia.taroko.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.cysario.taroko.ActionScannerActivity;
import com.cysario.taroko.PushNotificationSettingActivity;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.cysario.taroko.member.PrivacyPolicyActivity;
import com.cysario.taroko.skmintegration.SKMIntegrationActivity;
import com.cysario.taroko.skmintegration.SKMIntegrationWebActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixletia.taroko.AppHost;
import com.ixletia.taroko.R;
import com.ixletia.taroko.WebViewActivity;
import com.ixletia.taroko.member.ExchangeTokenHelper;
import com.ixletia.taroko.member.MemberHelper;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** J66 push settings, J67 privacy policy, J70 membership integration, J71 action scanner (J69 is the member card test's SKM Pay case). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void pushSettingsSwitchAndTimeSlots() throws Exception {
        try (AppHost host = new AppHost(true)) {
            Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
            // The screen is started through its companion launcher, then built from the captured
            // intent.
            PushNotificationSettingActivity.Companion.launch(opener);
            Intent next = shadowOf(host.app).getNextStartedActivity();
            PushNotificationSettingActivity a = Robolectric.buildActivity(PushNotificationSettingActivity.class, next).setup().get();
            CompoundButton push = a.findViewById(R.id.switch_button_notification);
            CheckedTextView t0900 = a.findViewById(R.id.check_text_view_0900);
            CheckedTextView t1300 = a.findViewById(R.id.check_text_view_1300);
            assertTrue("push is on by default", push.isChecked());
            // unset times: all three, stored as 7 on save
            assertTrue(t0900.isChecked() && t1300.isChecked());
            t0900.performClick();
            a.findViewById(R.id.notification_setting_save).performClick();
            // With 09:00 unchecked the saved number drops from 7 to 6, which fits one bit per slot
            // with 09:00 as the value 1.
            assertEquals(6, PreferenceUtil.getInstance(host.app).getNotificationTimeSettingNumber());
            // unchecking the last slots turns push off
            t1300.performClick();
            ((View) a.findViewById(R.id.check_text_view_1700)).performClick();
            // No save click is needed: unchecking the last remaining slot turns the switch off and
            // writes the preference at once.
            assertFalse(push.isChecked());
            assertFalse(PreferenceUtil.getInstance(host.app).getPushNotificationEnabled());
            // The time slots are hidden while push is off.
            assertEquals(View.GONE, t0900.getVisibility());
            // switching on again shows the slots
            push.performClick();
            assertTrue(PreferenceUtil.getInstance(host.app).getPushNotificationEnabled());
            assertEquals(View.VISIBLE, t0900.getVisibility());
        }
    }

    @Test
    public void privacyPolicyPage() throws Exception {
        try (AppHost host = new AppHost(true)) {
            Activity a = Robolectric.buildActivity(PrivacyPolicyActivity.class, PrivacyPolicyActivity.Companion.createIntent(host.app)).setup().get();
            assertEquals(a.getString(R.string.privacy_policy), ((TextView) a.findViewById(R.id.text_view_privacy_policy)).getText().toString());
            // Back finishes the page.
            a.onBackPressed();
            assertTrue(a.isFinishing());
        }
    }

    /** What the WebView does with the form page the app loads: posts it and follows the answer's redirect. */
    private static String post(String html) throws Exception {
        // Pulls the form's action URL and hidden data value out of the HTML; both patterns expect
        // single-quoted attributes in this exact form, and the assert fails if either is missing.
        Matcher action = Pattern.compile("action='([^']+)'").matcher(html);
        Matcher value = Pattern.compile("name='data' type='hidden' value='([^']+)'").matcher(html);
        assertTrue(action.find() && value.find());
        HttpURLConnection c = (HttpURLConnection) new URL(action.group(1)).openConnection();
        // Redirects are not followed, so the 302 and its Location header, which name the result
        // page, can be read.
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The captured value is sent as it appears in the page, without further URL encoding.
        c.getOutputStream().write(("data=" + value.group(1)).getBytes(StandardCharsets.UTF_8));
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    /** The integration page, opened from its announcement by a member whose session exchanged its token, as at login. */
    private static ActivityController<SKMIntegrationWebActivity> integrationPage(AppHost host) throws Exception {
        // Settling lets the exchange request finish before the screens that use the session open.
        new ExchangeTokenHelper(host.app).Refresh17Ticket("", null);
        AppHost.settle(2);
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        SKMIntegrationActivity.Companion.launch(opener);
        SKMIntegrationActivity announcement = Robolectric.buildActivity(SKMIntegrationActivity.class, shadowOf(host.app).getNextStartedActivity()).setup().get();
        // Confirming finishes the announcement and starts the integration web screen.
        announcement.findViewById(R.id.btnConfirm).performClick();
        assertTrue(announcement.isFinishing());
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(SKMIntegrationWebActivity.class.getName(), next.getComponent().getClassName());
        // The controller is returned rather than the activity so the caller can destroy the screen
        // at the end.
        ActivityController<SKMIntegrationWebActivity> web = Robolectric.buildActivity(SKMIntegrationWebActivity.class, next).setup();
        AppHost.settle(3);
        return web;
    }

    private static void follow(SKMIntegrationWebActivity web, String url) {
        WebView view = web.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(view);
        // True means the page's client handles the result URL itself instead of letting the
        // WebView load it; idling the looper runs what that handling posts.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, url));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void integrationPostsTheFormAndBooksOnSuccess() throws Exception {
        try (AppHost host = new AppHost(true)) {
            JsonObject m = host.signIn();
            // The member's own phone is stored as the mobile, unlike the refusal test, which
            // stores another number.
            MemberHelper.setMobile(host.app, m.get("phone").getAsString());
            ActivityController<SKMIntegrationWebActivity> page = integrationPage(host);
            SKMIntegrationWebActivity web = page.get();
            // The form is the last HTML the screen loaded with loadDataWithBaseURL.
            String result = post(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
            assertTrue(result, result.endsWith("/TransferSuccess.aspx"));
            // The stub server marked the member as integrated when the form was posted.
            assertTrue(m.get("integrated").getAsBoolean());
            follow(web, result);
            AlertDialog ok = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(web.getString(R.string.text_skm_integration_success), shadowOf(ok).getMessage().toString());
            ok.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Settles up to 10 times until the member is signed out, since the sign-out follows
            // the OK tap in the background; the asserts below catch it if it never happens.
            for (int i = 0; i < 10 && MemberHelper.isMember(host.app); i++) AppHost.settle(1);
            JsonObject booking = m.getAsJsonArray("skmBookings").get(0).getAsJsonObject();
            assertEquals(m.get("cardNumber").getAsString(), booking.get("cardNo").getAsString());
            // 2000 is the point total the stub data holds for the member's typed wallets.
            assertEquals("the typed wallets' points", 2000, booking.get("point").getAsInt());
            assertFalse("the member is signed out", MemberHelper.isMember(host.app));
            // The flow ends by starting the app link given here.
            assertEquals(Uri.parse("skmapp://www.skm.com/home"), shadowOf(host.app).getNextStartedActivity().getData());
            page.destroy();
        }
    }

    @Test
    public void integrationRefusedShowsTheFailure() throws Exception {
        try (AppHost host = new AppHost(true)) {
            host.signIn();
            // A number other than the member's phone, which the stub server answers with the fail
            // page.
            MemberHelper.setMobile(host.app, "0900000000");
            ActivityController<SKMIntegrationWebActivity> page = integrationPage(host);
            SKMIntegrationWebActivity web = page.get();
            String result = post(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
            assertTrue(result, result.endsWith("/TransferFail.aspx"));
            follow(web, result);
            assertEquals(web.getString(R.string.text_skm_integration_failed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // A refused integration leaves the member signed in.
            assertTrue(MemberHelper.isMember(host.app));
            page.destroy();
        }
    }

    @Test
    public void integrationWithoutMemberDataShowsAnError() throws Exception {
        try (AppHost host = new AppHost(true)) {
            host.signIn();
            host.server.stop(); // the member data can't be had
            ActivityController<SKMIntegrationWebActivity> page = integrationPage(host);
            SKMIntegrationWebActivity web = page.get();
            // With no member data no form is loaded, and the error dialog is shown instead.
            assertNull("no page is loaded", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL());
            assertEquals("無法取得所需資料，請稍後再試!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            page.destroy();
        }
    }

    @Test
    public void actionScannerOpensAnAcceptedUrl() throws Exception {
        try (AppHost host = new AppHost(true)) {
            Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
            // Launched for a result from a plain activity, then built from the captured intent.
            ActionScannerActivity.Companion.launchForResult(opener);
            ActionScannerActivity scanner = Robolectric.buildActivity(ActionScannerActivity.class, shadowOf(host.app).getNextStartedActivity()).setup().get();
            // the scanner view decodes a camera frame and hands its text over
            scanner.handleResult(new Result("https://evil.example/x", null, null, BarcodeFormat.QR_CODE));
            // A URL on a host the screen does not accept gets the format-mismatch dialog; its OK
            // button only dismisses it.
            assertEquals(scanner.getString(R.string.msg_action_not_match_format), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            // An accepted URL first shows a confirm dialog; its positive button opens the web
            // screen with the URL and the scanner's title as extras.
            scanner.handleResult(new Result("https://www.skm.com.tw/event", null, null, BarcodeFormat.QR_CODE));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            Intent web = shadowOf(host.app).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("https://www.skm.com.tw/event", web.getStringExtra("url"));
            assertEquals("行動掃描", web.getStringExtra("title"));
        }
    }
}
