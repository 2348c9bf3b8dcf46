package com.ixletia.taroko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.cysario.taroko.CysarioMainActivity;
import com.cysario.taroko.DeeplinkTool;
import com.cysario.taroko.banners.ExhibitionEventPageActivity;
import com.cysario.taroko.banners.ExhibitionEventsActivity;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J52 exhibition list and J53 exhibition pages, opened from home's nine-block tile as a deeplink. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    private static final String SELLER = "11111111-1111-1111-1111-111111111111";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        Preferences.getPreferences(host.app).setFinishInitLesson(true);
    }

    @After
    public void tearDown() {
        DeeplinkTool.Companion.removeDeeplinkData();
        host.close();
    }

    /** Home for a signed-in member, whose store tile links to the store's exhibition list. */
    private CysarioMainActivity home() throws Exception {
        host.signIn();
        JsonArray board = JsonParser.parseString("[{\"sort\": 3, \"title\": \"展覽\", \"imageUrl\": \"\", \"linkType\": 2,"
                + " \"linkUrl\": \"skmpark://app.example/exhibitionlist?store=" + SELLER + "\"}]").getAsJsonArray();
        host.server.state().getAsJsonArray("sellers").get(0).getAsJsonObject().getAsJsonObject("promo").add("customizedBoard", board);
        CysarioMainActivity main = Robolectric.buildActivity(CysarioMainActivity.class).setup().get();
        AppHost.settle(5);
        while (shadowOf(host.app).getNextStartedActivity() != null) { }
        return main;
    }

    private Intent next(String cls) {
        for (Intent i; (i = shadowOf(host.app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && cls.equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** Opens the exhibition list from the store tile and returns it with the server's banners in. */
    private ExhibitionEventsActivity list() throws Exception {
        CysarioMainActivity main = home();
        assertNotNull("home got a REST token", PreferenceUtil.getInstance(host.app).getAccessToken());
        main.findViewById(R.id.clNineBlockStore).performClick();
        AppHost.settle(2);
        Intent events = next(ExhibitionEventsActivity.class.getName());
        assertNotNull("the tile opens the exhibition list", events);
        assertEquals(SELLER, events.getStringExtra("KEY_SELLER_GUID"));
        ExhibitionEventsActivity list = Robolectric.buildActivity(ExhibitionEventsActivity.class, events).setup().get();
        AppHost.settle(3);
        return list;
    }

    private static View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void storeTileListsTheExhibitionsOfTheMembersLevelAndOpensOne() throws Exception {
        ExhibitionEventsActivity list = list();
        RecyclerView rv = list.findViewById(R.id.rvBannerList);
        assertEquals("a level-0 member sees three of the four", 3, rv.getAdapter().getItemCount());
        row(rv, 2).findViewById(R.id.iv_banner).performClick();
        Intent page = next(ExhibitionEventPageActivity.class.getName());
        assertEquals(4, page.getIntExtra("KEY_BANNER_ID", 0));
        assertEquals(3, page.getIntExtra("KEY_BANNER_TYPE", 0));
        assertEquals(SELLER, page.getStringExtra("KEY_SELLER_GUID"));
    }
}
