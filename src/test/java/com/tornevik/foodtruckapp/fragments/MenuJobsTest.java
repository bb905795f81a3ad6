/*
 * UI tests that drive the menu screen as a user would. openMenu posts the operator selection
 * event, taps the truck row's menu button and returns the MenuFragment's view. The tests read that
 * view back through texts and find, which walk the view tree depth-first. One test checks the
 * header, the logo and the two pager tabs. The other picks a size, toggles ingredients on the
 * ingredients screen, commits three articles and checks how the cart and the database store them.
 */
package com.tornevik.foodtruckapp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornevik.foodtruckapp.AppHost;
import com.tornevik.foodtruckapp.AppTestBase;
import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.activities.MainActivity;
import com.tornevik.foodtruckapp.dao.OrderArticle;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.databinding.MenuFragmentBinding;
import com.tornevik.foodtruckapp.events.OperatorSelectedEvent;
import com.tornevik.foodtruckapp.models.OrderItem;
import com.tornevik.foodtruckapp.views.FoodPreview;
import com.tornevik.foodtruckapp.views.IngredientView;
import com.tornevik.foodtruckapp.views.LocationInfoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.threeten.bp.LocalDate;

public class MenuJobsTest extends AppTestBase {

    /**
     * Operator whose page openMenu opens; the header test reads truck se-t01 from the database for
     * the date it expects on this operator's menu.
     */
    static final String OPERATOR_ID = "3e37368532a310a72733f0ff058f7ee7";

    @Test
    public void menuButtonOpensHeaderAndFoodAndDrinksTabs() throws Exception {
        MainActivity activity = startApp();
        View menu = openMenu(activity);
        Truck truck = ((MainApplication) activity.getApplication()).getDatabase().getTruck("se-t01");
        String day = truck.getStartDate();

        // The first five shown texts, in tree order, form the header: the start date rewritten by
        // the substrings from its yyyy-MM-dd prefix to dd.MM.yyyy, then four fixed texts of the
        // stop.
        List<String> header = texts(menu).subList(0, 5);
        assertEquals(Arrays.asList(day.substring(8, 10) + "." + day.substring(5, 7) + "." + day.substring(0, 4),
                "B&V", "Burgare, pommes & shakes", "11:00 AM – 2:00 PM", "Strömgatan 18, 111 52 Stockholm"), header);
        MenuFragmentBinding binding = DataBindingUtil.getBinding(menu);
        // The logo must have an image and a tint whose default color equals this ARGB constant;
        // getBackgroundTintList returns null when no tint is set, so a missing tint fails with a
        // NullPointerException rather than an assertion.
        assertNotNull(binding.logoImageView.getDrawable());
        assertEquals(0xFFFFCC00, ViewCompat.getBackgroundTintList(binding.logoImageView).getDefaultColor());

        assertEquals("Food", binding.tabLayout.getTabAt(0).getText());
        assertEquals("Drinks", binding.tabLayout.getTabAt(1).getText());
        // page reads the Food fragment without selecting its tab; containsAll ignores order, and
        // each price carries a no-break space before the euro sign.
        List<String> food = texts(page(binding.pager, 0));
        assertTrue(food.containsAll(Arrays.asList("Chilie Cheeseburger", "Klein 6,40\u00a0€", "160 g Beef", "Gross 8,80\u00a0€",
                "Deep fried Potato Chips", "Beilage 2,00\u00a0€", "Portion 3,00\u00a0€")));
        // Selecting the tab must move the pager; settle runs before the current item is read, and
        // the Drinks page then holds no FoodPreview rows.
        binding.tabLayout.getTabAt(1).select();
        AppHost.settle();
        assertEquals(1, binding.pager.getCurrentItem());
        assertTrue(find(page(binding.pager, 1), FoodPreview.class).isEmpty());
    }

