/*
 * Bottom tab bar with five tabs, each a container, label and icon looked up after inflating the
 * layout. The constructor installs default click handlers that log a Firebase Analytics event and
 * then pass the matching activity class to the TabBarInterface callback, if one is set.
 * setTabOnSelect marks the current tab by recolouring labels, swapping its icon to the pressed
 * drawable and removing its click handler, so tapping the current tab does nothing.
 * setTabOnClickListener can replace any tab's handler afterwards.
 */
package com.cysario.taroko.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.cysario.taroko.CysarioMainActivity;
import com.cysario.taroko.OnlineDMActivity;
import com.cysario.taroko.UiUtility;
import com.cysario.taroko.product.ProductActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixletia.taroko.R;
import com.ixletia.taroko.member.MemberActivity;
import com.ixletia.taroko.parking.ParkingServiceActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CysaRioTabBar extends RelativeLayout {
    /**
     * The values 0 to 4 double as indexes into the arrays in setTabTextColor, so their order must
     * match the order of the views listed there.
     */
    public static final int HOMEPAGE = 0;
    public static final int FEATURED_PRODUCT = 1;
    public static final int MEMBER = 2;
    public static final int ONLINE_DM = 3;
    public static final int PARKING_SERVICE = 4;

    private TabBarInterface listener;
    /**
     * Replaced in the constructor and in updateHighestCardClassTabColor by the colour UiUtility
     * derives from the context.
     */
    private int backgroundColor = 0xffe60000;
    private Context mContext;
    private RelativeLayout rlvHomepage;
    private RelativeLayout rlvFeaturedProduct;
    private RelativeLayout rlvMember;
    private RelativeLayout rlvOnlineDM;
    private RelativeLayout rlvParkingService;
    private TextView txtHomepage;
    private TextView txtFeaturedProduct;
    private TextView txtMember;
    private TextView txtOnlineDM;
    private TextView txtParkingService;
    private ImageView imgHomepage;
    private ImageView imgFeaturedProduct;
    private ImageView imgMember;
    private ImageView imgOnlineDM;
    private ImageView imgParkingService;

    /**
     * SOURCE retention means this only guides lint; at runtime any int reaches the methods that
     * carry it.
     */
    @IntDef({HOMEPAGE, FEATURED_PRODUCT, MEMBER, ONLINE_DM, PARKING_SERVICE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabPage {}

    public CysaRioTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.cysario_main_tab_button, this, true);
        rlvHomepage = (RelativeLayout) findViewById(R.id.rlayout_icon_homepage);
        rlvFeaturedProduct = (RelativeLayout) findViewById(R.id.rlayout_icon_featured_product);
        rlvMember = (RelativeLayout) findViewById(R.id.rlayout_icon_member);
        rlvOnlineDM = (RelativeLayout) findViewById(R.id.rlayout_icon_online_dm);
        rlvParkingService = (RelativeLayout) findViewById(R.id.rlayout_icon_parking_service);

        txtHomepage = (TextView) findViewById(R.id.txt_icon_homepage);
        txtFeaturedProduct = (TextView) findViewById(R.id.txt_icon_featured_product);
        txtMember = (TextView) findViewById(R.id.txt_icon_member);
        txtOnlineDM = (TextView) findViewById(R.id.txt_icon_online_dm);
        txtParkingService = (TextView) findViewById(R.id.txt_icon_parking_service);

        imgHomepage = (ImageView) findViewById(R.id.img_icon_homepage);
        imgFeaturedProduct = (ImageView) findViewById(R.id.img_icon_featured_product);
        imgMember = (ImageView) findViewById(R.id.img_icon_member);
        imgOnlineDM = (ImageView) findViewById(R.id.img_icon_online_dm);
        imgParkingService = (ImageView) findViewById(R.id.img_icon_parking_service);

        backgroundColor = UiUtility.getColorWithCardLevel(context);

        // Runs last so every container is already looked up before a listener is attached.
        setDefaultOnClickListener();
    }

    /**
     * The callback may stay null; the default handlers check for that, so a tap still logs
     * analytics even with no callback set.
     */
    public void setTabBarListener(TabBarInterface listener) {
        this.listener = listener;
    }

    /**
     * Only the given tab is changed here; other tabs' icons and listeners are not reset by this
     * method.
     */
    public void setTabOnSelect(@TabPage int tabPage) {
        Bundle params = new Bundle();
        // Called before the switch, so a value outside 0 to 4 throws an
        // ArrayIndexOutOfBoundsException there and never reaches the default branch.
        setTabTextColor(tabPage);

        switch (tabPage) {
            case HOMEPAGE:
                imgHomepage.setBackgroundResource(R.drawable.e17_tabbar_home_icon_pressed);
                // Clearing the handler makes the current tab inert; setTabOnClickListener can
                // attach a new one.
                rlvHomepage.setOnClickListener(null);
                break;
            case FEATURED_PRODUCT:
                imgFeaturedProduct.setBackgroundResource(R.drawable.e17_tabbar_collection_icon_pressed);
                rlvFeaturedProduct.setOnClickListener(null);
                break;
            case MEMBER:
                imgMember.setBackgroundResource(R.drawable.e17_tabbar_member_icon_pressed);
                rlvMember.setOnClickListener(null);
                break;
            case ONLINE_DM:
                imgOnlineDM.setBackgroundResource(R.drawable.e17_tabbar_dm_icon_pressed);
                rlvOnlineDM.setOnClickListener(null);
                break;
            case PARKING_SERVICE:
                imgParkingService.setBackgroundResource(R.drawable.e17_tabbar_parking_icon_pressed);
                rlvParkingService.setOnClickListener(null);
                break;
            default:
                break;
        }
    }

    private void setTabTextColor(int tabPage) {
        // Parallel to the tab constants: for tabPage 2 (MEMBER), txtMember is recoloured with
        // taroko_tab3.
        TextView[] tabTextViews = {txtHomepage, txtFeaturedProduct, txtMember, txtOnlineDM, txtParkingService};
        int[] selectedTabTxtColor = {mContext.getColor(R.color.taroko_tab1),mContext.getColor(R.color.taroko_tab2),mContext.getColor(R.color.taroko_tab3),mContext.getColor(R.color.taroko_tab4),mContext.getColor(R.color.taroko_tab5)};

        // Every label is first reset to the plain colour so that only the selected tab stays
        // highlighted.
        for(TextView textView : tabTextViews) {
            textView.setTextColor(mContext.getColor(R.color.tab_word_txt));
        }
        tabTextViews[tabPage].setTextColor(selectedTabTxtColor[tabPage]);
    }

    public void updateHighestCardClassTabColor(Context context) {
        backgroundColor = UiUtility.getColorWithCardLevel(context);
    }

    /**
     * A listener set here replaces the default handler, including its analytics logging.
     */
    public void setTabOnClickListener(@TabPage int tabPage, OnClickListener listener) {
        switch (tabPage) {
            case HOMEPAGE:
                rlvHomepage.setOnClickListener(listener);
                break;
            case FEATURED_PRODUCT:
                rlvFeaturedProduct.setOnClickListener(listener);
                break;
            case MEMBER:
                rlvMember.setOnClickListener(listener);
                break;
            case ONLINE_DM:
                rlvOnlineDM.setOnClickListener(listener);
                break;
            case PARKING_SERVICE:
                rlvParkingService.setOnClickListener(listener);
                break;
            default:
                break;
        }
    }

    /**
     * Each handler logs the tab's item id and then hands over an activity class; starting that
     * activity is left to the callback.
     */
    private void setDefaultOnClickListener() {
        rlvHomepage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToFirebaseAnalytics(mContext.getString(R.string.analytics_item_id_tab_home));
                if (null != listener) {
                    listener.onTabClick(CysarioMainActivity.class);
                }
            }
        });

        rlvFeaturedProduct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToFirebaseAnalytics(mContext.getString(R.string.analytics_product_at_store));
                if (null != listener) {
                    listener.onTabClick(ProductActivity.class);
                }
            }
        });

        rlvMember.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToFirebaseAnalytics(mContext.getString(R.string.analytics_item_id_tab_member));
                if (null != listener) {
                    listener.onTabClick(MemberActivity.class);
                }
            }
        });

        rlvOnlineDM.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToFirebaseAnalytics(mContext.getString(R.string.analytics_item_id_tab_online_dm));
                if (null != listener) {
                    listener.onTabClick(OnlineDMActivity.class);
                }
            }
        });

        rlvParkingService.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToFirebaseAnalytics(mContext.getString(R.string.analytics_item_id_tab_parking));

                if (null != listener) {
                    listener.onTabClick(ParkingServiceActivity.class);
                }
            }
        });
    }

    private void sendToFirebaseAnalytics(String itemId) {
        Bundle params = new Bundle();
        // One parameter is sent: its key is the analytics_action string and its value is the
        // analytics_click string followed directly by the item id.
        params.putString(mContext.getString(R.string.analytics_action), mContext.getString(R.string.analytics_click) + itemId);
        FirebaseAnalytics.getInstance(mContext).logEvent(mContext.getString(R.string.analytics_content_type_tab_bar), params);
    }

    /**
     * Receives the activity class for the tapped tab; the bar itself never starts an activity.
     */
    public interface TabBarInterface {
        void onTabClick(Class activityClass);
    }
}
