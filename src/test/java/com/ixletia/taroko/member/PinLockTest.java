/*
 * Robolectric tests of the app PIN, driven through the screens the way a member reaches them. The
 * privacy helper opens the centre, then the More menu and its first row, and builds
 * PrivacyActivity from the started intent. setPin turns the switch on, builds the PassWordActivity
 * it started and types the PIN and its confirmation. Every started screen is popped with
 * getNextStartedActivity and built by hand, so intents are read in the order they were started. A
 * PIN counts as set when the cache file exists and getOpenPassword is true. Only then does the
 * member-info row open the PIN pad instead of MemberEditActivity.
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
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.cysario.taroko.PassWordActivity;
import com.cysario.taroko.PrivacyActivity;
import com.cysario.taroko.coupon.CouponActivity;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.cysario.taroko.member.MemberMoreActivity;
import com.cysario.taroko.reward.RewardPointListActivity;
import com.ixletia.taroko.AppHost;
import com.ixletia.taroko.R;
import com.ixletia.taroko.coupon.MyGiftActivity;
import com.ixletia.taroko.coupon.RedeemHistoryActivity;
import com.ixletia.taroko.guide.GuideActivity;
import com.ixletia.taroko.receipt.ReceiptListActivity;
import java.io.File;
import java.util.List;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J65 app PIN: set from the privacy settings (More menu), then asked for by the protected pages. */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {

    /**
     * Indexed by digit value, so DIGITS[3] is the id of the pad's 3 key; the order must stay 0
     * through 9.
     */
    private static final int[] DIGITS = {R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4,
            R.id.number5, R.id.number6, R.id.number7, R.id.number8, R.id.number9};

    private AppHost host;
    private File pinFile;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        host.signIn();
        // The tests treat this cache file as the stored PIN: it exists after a PIN is set and is
        // gone after a mismatch, a change, turning off or a reset.
        pinFile = new File(host.app.getCacheDir(), "cysarioXskm");
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Pops the next started intent from the shadow queue, or null when nothing was started, which
     * the tests use to prove a screen stayed shut.
     */
    private Intent next() {
        return shadowOf(host.app).getNextStartedActivity();
    }

    /** Taps the four digits on the PIN pad and waits for the pad's checking ticks. */
    private static void enter(Activity pad, String pin) throws Exception {
        // c - '0' turns the character '7' into index 7; any non-digit character would fall outside
        // the array.
        for (char c : pin.toCharArray()) pad.findViewById(DIGITS[c - '0']).performClick();
        // The pad checks the entry after a delay, so the tip and the next intent are only read
        // after this settle.
        AppHost.settle(1);
    }

    /**
     * Clicks a view and returns the intent that click started, or null.
     */
    private Intent tap(Activity page, int id) {
        page.findViewById(id).performClick();
        return next();
    }

    private static String tip(Activity pad) {
        return ((TextView) pad.findViewById(R.id.password_tip)).getText().toString();
    }

    /** The privacy settings page as the More menu's first row opens it. */
    private PrivacyActivity privacy() throws Exception {
        MemberActivity centre = MemberCentreTest.centre(host);
        Intent more = MemberCentreTest.row(centre, MemberActivity.LabelID.MEMBER_MORE);
        MemberMoreActivity menu = Robolectric.buildActivity(MemberMoreActivity.class, more).setup().get();
        ((android.widget.ListView) menu.findViewById(R.id.simple_listview)).performItemClick(null, 0, 0);
        return Robolectric.buildActivity(PrivacyActivity.class, next()).setup().get();
    }

    /** Turns the PIN on and sets it: entered, then confirmed. */
    private PrivacyActivity setPin(String pin, String confirm) throws Exception {
        PrivacyActivity privacy = privacy();
        View pinSwitch = privacy.findViewById(R.id.switch_button);
        // isShown also needs every ancestor visible, so the whole switch row must be on screen.
        assertTrue("the PIN switch shows with no PIN set", pinSwitch.isShown());
        pinSwitch.performClick();
        Intent set = next();
        assertEquals(PassWordActivity.class.getName(), set.getComponent().getClassName());
        Activity pad = Robolectric.buildActivity(PassWordActivity.class, set).setup().get();
        enter(pad, pin);
        // This tip after the first entry shows the pad moved to confirming; the second entry is
        // typed only after this check.
        assertEquals("請再輸入新密碼一次", tip(pad));
        enter(pad, confirm);
        // The same privacy page is returned so tests can use its change row and switch afterwards.
        return privacy;
    }

    /** The member-information row of the centre: the PIN pad when a PIN is set, else the profile. */
    private Intent memberInfo() throws Exception {
        // A new centre is built on each call, so the row reflects the PIN state at that moment.
        return MemberCentreTest.row(MemberCentreTest.centre(host), MemberActivity.LabelID.MEMBER_EDIT_MEMBER_INFO);
    }

    @Test
    public void setPinThenProtectedPageAsksForIt() throws Exception {
        setPin("1234", "1234");
        assertTrue(pinFile.exists());
        assertTrue(PreferenceUtil.getInstance(host.app).getOpenPassword());
        Intent check = memberInfo();
        assertEquals(PassWordActivity.class.getName(), check.getComponent().getClassName());
        // The check intent must carry pwState 1; -1 is only the default when the extra is missing.
        assertEquals(1, check.getIntExtra("pwState", -1));
        Activity pad = Robolectric.buildActivity(PassWordActivity.class, check).setup().get();
        enter(pad, "9999");
        assertEquals("密碼錯誤，請重新輸入", tip(pad));
        assertNull("a wrong PIN opens nothing", next());
        enter(pad, "1234");
        assertEquals(MemberEditActivity.class.getName(), next().getComponent().getClassName());
        // After a correct PIN the pad finishes itself as well as opening the target.
        assertTrue(pad.isFinishing());
        // A PIN file that no longer decrypts still opens the pad.
        java.nio.file.Files.write(pinFile.toPath(), new byte[] {1, 2, 3});
        Activity broken = Robolectric.buildActivity(PassWordActivity.class, memberInfo()).setup().get();
        assertEquals("請輸入密碼", tip(broken));
    }

    @Test
    public void eachProtectedPageOfTheCentreAsksForPin() throws Exception {
        setPin("1234", "1234");
        MemberActivity centre = MemberCentreTest.centre(host);
        // The suppliers delay each tap until its turn in the loop, after the previous PIN flow has
        // consumed its intents.
        List<Supplier<Intent>> taps = List.of(
            () -> tap(centre, R.id.cl_bonus_reward_point),
            () -> tap(centre, R.id.cl_voucher_reward_point),
            () -> tap(centre, R.id.cl_coupon),
            () -> MemberCentreTest.row(centre, MemberActivity.LabelID.MEMBER_RECEIPT_LIST),
            () -> MemberCentreTest.row(centre, MemberActivity.LabelID.MEMBER_REDEEM_HISTORY));
        // pinPages and targets pair with taps by index: the bonus-point tap expects pwPage 13 and
        // then RewardPointListActivity, and the redeem-history row expects 15 and then
        // RedeemHistoryActivity.
        int[] pinPages = {13, 14, 17, 12, 15};
        Class<?>[] targets = {RewardPointListActivity.class, MyGiftActivity.class, CouponActivity.class,
                ReceiptListActivity.class, RedeemHistoryActivity.class};
        for (int i = 0; i < taps.size(); i++) {
            Intent check = taps.get(i).get();
            assertEquals(PassWordActivity.class.getName(), check.getComponent().getClassName());
            assertEquals(pinPages[i], check.getIntExtra("pwPage", -1));
            // A fresh pad is built for each page and given the right PIN, so the next intent is
            // the protected page itself.
            enter(Robolectric.buildActivity(PassWordActivity.class, check).setup().get(), "1234");
            assertEquals(targets[i].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void confirmDifferentFromPinSetsNothing() throws Exception {
        setPin("1234", "5678");
        assertFalse(pinFile.exists());
        assertFalse(PreferenceUtil.getInstance(host.app).getOpenPassword());
        // With a mismatched confirmation no file is written, the flag stays off, and member info
        // opens the profile directly.
        assertEquals(MemberEditActivity.class.getName(), memberInfo().getComponent().getClassName());
    }

    @Test
    public void changePinReplacesOldOne() throws Exception {
        PrivacyActivity privacy = setPin("1234", "1234");
        privacy.findViewById(R.id.rlayout_change_pwd).performClick();
        // The change row deletes the old PIN at once, before any new PIN is typed.
        assertFalse("the old PIN is gone", pinFile.exists());
        Robolectric.buildActivity(PassWordActivity.class, next()).setup().get().findViewById(R.id.btn_cancel).performClick();
        // Cancelling the new entry leaves no PIN at all, not the old one.
        assertFalse("a cancelled change leaves the PIN off, as the switch then shows", PreferenceUtil.getInstance(host.app).getOpenPassword());
        privacy.findViewById(R.id.rlayout_change_pwd).performClick();
        Activity pad = Robolectric.buildActivity(PassWordActivity.class, next()).setup().get();
        // The new PIN is typed twice: entry, then confirmation.
        enter(pad, "4321");
        enter(pad, "4321");
        Activity check = Robolectric.buildActivity(PassWordActivity.class, memberInfo()).setup().get();
        enter(check, "1234");
        // The old PIN no longer opens the page.
        assertNull(next());
        enter(check, "4321");
        assertEquals(MemberEditActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void turnOffRemovesPin() throws Exception {
        PrivacyActivity privacy = setPin("1234", "1234");
        privacy.findViewById(R.id.switch_button).performClick();
        assertFalse(pinFile.exists());
        assertFalse(PreferenceUtil.getInstance(host.app).getOpenPassword());
        assertEquals(MemberEditActivity.class.getName(), memberInfo().getComponent().getClassName());
    }

    @Test
    public void fiveWrongPinsOfferOnlyReset() throws Exception {
        setPin("1234", "1234");
        Activity pad = Robolectric.buildActivity(PassWordActivity.class, memberInfo()).setup().get();
        // Five wrong entries in a row on one pad bring up the reset dialog.
        for (int i = 0; i < 5; i++) enter(pad, "0000");
        AlertDialog reset = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(reset);
        // The negative button is the one taken here; AppHost.settle(0.3) then lets the logout and
        // the guide start finish.
        reset.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.settle(0.3);
        assertEquals(GuideActivity.class.getName(), next().getComponent().getClassName());
        // The reset deletes the PIN file and signs the member out together.
        assertFalse(pinFile.exists());
        assertFalse(MemberHelper.isMember(host.app));
    }
}
