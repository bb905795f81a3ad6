/*
 * Inflates every layout file of the app. Data-bound layouts must yield their generated
 * XxxBindingImpl class, and the others a plainly inflated view. On InitFragment it checks that a
 * model update reaches the bound views once the main looper runs.
 */
package com.tornevik.foodtruckapp.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tornevik.foodtruckapp.AppTestBase;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.init.InitFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BindingTest extends AppTestBase {

    /** A layout with a XxxBindingImpl binds through DataBindingUtil to it; the others inflate plainly. */
    @Test
    public void everyLayoutInflatesDataBoundOnesToTheirBindingImpl() throws Exception {
        // The theme wrapper lets layouts resolve the app theme's attributes while inflating.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The path is relative to the working directory, which must be the module root; otherwise
        // File.list returns null and the sort throws. Sorting fixes the order, since File.list
        // guarantees none.
        String[] files = new File("src/main/res/layout").list();
        Arrays.sort(files);
        List<String> bound = new ArrayList<>();
        for (String file : files) {
            String name = file.substring(0, file.length() - ".xml".length());
            // Each file name maps to an R.layout field of the same name, read by reflection. Every
            // file is assumed to end in .xml.
            int id = R.layout.class.getField(name).getInt(null);
            FrameLayout parent = new FrameLayout(inflater.getContext());
            Class<?> impl = bindingImpl(name);
            if (impl != null) {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
                // Comparing the class, or null, gives a failure message that names the layout
                // instead of a NullPointerException.
                assertEquals(name, impl, binding == null ? null : binding.getClass());
                bound.add(name);
            } else {
                inflater.inflate(id, parent, true);
                assertTrue(name, parent.getChildCount() > 0);
            }
        }
        // The expected count of data-bound layouts. The message lists which ones were found.
        assertEquals(bound.toString(), 32, bound.size());
    }

    @Test
    public void aModelChangeReachesTheInitScreensViews() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        InitFragment fragment = InitFragment.newInstance("Closed today", "Back tomorrow");
        fragment.show(activity.getSupportFragmentManager(), InitFragment.TAG);
        // Idling runs the fragment transaction, so the view and its binding exist.
        shadowOf(Looper.getMainLooper()).idle();
        InitFragmentBinding binding = DataBindingUtil.getBinding(fragment.getView());
        assertEquals("Closed today", binding.titleTextView.getText().toString());
        assertEquals(View.VISIBLE, binding.textTextView.getVisibility());

        // A null second text must hide the text view. The binding applies the change on a later
        // looper pass, hence the idle.
        fragment.update("Closed for the winter", null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Closed for the winter", binding.titleTextView.getText().toString());
        assertEquals(View.GONE, binding.textTextView.getVisibility());
    }

    private static Class<?> bindingImpl(String layout) {
        StringBuilder name = new StringBuilder(BindingTest.class.getPackage().getName()).append('.');
        // For example "init_fragment" gives "InitFragment", then "InitFragmentBindingImpl" in this
        // test's package. A name with an empty part between underscores would make charAt throw.
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return Class.forName(name.append("BindingImpl").toString());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
