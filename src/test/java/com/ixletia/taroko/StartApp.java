package com.ixletia.taroko;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its users do, with Robolectric as the host: the launcher intent opens StartupActivity
 * under MyApplication with the permissions a user grants, each screen the app opens is opened in turn, and
 * the screen reached is shown: its activity, its visible text and a PNG (target/start/screen.png).
 * Run it with the README's start command; the back ends are found through the property taroko.backend
 * (unset: the stub server of stubs/server is started for the run),
 * taroko.screens caps how many screens are followed (0 shows the splash as drawn), taroko.wait is the
 * seconds given to each screen and taroko.tap lists, comma-separated, the texts a user taps on the screens
 * that wait for a tap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp") // a common phone screen, where home shows down to its store-info bar
public class StartApp {

    @Test
    public void start() throws Exception {
        try (AppHost host = new AppHost(false)) {
            run(host.app);
        }
    }

    private void run(Application app) throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, StartupActivity.class.getName());
        int screens = Integer.getInteger("taroko.screens", 10);
        ActivityController<StartupActivity> startup = Robolectric.buildActivity(StartupActivity.class, launcher);
        // With no screen to follow, the splash is shown as drawn, before its resume starts the version check.
        Activity screen = screens == 0 ? startup.create().start().visible().get() : startup.setup().get();
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("taroko.tap", "").split(",")));
        for (int step = 0; step < screens; step++) {
            AppHost.settle(Integer.getInteger("taroko.wait", 6));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Where the screen opens nothing by itself, a user taps the next text of taroko.tap.
            View tap = next == null && !taps.isEmpty() ? findText(screen.getWindow().getDecorView(), taps.remove(0)) : null;
            if (tap != null) {
                System.out.println("tapped: " + ((TextView) tap).getText());
                tap.performClick();
                AppHost.settle(1);
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null) break;
            System.out.println("opened: " + next.getComponent().getClassName());
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idle(); // the pending layout and draw
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectText(root, texts);
        System.out.println("screen: " + screen.getClass().getName());
        System.out.println("text: " + String.join(" | ", texts));
        File png = new File("target/start/screen.png");
        png.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collectText(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
