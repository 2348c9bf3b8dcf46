package com.ixletia.taroko;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixletia.taroko.member.MemberHelper;
import com.ixletia.taroko.model.VipCardInfo;
import com.ixletia.taroko.stub.StubServer;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.cysario.taroko.coupon.CouponLoader;
import com.cysario.taroko.home.model.GetStoreTimeInfoApi;
import com.cysario.taroko.home.model.LunchAdsApi;
import com.cysario.taroko.member.MemberLoader;
import com.cysario.taroko.sellerstore.SellerStoreLoader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the host does for the app before a test drives it: the stub server on a free port (unless
 * taroko.backend already names a back end), the permissions a user grants, and Firebase's init provider,
 * which Android starts with the process. close() stops the server and restores taroko.backend.
 */
public class AppHost implements AutoCloseable {

    public final Application app = RuntimeEnvironment.getApplication();
    public final StubServer server;
    private final String backend = System.getProperty("taroko.backend");
    /** The app keeps its REST clients for the life of the process (all tests), so every server takes the first one's port. */
    private static int port;

    /** Starts the stub server when taroko.backend is unset; with withServer, always. */
    public AppHost(boolean withServer) throws IOException, ReflectiveOperationException {
        // Each test is a new app process to the host: the app's preference singletons start over on this
        // test's fresh SharedPreferences, and its loaders with no listeners left from earlier tests' screens
        // (MemberLoader would keep the first test's application).
        for (Class<?> c : new Class<?>[] {Preferences.class, PreferenceUtil.class, MemberLoader.class, SellerStoreLoader.class,
                CouponLoader.class, LunchAdsApi.class, GetStoreTimeInfoApi.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // MyApplication took its Preferences in onCreate, before the reset: it takes this test's, as the process's one.
        Field pref = MyApplication.class.getDeclaredField("mPref");
        pref.setAccessible(true);
        pref.set(app, Preferences.getPreferences(app));
        if (withServer || backend == null) {
            server = new StubServer();
            port = server.start(port);
            System.setProperty("taroko.backend", "http://127.0.0.1:" + port);
        } else {
            server = null;
        }
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.wishmobile.tarokoapp.firebaseinitprovider");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * A card member already signed in: stores for the server's first seed member what activation
     * (CardCheckCodeActivity) and the card login (AfterCheckCodeLoginActivity) store.
     */
    public JsonObject signIn() {
        JsonObject m = server.state().getAsJsonArray("members").get(0).getAsJsonObject();
        String card = m.get("cardNumber").getAsString();
        List<VipCardInfo> cards = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("cards")) {
            VipCardInfo c = new VipCardInfo();
            c.vipcard_number = e.getAsJsonObject().get("number").getAsString();
            c.vipcard_name = e.getAsJsonObject().get("name").getAsString();
            c.vipcard_level = e.getAsJsonObject().get("level").getAsString();
            cards.add(c);
        }
        MemberHelper.saveUserToken(app, m.get("cardCheckCode").getAsString());
        MemberHelper.setLogin(app, MemberHelper.MEMBER);
        MemberHelper.saveAppTokenForce(app, m.get("appToken").getAsString());
        MemberHelper.saveCardNumber(app, card);
        MemberHelper.saveVipCards(app, cards);
        MemberHelper.saveLoginID(app, m.get("loginId").getAsString());
        MemberHelper.saveLoginPassword(app, m.get("password").getAsString());
        MemberHelper.saveO2OToken(app, m.get("o2oToken").getAsString());
        MemberHelper.saveHighestClassCardNumber(app, card.substring(0, 4));
        Preferences.getPreferences(app).setFinishInitLogin(true);
        PreferenceUtil.getInstance(app).setO2OToken(m.get("o2oToken").getAsString());
        // The card login's O2O token exchange went through, so the first screen's launch message doesn't start
        // another.
        PreferenceUtil.getInstance(app).setIf17ExchangeDone(true);
        return m;
    }

    /** Lets the main thread run what the app posts (network answers included) for the given seconds. */
    public static void settle(double seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    @Override
    public void close() {
        if (server != null) {
            server.stop();
            if (backend == null) System.clearProperty("taroko.backend");
            else System.setProperty("taroko.backend", backend);
        }
    }
}
