/*
 * Robolectric tests of the app's custom-scheme links. Each test starts StartupActivity with a VIEW
 * intent and polls for the screen the splash starts next. It then builds CysarioMainActivity from
 * that intent and collects the screens started while the pending link runs. The link waits in
 * static DeeplinkTool state between the two screens, which is why tearDown clears it and its
 * executed flag after every test. Other tests call doDeeplink or getDeeplinkInfo directly to check
 * parsing and the member gates without the splash.
 */
package com.ixletia.taroko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import com.cysario.taroko.CysarioMainActivity;
import com.cysario.taroko.DeeplinkTool;
import com.cysario.taroko.banners.ExhibitionEventsActivity;
import com.cysario.taroko.zeromember.MemberInfoActivity;
import com.ixletia.taroko.member.ActivateActivity;
import com.ixletia.taroko.member.MemberHelper;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J3: a skmpark:// VIEW intent is saved by the splash and run on home, behind the member gates. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkTest {

    /**
     * A new host per test, built in setUp and closed in tearDown.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // true starts the stub server even when a back end is named, so home's requests get its
        // answers.
        host = new AppHost(true);
        // The intro lesson is marked finished before the splash reads the preferences.
        Preferences.getPreferences(host.app).setFinishInitLesson(true);
    }

    @After
    public void tearDown() throws Exception {
        // The pending link is app-wide static state.
        DeeplinkTool.Companion.removeDeeplinkData();
        // Both the saved link and the executed flag are reset, so a link left by one test cannot
        // run in the next.
        DeeplinkTool.Companion.setExecutedDeeplink(false);
        host.close();
    }

    /** Starts StartupActivity with a VIEW intent for the link and returns the screen the splash opens. */
    private Intent splash(String link) throws Exception {
        // setClassName makes the VIEW intent explicit for the splash, with the link as its data.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(host.app, StartupActivity.class.getName());
        Robolectric.buildActivity(StartupActivity.class, view).setup();
        // Polls up to eight times, giving one second of main-thread time each, for the splash's
        // next screen; null means nothing was started within eight seconds.
        for (int i = 0; i < 8; i++) {
            AppHost.settle(1);
            Intent next = shadowOf(host.app).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    /** Opens home from the splash's intent and returns the screens started while the link runs. */
    private List<String> home(Intent next) throws Exception {
        assertNotNull("the splash opens the next screen", next);
        assertEquals(CysarioMainActivity.class.getName(), next.getComponent().getClassName());
        // Home is built from the splash's own intent, so whatever the splash passed along reaches
        // it.
        Robolectric.buildActivity(CysarioMainActivity.class, next).setup();
        // Six seconds lets home fetch from the stub server and run the pending link before the
        // started screens are drained.
        AppHost.settle(6);
        return started();
    }

    private List<String> started() {
        List<String> names = new ArrayList<>();
        // Drains the started-activity queue; intents without a component, which are implicit ones,
        // are left out of the names.
        for (Intent i; (i = shadowOf(host.app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) names.add(i.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void homeLinkRunsThroughSplashToHome() throws Exception {
        List<String> opened = home(splash("skmpark://app.example/home"));
        assertTrue("the link opens home: " + opened, opened.contains(CysarioMainActivity.class.getName()));
        // A link that has run is removed, and the executed flag is back to false.
        assertFalse("a run link is cleared", DeeplinkTool.Companion.hasDeeplink());
        assertFalse(DeeplinkTool.Companion.getExecutedDeeplink());
    }

    @Test
    public void unknownPathOpensNothing() throws Exception {
        Intent next = splash("skmpark://app.example/nowhere?store=S1");
        assertFalse("an unknown path is no link", DeeplinkTool.Companion.hasDeeplink());
        // Home is built even though the splash kept no link, to check that a direct call also
        // opens nothing.
        FragmentActivity main = Robolectric.buildActivity(CysarioMainActivity.class, next).setup().get();
        AppHost.settle(3);
        // Drains what home started by itself, so the final check sees only what doDeeplink starts.
        started();
        // Passing false as the last argument is the same as in the parsing check at the end of
        // this test.
        DeeplinkTool.Companion.doDeeplink(main, "skmpark://app.example/nowhere", false);
        AppHost.settle(6);
        assertEquals(new ArrayList<String>(), started());
        // A foreign scheme with a known path is no link either.
        assertEquals(DeeplinkTool.DeeplinkEnum.None,
                DeeplinkTool.Companion.getDeeplinkInfo(Uri.parse("http://app.example/home"), false).getDl());
    }

    @Test
    public void memberGatesSendNonMembersToActivationAndKeepTheLink() throws Exception {
        List<String> opened = home(splash("skmpark://app.example/coupon"));
        // With no member signed in, the first screen started is the activation screen.
        assertEquals(ActivateActivity.class.getName(), opened.get(0));
        assertTrue("the link waits for the login", DeeplinkTool.Companion.hasDeeplink());
        assertEquals(DeeplinkTool.DeeplinkEnum.coupon, DeeplinkTool.Companion.getDeeplinkInfo().getDl());
    }

    @Test
    public void fullMemberGateSendsAppMembersToProfile() throws Exception {
        // A signed-in app member at zero-member level two, not a card member, is what this gate
        // stops.
        MemberHelper.setLogin(host.app, MemberHelper.ZERO_MEMBER);
        MemberHelper.setZeroMemberLevel(host.app, MemberHelper.ZERO_LEVEL.TWO);
        List<String> opened = home(splash("skmpark://app.example/parking"));
        assertEquals(MemberInfoActivity.class.getName(), opened.get(0));
        assertTrue(DeeplinkTool.Companion.hasDeeplink());
    }

    @Test
    public void memberExhibitionListOpensTheLinkedStoresEvents() throws Exception {
        // A card member passes the gate, so the list opens at once.
        MemberHelper.setLogin(host.app, MemberHelper.MEMBER);
        Intent next = splash("skmpark://app.example/exhibitionlist?store=S2&sname=A");
        assertNotNull(next);
        Robolectric.buildActivity(CysarioMainActivity.class, next).setup();
        AppHost.settle(3);
        Intent events = null;
        // Only the events-list intent is kept; other screens that home starts are skipped.
        for (Intent i; (i = shadowOf(host.app).getNextStartedActivity()) != null; ) {
            if (ExhibitionEventsActivity.class.getName().equals(i.getComponent().getClassName())) events = i;
        }
        assertNotNull("the link opens the events list", events);
        assertEquals("S2", events.getStringExtra("KEY_SELLER_GUID"));
        assertFalse(DeeplinkTool.Companion.hasDeeplink());
    }

    @Test
    public void splashStoresTheLinkParameters() throws Exception {
        // The store name is percent-encoded in the query, and the assertion below expects it back
        // decoded.
        splash("skmpark://app.example/exhibitionpage?store=S1&sname=%E4%BF%A1%E7%BE%A9%E5%BA%97&exid=E9&type=2");
        DeeplinkTool.Companion.DeeplinkInfo info = DeeplinkTool.Companion.getDeeplinkInfo();
        assertEquals(DeeplinkTool.DeeplinkEnum.exhibitionpage, info.getDl());
        assertEquals("S1", info.getStore_guid());
        assertEquals("信義店", info.getStore_name());
        assertEquals("E9", info.getBid());
        assertEquals(2, info.getType());
        // A type that is no number reads as 0, and the app still starts.
        splash("skmpark://app.example/exhibitionpage?store=S1&exid=E9&type=abc");
        assertEquals(0, DeeplinkTool.Companion.getDeeplinkInfo().getType());
    }

    @Test
    public void exhibitionLinksNeedTheirKeys() throws Exception {
        // The splash drops an exhibition list without a store; a page without an id is no link.
        splash("skmpark://app.example/exhibitionlist");
        // Without store the list link is not kept, so nothing waits for home.
        assertFalse(DeeplinkTool.Companion.hasDeeplink());
        splash("skmpark://app.example/exhibitionlist?store=S2&sname=A");
        assertTrue(DeeplinkTool.Companion.isExhibitionList());
        assertEquals("S2", DeeplinkTool.Companion.getDeeplinkInfo().getStore_guid());
        // getDeeplinkInfo with a Uri parses without saving anything, so this check does not
        // disturb the saved list link.
        assertEquals(DeeplinkTool.DeeplinkEnum.None,
                DeeplinkTool.Companion.getDeeplinkInfo(Uri.parse("skmpark://app.example/exhibitionpage?store=S1"), false).getDl());
    }
}
