package com.ixletia.taroko.coupon;

import static com.ixletia.taroko.coupon.CouponTest.home;
import static com.ixletia.taroko.coupon.CouponTest.next;
import static com.ixletia.taroko.coupon.CouponTest.setPin;
import static com.ixletia.taroko.coupon.CouponTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cysario.taroko.CysarioMainActivity;
import com.cysario.taroko.PassWordActivity;
import com.ixletia.taroko.AppHost;
import com.ixletia.taroko.Preferences;
import com.ixletia.taroko.R;
import com.ixletia.taroko.coupon.giftusage.GiftUseHistoryActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J29 my gifts and their usage, J30 redeem history and its receipts, J34 use history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CouponTest.ShadowAnalytics.class, CouponTest.ShadowTracker.class})
public class GiftTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        host.signIn();
        Preferences.getPreferences(host.app).setFinishInitLesson(true);
    }

    @After
    public void tearDown() {
        host.close();
    }

    static RecyclerView laidOut(RecyclerView r) {
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        return r;
    }

    @Test
    public void myGiftsFromHomeThroughPinToCardsAndUsage() throws Exception {
        setPin("2468");
        CysarioMainActivity main = home(host);
        main.findViewById(R.id.cl_voucher_reward_point).performClick();
        type(next(host, PassWordActivity.class), "2468");
        MyGiftActivity gifts = next(host, MyGiftActivity.class);
        ListView list = gifts.findViewById(R.id.all_gift_list);
        assertEquals("the goods tab lists the gift wallet under its header", 2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);

        GiftUseHistoryActivity usage = next(host, GiftUseHistoryActivity.class);
        RecyclerView cells = laidOut(usage.findViewById(R.id.rvGiftList));
        assertEquals("the card of the campaign", 1, cells.getAdapter().getItemCount());
        ((RadioGroup) usage.findViewById(R.id.radioGroup)).check(R.id.rb_usage_history);
        assertEquals("the use of the gift", 1, cells.getAdapter().getItemCount());
    }
}
