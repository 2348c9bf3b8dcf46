/*
 * Drives the home screen's side drawer, nine-block shortcut grid and back-key exit prompt under
 * Robolectric, with server content set through AppHost. The home helper walks launcher, guide and
 * home in turn. The row helper finds a drawer row by its text; pick taps it, and slide runs the
 * drawer's animation frame by frame, because the pick only takes effect once the closing slide
 * ends. Each test then checks the next started intent or the app's one-button alert fragment. The
 * assertion helpers take the intent off the started list and close the alert, so each later check
 * sees only what its own tap caused.
 */
package com.ixletia.taroko;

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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.cysario.taroko.CysarioMainActivity;
import com.cysario.taroko.DeeplinkTool;
import com.ixletia.taroko.member.ActivateActivity;
import com.cysario.taroko.home.AppContentHelper;
import com.cysario.taroko.home.model.HamburgerMenu;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ixletia.taroko.guide.GuideActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J7 drawer menu, J8 nine-block shortcuts and J10 exit confirm, driven from home against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    /** Launcher, guide start button, then home with the server's answers in. */
    private static CysarioMainActivity home(AppHost host) throws Exception {
        // Relies on LaunchTest.launch returning the splash's next screen; a null here means the
        // splash stopped, for example at an update alert.
        Intent next = LaunchTest.launch(host);
        assertNotNull(next);
        Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        guide.findViewById(R.id.btn_home).performClick();
        // Robolectric only records the start the guide's button asks for, so the home intent is
        // taken from the application's started list and built by hand, keeping whatever extras the
        // guide put on it.
        Intent home = shadowOf(host.app).getNextStartedActivity();
        CysarioMainActivity main = Robolectric.buildActivity(CysarioMainActivity.class, home).setup().get();
        // Home is returned only after this settling, since the tests read server-fed content such
        // as the drawer entries and nine-block labels right after home is built.
        AppHost.settle(5);
        return main;
    }

    /** The tappable row of the drawer (or of an open group) whose text is title. */
    private static View row(View parent, String title) {
        // Depth-first search: a TextView whose whole text equals title is a match. For example,
        // the group title "交通" matches its own label but not its entry "捷運".
        if (parent instanceof TextView && title.equals(((TextView) parent).getText().toString())) {
            View v = parent;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // Children are searched in order and the first match wins. A title found nowhere, such
            // as a group entry while its group is folded, gives null.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = row(group.getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a drawer row; the drawer's closing slide ends (as its animation would) and the pick runs. */
    private static void pick(CysarioMainActivity main, String title) {
        View menu = main.findViewById(R.id.rvMenuList);
        // Runs pending main-looper work before searching, so the search sees the list after any
        // change that was posted, such as a group that was just opened.
        ShadowLooper.idleMainLooper();
        View r = row(menu, title);
        assertNotNull("the drawer shows " + title, r);
        r.performClick();
        // Without this the drawer stays mid-slide and the picked page never starts, so the
        // assertions that follow would find nothing started.
        slide(main);
    }

    /** Runs the drawer's slide to its end, frame by frame, as drawing would. */
    private static void slide(CysarioMainActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Sixty frames of 16 ms each, about 960 ms of clock, each calling computeScroll so the
        // drawer's scroller moves one step as it would on a drawn frame. This is long enough for a
        // full open or close slide.
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }

    private static void openDrawer(CysarioMainActivity main) {
        main.findViewById(R.id.btnMenu).performClick();
        slide(main);
        // Checked here so that a failed open shows up at once, rather than as a missing row in the
        // later pick.
        assertTrue("the menu button opens the drawer", ((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    private static void assertWebPage(AppHost host, String title, String urlEnd) {
        // Takes the next started intent off the list, so a second call only sees a later start.
        Intent web = shadowOf(host.app).getNextStartedActivity();
        assertNotNull("a page opens", web);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(title, web.getStringExtra("title"));
        // The URL is the assertion message, so a failure shows the whole URL. Only its end is
        // compared, which leaves the server's base address out of the check.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith(urlEnd));
    }

    private static void assertLinkAlert(FragmentActivity main) {
        ShadowLooper.idleMainLooper();
        // The empty-link alert is a fragment found by its tag, not a platform dialog, so
        // ShadowDialog would not see it.
        Fragment alert = main.getSupportFragmentManager().findFragmentByTag("SkmPayDialog");
        assertNotNull("the empty link alert shows", alert);
        assertEquals(main.getString(R.string.click_url_error),
                ((TextView) alert.getView().findViewById(R.id.tv_dlg_message)).getText().toString());
        // Tapping OK and idling removes the fragment; without this a later findFragmentByTag, such
        // as the one after the close button, would still find this alert.
        alert.getView().findViewById(R.id.btnDlgOK).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void drawerItemOpensItsPage() throws Exception {
        try (AppHost host = new AppHost(true)) {
            CysarioMainActivity main = home(host);
            openDrawer(main);
            pick(main, "會員權益");
            // Picking the rights entry must start the web page with the row's title and a URL
            // ending in the server's rights path.
            assertWebPage(host, "會員權益", "/web/rights");
            // The app's own integration item follows the server's entries.
            java.util.List<HamburgerMenu> menu = AppContentHelper.INSTANCE.getBurgerData();
            // The appended item is the last entry of the helper's drawer data, after every entry
            // the server sent.
            HamburgerMenu last = menu.get(menu.size() - 1);
            assertEquals("會員合併權益", last.getTitle());
            assertEquals("skmpark://app.example/skmintegration", last.getLinkUrl());
            // It opens the integration deeplink, which sends a non-member to activation first.
            openDrawer(main);
            pick(main, "會員合併權益");
            Intent next = shadowOf(host.app).getNextStartedActivity();
            assertNotNull(next);
            // Without a sign-in the deeplink's first screen is activation, not the integration
            // page.
            assertEquals(ActivateActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Runs even when an assertion fails, so deeplink data left by the integration pick
            // does not carry into another test in the same process.
            DeeplinkTool.Companion.removeDeeplinkData();
        }
    }

    @Test
    public void drawerRulesServerIntegrationItemEmptyLinkAndGroups() throws Exception {
        try (AppHost host = new AppHost(true)) {
            JsonArray items = JsonParser.parseString("[{\"title\":\"會員合併權益\",\"linkUrl\":\"/web/other\",\"subInfo\":[]},"
                    + "{\"title\":\"空連結\",\"linkUrl\":\"\",\"subInfo\":[]},"
                    + "{\"title\":\"交通\",\"linkUrl\":\"\",\"subInfo\":[{\"title\":\"捷運\",\"linkUrl\":\"/web/mrt\"}]}]").getAsJsonArray();
            // The server's drawer content is replaced before home is built, so home loads these
            // three entries: one already titled as the integration item, one with an empty link
            // and one group with a single entry.
            host.server.state().getAsJsonObject("appContent").add("hamburgerMenu", items);
            CysarioMainActivity main = home(host);
            // The server's integration item is pointed at the deeplink, and no second one is added.
            java.util.List<HamburgerMenu> menu = AppContentHelper.INSTANCE.getBurgerData();
            // Three entries, not four: the app reuses the server's item of that title instead of
            // adding its own at the end.
            assertEquals(3, menu.size());
            assertEquals("skmpark://app.example/skmintegration", menu.get(0).getLinkUrl());

            openDrawer(main);
            pick(main, "空連結");
            // An empty link starts nothing; it shows the alert instead.
            assertNull(shadowOf(host.app).getNextStartedActivity());
            assertLinkAlert(main);

            // A group opens in place; its entry opens the page.
            openDrawer(main);
            // A folded group's entry is not in the view tree, so the search gives null until the
            // group title is tapped.
            assertNull(row(main.findViewById(R.id.rvMenuList), "捷運"));
            // Tapping a group title keeps the drawer open, so no slide is run here; the next pick
            // finds the entry that has now appeared.
            row(main.findViewById(R.id.rvMenuList), "交通").performClick();
            pick(main, "捷運");
            assertWebPage(host, "捷運", "/web/mrt");

            // Closing the drawer with its close button opens nothing, not even the last pick.
            openDrawer(main);
            main.findViewById(R.id.menuClose).performClick();
            slide(main);
            // Both checks together show that closing by the button neither replays the earlier
            // "捷運" pick nor shows the empty-link alert again.
            assertNull(shadowOf(host.app).getNextStartedActivity());
            assertNull(main.getSupportFragmentManager().findFragmentByTag("SkmPayDialog"));
            // The group was folded when the drawer closed.
            assertFalse(menu.get(2).getItemOpenStatus());
        }
    }

    @Test
    public void nineBlockOpensItsPageOrAlertsWithoutLink() throws Exception {
        try (AppHost host = new AppHost(true)) {
            JsonArray boards = host.server.state().getAsJsonArray("sellers").get(0).getAsJsonObject()
                    .getAsJsonObject("promo").getAsJsonArray("customizedBoard");
            // Clears the link of the second board, which feeds the food shortcut checked at the
            // end.
            boards.get(1).getAsJsonObject().addProperty("linkUrl", "");
            CysarioMainActivity main = home(host);
            int[] labels = {R.id.tvNineBlockShopping, R.id.tvNineBlockFood, R.id.tvNineBlockStore, R.id.tvNineBlockRecommend,
                    R.id.tvNineBlockService, R.id.tvNineBlockFunInfo, R.id.tvNineBlockMember, R.id.tvNineBlockParking, R.id.tvNineBlockParadise};
            // Labels are listed in board order: the label at index i must show the title of board
            // i, from the first seller's promo boards.
            for (int i = 0; i < labels.length; i++) {
                assertEquals("the store's board of sort " + (i + 1), boards.get(i).getAsJsonObject().get("title").getAsString(),
                        ((TextView) main.findViewById(labels[i])).getText().toString());
            }
            main.findViewById(R.id.clNineBlockShopping).performClick();
            assertWebPage(host, "精品購物", "/web/shopping");
            // A board without a link: a tap alerts.
            main.findViewById(R.id.clNineBlockFood).performClick();
            // A board without a link starts no activity and shows the same alert as a drawer entry
            // without one.
            assertNull(shadowOf(host.app).getNextStartedActivity());
            assertLinkAlert(main);
        }
    }

    @Test
    public void backOnHomeAsksThenExitsOnlyOnConfirm() throws Exception {
        try (AppHost host = new AppHost(true)) {
            CysarioMainActivity main = home(host);
            // A single ACTION_DOWN of the back key is enough to bring up the leave prompt; no
            // ACTION_UP is sent.
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            assertEquals(main.getString(R.string.leave_app), shadowOf(ask).getMessage().toString());
            // The negative button only dismisses the prompt; isFinishing stays false, so the
            // activity was not asked to finish.
            ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(ask.isShowing());
            assertFalse("cancel stays on home", main.isFinishing());

            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            // A second back press builds a new prompt, so the dialog is fetched again; its
            // positive button finishes the activity.
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue("confirm closes the app", main.isFinishing());
        }
    }
}