    @Test
    public void foodSizeOpensIngredientsWherePriceFollowsMovesAndEqualArticlesMerge() throws Exception {
        MainActivity activity = startApp();
        MainApplication app = (MainApplication) activity.getApplication();
        // The first FoodPreview's left order button opens IngredientsFragment for the first size,
        // Klein at 6,40.
        find(openMenu(activity), FoodPreview.class).get(0).findViewById(R.id.order_button_left).performClick();
        AppHost.settle();
        View screen = activity.getSupportFragmentManager().findFragmentByTag(IngredientsFragment.TAG).getView();
        TextView total = screen.findViewById(R.id.total_cost_text_view);
        assertTrue(texts(screen).containsAll(Arrays.asList("Chilie Cheeseburger", "Klein, 160 g Beef", "6,40\u00a0€")));

        // Cheese adds 0,50 (6,40 to 6,90); Tomaten leaves the total unchanged, yet it appears in
        // neither stored ingredient list below, so the tap takes it out at no cost.
        ingredient(screen, "Cheese").performClick();
        assertEquals("6,90\u00a0€", total.getText().toString());
        ingredient(screen, "Tomaten").performClick();
        assertEquals("6,90\u00a0€", total.getText().toString());
        // Each commit button adds the current choice, so these two taps add the Cheese article
        // twice; unticking Cheese and committing again adds a third article at 6,40.
        screen.findViewById(R.id.commit_cart_top_linear_layout).performClick();
        screen.findViewById(R.id.commit_cart_bottom_linear_layout).performClick();
        ingredient(screen, "Cheese").performClick();
        assertEquals("6,40\u00a0€", total.getText().toString());
        screen.findViewById(R.id.commit_cart_top_linear_layout).performClick();
        AppHost.settle();

        // With false, the list holds a LocalDate header for the truck's day followed by the
        // OrderItem, so one order gives size 2.
        List<Object> cart = app.getOrdersManager().getOrderItemsWithDates(false);
        assertEquals(2, cart.size());
        OrderItem order = (OrderItem) cart.get(1);
        assertEquals(LocalDate.parse(order.truck.getStartDate().substring(0, 10)), cart.get(0));
        assertEquals("se-t01", order.order.getTruckId());
        // All three articles share one order: amount counts them and price sums 6,90 × 2 + 6,40 =
        // 20,20, while the two equal Cheese articles are stored as one row of amount 2.
        assertEquals(3, order.amount);
        assertEquals(6.9f * 2 + 6.4f, order.price, 1e-4);
        List<OrderArticle> articles = app.getDatabase().getOrderArticles(order.order.getId());
        assertEquals("Cheese, Jalapeños, Salat (Lollo), Zwiebeln", articles.get(0).getIngredients());
        assertEquals(2, articles.get(0).getAmount());
        assertEquals("Jalapeños, Salat (Lollo), Zwiebeln", articles.get(1).getIngredients());
    }

    /** The operator's page as the map opens it, then its truck's menu button. */
    static View openMenu(MainActivity activity) throws Exception {
        // Posts the same event the map posts, for today; settle runs before the tag lookup because
        // fragment transactions do not apply at once.
        EventBus.getDefault().post(new OperatorSelectedEvent(
                ((MainApplication) activity.getApplication()).getDatabase().getOperator(OPERATOR_ID), LocalDate.now()));
        AppHost.settle();
        View operator = activity.getSupportFragmentManager().findFragmentByTag(OperatorFragment.TAG).getView();
        // Clicks the menu button of the first LocationInfoView row on the operator's page.
        find(operator, LocationInfoView.class).get(0).findViewById(R.id.menu_button).performClick();
        AppHost.settle();
        return activity.getSupportFragmentManager().findFragmentByTag(MenuFragment.TAG).getView();
    }

    /**
     * Asks the pager's adapter for the fragment at a position, so a page can be read without
     * making it the current one.
     */
    private static View page(ViewPager pager, int position) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /**
     * Looks up an IngredientView by the exact title of its ingredient; a missing title fails the
     * test with that title as the message.
     */
    private static View ingredient(View screen, String title) {
        for (IngredientView view : find(screen, IngredientView.class)) {
            if (view.getIngredient().getTitle().equals(title)) return view;
        }
        throw new AssertionError(title);
    }

    /**
     * Keeps only TextViews that are shown and not empty, in depth-first order, so hidden or blank
     * labels never shift positions such as the header's subList.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView text : find(view, TextView.class)) {
            if (text.isShown() && text.getText().length() > 0) texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * Pre-order walk: the view itself comes before its children, and each child's subtree is
     * finished before the next child, so results keep the layout's order.
     */
    static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
