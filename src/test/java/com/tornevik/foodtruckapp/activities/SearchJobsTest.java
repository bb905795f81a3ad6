/*
 * Exercises the search screen: today's trucks listed ahead of the operators, the text filter, a
 * tag filter, the switch to tomorrow's date tab, opening an operator and marking it favourite,
 * then a fresh start filtered by favourites. Rows are read not from laid-out children but by
 * binding every adapter position into a new view holder (bound), so rows scrolled out of sight
 * count too. rows turns each one into its first text, or "|" for the empty divider view. otherList
 * finds the tag list as whichever RecyclerView in the screen's tree is not the results list, and
 * each click is followed by AppHost.settle so the adapter has caught up before the next assertion.
 */
package com.tornevik.foodtruckapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tornevik.foodtruckapp.AppHost;
import com.tornevik.foodtruckapp.AppTestBase;
import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.fragments.OperatorFragment;
import com.tornevik.foodtruckapp.fragments.SearchFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;

public class SearchJobsTest extends AppTestBase {

    /**
     * Operator rows in the order the list shows them after the divider; Curry appears twice
     * because two rows show that text.
     */
    private static final String OPERATORS = "B&V, Tacos, Bullen, Curry, Pizza, Falafel, Korv, Sushi, Glass, Curry, Döner, Spätzle, Kaffee Karre";

    @Test
    public void searchListsByDistanceFiltersAndOpensOperator() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Location is granted so the nearest-first order of the truck rows can apply.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        app.getPreferences().setFinishedTutorial(true);
        MainActivity activity = startApp();
        View search = openSearch(activity);
        RecyclerView list = search.findViewById(R.id.search_recycle_view);
        EditText text = search.findViewById(R.id.filter_edit_text);

        // Today's trucks, nearest first (Strömgatan, Kungsträdgården, Hötorget, Medborgarplatsen, Berlin), then the operators.
        assertEquals("[B&V, Falafel, Tacos, Curry, Pizza, Bullen, Glass, Korv, Sushi, Tacos, Curry, Döner, |, " + OPERATORS + "]",
                rows(list).toString());

        // "taco" matches "Tacos" regardless of case, leaving two of today's trucks above the
        // divider and one operator below it.
        text.setText("taco");
        AppHost.settle();
        assertEquals("[Tacos, Tacos, |, Tacos]", rows(list).toString());
        // Clearing the text is not settled here; the settle after the tag click below rebuilds the
        // list from both filters.
        text.setText("");

        search.findViewById(R.id.filter_layout).performClick();
        AppHost.settle();
        RecyclerView tags = otherList(search, list);
        // The vegan tag leaves Falafel and Curry on each side of the divider; clicking it again
        // below turns it off, so the date step sees the unfiltered list.
        click(tags, activity.getString(R.string.filter_vegan));
        AppHost.settle();
        assertEquals("[Falafel, Curry, |, Curry, Falafel]", rows(list).toString());
        click(tags, activity.getString(R.string.filter_vegan));

        View tabs = search.findViewById(R.id.tab_layout);
        // Date tabs are tagged with their LocalDate; tomorrow's tab scrolls the strip smoothly,
        // which drawFrames has to advance.
        tabs.findViewWithTag(LocalDate.now().plusDays(1)).performClick();
        drawFrames(tabs.findViewById(R.id.scroll_view));
        // An operator without a short name shows its name.
        assertEquals("[B&V, Bullen, Spätzle, Kaffee Karre, |, " + OPERATORS + "]", rows(list).toString());

        click(list, "B&V");
        AppHost.settle();
        OperatorFragment operator = (OperatorFragment) activity.getSupportFragmentManager().findFragmentByTag(OperatorFragment.TAG);
        assertTrue(operator.isVisible());
        // Finding this text among all of the activity's texts shows that the operator screen bound
        // that operator's data.
        assertTrue(AppHost.texts(activity).contains("Stureplan"));
        operator.getView().findViewById(R.id.favorite_info_view).performClick();
        AppHost.settle();
        activity.onBackPressed();
        AppHost.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(SearchFragment.TAG).isVisible());

        // The list reloads as the favourite is written, on another thread: a later start reads it for sure.
        controller.pause().stop().destroy();
        search = openSearch(startApp());
        list = search.findViewById(R.id.search_recycle_view);
        search.findViewById(R.id.filter_layout).performClick();
        AppHost.settle();
        // The first activity is used only to look up a string resource, which gives the same text
        // for the new activity.
        click(otherList(search, list), activity.getString(R.string.filter_favorites));
        AppHost.settle();
        // Only B&V was marked favourite, so one truck row and one operator row remain around the
        // divider.
        assertEquals("[B&V, |, B&V]", rows(list).toString());
    }

    private static View openSearch(MainActivity activity) throws Exception {
        activity.findViewById(R.id.navigation_bar).findViewById(R.id.search_layout).performClick();
        AppHost.settle();
        return activity.getSupportFragmentManager().findFragmentByTag(SearchFragment.TAG).getView();
    }

    /** The host draws no frames, so a smooth scroll (the date tab's) advances here as frames would. */
    private static void drawFrames(View scrollView) throws Exception {
        // Forty steps of 16 ms move the main looper about 640 ms, and each computeScroll moves the
        // scroller on; the extra 200 ms and the settle let the selection that follows the scroll
        // run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            scrollView.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AppHost.settle();
    }

    /** Each row as the list's adapter binds it: its first text (the name), "|" for the divider. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (View row : bound(list)) {
            // A row with no child views is the divider.
            rows.add(((ViewGroup) row).getChildCount() == 0 ? "|" : firstText(row));
        }
        return rows;
    }

    /**
     * Clicks the first bound row whose first text equals name; performClick runs the listener the
     * adapter set while binding, even though the view is not attached to the list.
     */
    private static void click(RecyclerView list, String name) {
        for (View row : bound(list)) {
            if (name.equals(firstText(row))) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static List<View> bound(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Passing each position's view type makes the divider get its own empty layout rather
            // than a named row.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static RecyclerView otherList(View view, RecyclerView list) {
        // Searches the tree depth-first and returns the first RecyclerView other than list, or
        // null if there is none.
        if (view instanceof RecyclerView && view != list) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = otherList(((ViewGroup) view).getChildAt(i), list);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns the first TextView's text in depth-first order, or null when the view holds no
     * TextView.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }
}
