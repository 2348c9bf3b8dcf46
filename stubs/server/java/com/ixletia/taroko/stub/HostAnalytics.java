package com.ixletia.taroko.stub;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A stand-in for the host's analytics service, for every test (robolectric.properties): play-services-analytics
 * 8.4.0 can't start beside the newer Play services basement the other libraries need (NoSuchMethodError in its
 * obfuscated calls), so its objects are made without their constructors and take the hits without sending them.
 */
public final class HostAnalytics {

    private HostAnalytics() {}

    @Implements(GoogleAnalytics.class)
    public static class ShadowAnalytics {
        @Implementation
        public static GoogleAnalytics getInstance(Context context) throws Exception {
            return allocate(GoogleAnalytics.class);
        }

        @Implementation
        public Tracker newTracker(int resId) throws Exception {
            return allocate(Tracker.class);
        }

        @Implementation
        public void reportActivityStart(Activity activity) {}

        @Implementation
        public void reportActivityStop(Activity activity) {}
    }

    @Implements(Tracker.class)
    public static class ShadowTracker {
        @Implementation
        public void setScreenName(String name) {}

        @Implementation
        public void send(Map<String, String> hit) {}
    }

    /** An instance whose constructor doesn't run; Robolectric's own field set-up does. */
    static <T> T allocate(Class<T> c) throws Exception {
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        T t = c.cast(((sun.misc.Unsafe) f.get(null)).allocateInstance(c));
        Method init = c.getDeclaredMethod("$$robo$init");
        init.setAccessible(true);
        init.invoke(t);
        return t;
    }
}
