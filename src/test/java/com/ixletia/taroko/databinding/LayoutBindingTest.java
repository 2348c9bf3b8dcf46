/*
 * Inflates every generated view binding class found among the compiled classes, using the app
 * theme so that themed attributes resolve. It collects failures instead of stopping at the first
 * one, so that a single run reports every layout that cannot inflate. The count of bindings
 * inflated is printed at the end.
 */
package com.ixletia.taroko.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.ixletia.taroko.R;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each screen's layout inflates through its view binding, with every view the binding looks up. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * Generated bindings for a layout whose root is a merge tag have no one-argument
     * inflate(LayoutInflater), so the absence of that method marks a merge binding, which must be
     * inflated into a parent.
     */
    private static boolean isMerge(Class<?> type) {
        try {
            type.getMethod("inflate", LayoutInflater.class);
            return false;
        } catch (NoSuchMethodException e) {
            return true;
        }
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        // Binding classes are found by listing the compiled output directory. Only files ending in
        // Binding.class count, which leaves out nested and other classes.
        for (File f : new File("target/classes/com/ixletia/taroko/databinding").listFiles()) {
            String name = f.getName();
            if (!name.endsWith("Binding.class")) continue;
            Class<?> type = Class.forName("com.ixletia.taroko.databinding." + name.replace(".class", ""));
            try {
                // A layout with a <merge> root inflates only into a parent.
                ViewBinding binding = isMerge(type)
                        ? (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                                .invoke(null, inflater, new FrameLayout(inflater.getContext()))
                        : (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertNotNull(binding.getRoot());
                inflated++;
            } catch (InvocationTargetException e) {
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        // The joined failures become the assertion message, so a failing run lists each broken
        // binding with its cause, one per line.
        assertEquals(String.join("\n", failures), 0, failures.size());
        System.out.println(inflated + " bindings inflated");
    }
}
