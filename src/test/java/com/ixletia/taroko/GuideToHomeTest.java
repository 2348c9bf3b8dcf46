/*
 * Runs the first-run path end to end under Robolectric, against the stub server. The launcher's
 * intent builds the guide screen, and the guide's start button queues the main screen. That screen
 * is then built and settled so the server's store, menu and hours answers are applied. The result
 * is read from three places: saved preferences, the shared menu helper and a label on the screen.
 */
package com.ixletia.taroko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.cysario.taroko.CysarioMainActivity;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.cysario.taroko.home.AppContentHelper;
import com.cysario.taroko.home.model.HamburgerMenu;
import com.ixletia.taroko.guide.GuideActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J2: the first-run guide's start button opens home, which loads its store, menu and banners from the server. */
@RunWith(RobolectricTestRunner.class)
public class GuideToHomeTest {

    @Test
    public void guideStartOpensHomeWithServerContent() throws Exception {
        // Try-with-resources closes the host even when an assertion fails, so no server or state
        // leaks into the next test.
        try (AppHost host = new AppHost(true)) {
            Intent next = LaunchTest.launch(host);
            assertNotNull(next);
            Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
            guide.findViewById(R.id.btn_home).performClick();
            // Robolectric records started intents but does not start them, so the main screen is
            // built by hand from the intent the click queued.
            Intent home = shadowOf(host.app).getNextStartedActivity();
            assertEquals(CysarioMainActivity.class.getName(), home.getComponent().getClassName());
            Activity main = Robolectric.buildActivity(CysarioMainActivity.class, home).setup().get();
            AppHost.settle(5);
            assertEquals("信義店", PreferenceUtil.getInstance(host.app).getSellerStoreName());
            boolean rights = false;
            // The seeded title only has to appear somewhere in the menu; the |= keeps a match once
            // found.
            for (HamburgerMenu item : AppContentHelper.INSTANCE.getBurgerData()) {
                rights |= "會員權益".equals(item.getTitle());
            }
            assertTrue("the menu holds the server's entries", rights);
            assertEquals("營業時間 11:00 - 21:30", ((TextView) main.findViewById(R.id.tvStoreTime)).getText().toString());
        }
    }
}
