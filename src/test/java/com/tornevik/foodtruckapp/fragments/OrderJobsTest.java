/*
 * Tests of the cart and order flow. add posts the IngredientsEvent a size button posts and commits
 * it, and openCart taps the cart button. The tests then drive the cart's pager pages, the order
 * screen's article rows and steps, and the overview dialog. They check shown texts, the cart
 * badge, Preferences and the stored orders. Every test calls start first, which sets activity and
 * db, and click runs settle after each tap before anything is read.
 */
package com.tornevik.foodtruckapp.fragments;

import static com.tornevik.foodtruckapp.fragments.MenuJobsTest.find;
import static com.tornevik.foodtruckapp.fragments.MenuJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tornevik.foodtruckapp.AppHost;
import com.tornevik.foodtruckapp.AppTestBase;
import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.activities.MainActivity;
import com.tornevik.foodtruckapp.dao.MenuItem;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.events.IngredientsEvent;
import com.tornevik.foodtruckapp.events.OrderSelectedEvent;
import com.tornevik.foodtruckapp.views.OrderMenuItemView;
import com.tornevik.foodtruckapp.views.OrderStepView;
import com.tornevik.foodtruckapp.views.OrderView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** A tall screen, so that the cart's lists lay out every card. */
@Config(qualifiers = "h2000dp")
public class OrderJobsTest extends AppTestBase {

    /**
     * Address of the se-t01 stop; cards and pages are told apart by it.
     */
    private static final String STROMGATAN = "Strömgatan 18, 111 52 Stockholm";

    private MainActivity activity;
    private Database db;

    @Test
    public void cartBadgeFollowsAddsAndRemovals() throws Exception {
        // The badge counts articles across the cart: two item1 adds and one item2 add show 3.
        start();
        TextView badge = activity.findViewById(R.id.cart_amount_text_view);
        assertEquals(View.GONE, badge.getVisibility());
        add("se-t01", "item1", 0);
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        add("se-t01", "item1", 0);
        add("se-t01", "item2", 0);
        assertEquals("3", badge.getText().toString());

        // Opens the first open order at the COMPLETE_ORDER step. Minus takes one burger off (3 to
        // 2), dismissing the single chips row takes 1 more, and dismissing the last burger empties
        // the cart and hides the badge.
        EventBus.getDefault().post(new OrderSelectedEvent(db.getOrders(false).get(0), OrderFragment.COMPLETE_ORDER));
        AppHost.settle();
        View order = orderScreen();
        click(row(order, "Chilie Cheeseburger"), R.id.minus_image_view);
        assertEquals("2", badge.getText().toString());
        click(row(order, "Deep fried Potato Chips"), R.id.dismiss_image_view);
        assertEquals("1", badge.getText().toString());
        click(row(order, "Chilie Cheeseburger"), R.id.dismiss_image_view);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void cartListsOpenOrdersByTruckDateAndHistoryAndDeletesCard() throws Exception {
        start();
        // Three orders on three trucks; size 1 of item1 is the 8,80 the history shows, and marking
        // se-t13's order finished moves it from the open page to the history page.
        add("se-t11", "item1", 0);
        add("se-t01", "item2", 0);
        add("se-t13", "item1", 1);
        Order earlier = db.getUnfinishedOrderForTruck("se-t13").get(0);
        earlier.setFinished(true);
        db.update(earlier);

        View cart = openCart();
        // The count covers only the two unfinished orders.
        assertTrue(texts(cart).contains("2 orders in your cart"));
        List<String> open = texts(page(cart, 0));
        // Open orders are listed with each day header before its address: se-t01's day and
        // Strömgatan come before se-t11's day and Stureplan.
        int today = open.indexOf(day("se-t01"));
        assertTrue(today >= 0 && today < open.indexOf(STROMGATAN));
        assertTrue(open.indexOf(STROMGATAN) < open.indexOf(day("se-t11")));
        assertTrue(open.indexOf(day("se-t11")) < open.indexOf("Stureplan 2, 114 35 Stockholm"));
        assertFalse(open.contains(day("se-t13")));
        List<String> history = texts(page(cart, 1));
        assertTrue(history.containsAll(Arrays.asList(day("se-t13"), "Stadsgården 6, 116 45 Stockholm", "8,80\u00a0€")));
        // History cards show date, address and price, but no Order label.
        assertFalse(history.contains("Order"));

        // Dismissing the Strömgatan card deletes that order, which brings both the count text and
        // the badge down to 1.
        for (OrderView card : find(page(cart, 0), OrderView.class)) {
            if (texts(card).contains(STROMGATAN)) click(card, R.id.dismiss_image_view);
        }
        assertFalse(texts(page(cart, 0)).contains(STROMGATAN));
        assertTrue(texts(cart).contains("1 order in your cart"));
        assertEquals("1", ((TextView) activity.findViewById(R.id.cart_amount_text_view)).getText().toString());
    }

    @Test
    public void orderStepsCheckTimeContactAndOverview() throws Exception {
        start();
        add("se-t01", "item1", 0);
        add("se-t01", "item2", 0);
        // Tapping the first open card's layout opens OrderFragment for that order.
        click(find(page(openCart(), 0), OrderView.class).get(0), R.id.card_layout);
        View order = orderScreen();
        List<OrderStepView> steps = find(order, OrderStepView.class);

        View chips = row(order, "Deep fried Potato Chips");
        // Chips cost 2,00 each: plus shows amount 2 and 4,00, minus goes back to 1 and 2,00, and
        // dismiss removes the row; one more burger then makes the 2 × 6,40 = 12,80 shown in the
        // overview.
        click(chips, R.id.plus_image_view);
        assertTrue(texts(chips).containsAll(Arrays.asList("2", "4,00\u00a0€")));
        click(chips, R.id.minus_image_view);
        assertTrue(texts(chips).containsAll(Arrays.asList("1", "2,00\u00a0€")));
        click(chips, R.id.dismiss_image_view);
        assertFalse(texts(order).contains("Deep fried Potato Chips"));
        click(row(order, "Chilie Cheeseburger"), R.id.plus_image_view);

        click(steps.get(0), R.id.next_layout);
        // The pickup time starts at 11:00 and each plus moves it 15 minutes later.
        assertTrue(texts(steps.get(1)).contains("11:00 Uhr"));
        click(steps.get(1), R.id.plus_time_textview);
        assertTrue(texts(steps.get(1)).contains("11:15 Uhr"));
        click(steps.get(1), R.id.next_layout);

        View next = steps.get(2).findViewById(R.id.next_layout);
        // The contact step's next stays hidden until both name and phone are filled, and each
        // field is already saved to Preferences once it is set.
        assertEquals(View.GONE, next.getVisibility());
        ((EditText) steps.get(2).findViewById(R.id.name_edit_text)).setText("Anna");
        assertEquals(View.GONE, next.getVisibility());
        ((EditText) steps.get(2).findViewById(R.id.phone_edit_text)).setText("0701234567");
        assertEquals(View.VISIBLE, next.getVisibility());
        Preferences preferences = ((MainApplication) activity.getApplication()).getPreferences();
        assertEquals("Anna", preferences.getUserName(""));
        assertEquals("0701234567", preferences.getUserPhone(""));
        click(steps.get(2), R.id.next_layout);
        click(steps.get(3), R.id.next_layout);

        List<String> overview = texts(overview().getDialog().getWindow().getDecorView());
        assertTrue(overview.contains("Thank you, Anna! Your pre-order goes to Burgare & Vänner."));
        // The overview line just before the address holds the chosen time, which is also stored on
        // the order as its fetch time.
        assertTrue(overview.get(overview.indexOf(STROMGATAN) - 1).startsWith("11:15"));
        assertTrue(overview.containsAll(Arrays.asList("Chilie Cheeseburger", "12,80\u00a0€", "Send order")));
        assertEquals("11:15", db.getOrders(false).get(0).getFetchTime());
    }

    @Test
    public void removingTheLastArticleLeadsBackToTheMenu() throws Exception {
        start();
        add("se-t01", "item1", 0);
        click(find(page(openCart(), 0), OrderView.class).get(0), R.id.card_layout);
        View order = orderScreen();
        // Dismissing the only article deletes the whole order, and the first step then offers the
        // way back.
        click(row(order, "Chilie Cheeseburger"), R.id.dismiss_image_view);
        assertTrue(db.getOrders().isEmpty());
        assertTrue(texts(order).contains("Back to the menu"));

        click(find(order, OrderStepView.class).get(0), R.id.next_layout);
        // That step's next removes OrderFragment and shows MenuFragment, with the operator page
        // kept hidden beneath it.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(OrderFragment.TAG));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(MenuFragment.TAG).isVisible());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(OperatorFragment.TAG).isHidden());
    }

    @Test
    public void sendingOnlineFinishesTheOrderAndShowsItInTheHistory() throws Exception {
        start();
        add("se-t01", "item1", 0);
        long id = db.getOrders(false).get(0).getId();
        overviewOfTheOpenOrder().getDialog().findViewById(R.id.order_button).performClick();
        // Only idle runs here, so the checks can see the sending state and the queued SEND_ORDER
        // start, which peek does not consume; settle afterwards lets the send finish.
        AppHost.idle();

        assertTrue(AppHost.texts(activity).contains("Sending order"));
        assertEquals("SEND_ORDER", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService().getAction());
        AppHost.settle();
        assertTrue(db.getOrder(id).getFinished());
        assertTrue(AppHost.texts(activity).contains("Order sent"));

        // Closing the sent message shows the cart on its history page, where the sent order now
        // sits instead of on the open page.
        DialogFragment sent = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MessageFragment");
        click(sent.getDialog().getWindow().getDecorView(), R.id.close_button);
        Fragment cart = activity.getSupportFragmentManager().findFragmentByTag("ShoppingCartFragment");
        assertTrue(cart.isVisible());
        assertEquals(1, ((ViewPager) cart.getView().findViewById(R.id.pager)).getCurrentItem());
        assertTrue(texts(page(cart.getView(), 1)).contains(STROMGATAN));
        assertFalse(texts(page(cart.getView(), 0)).contains(STROMGATAN));
    }

    @Test
    public void sendingOfflineShowsAnErrorToastAndSendsNothing() throws Exception {
        start();
        add("se-t01", "item1", 0);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is set to a disconnected Wi-Fi, so sending shows the No connection
        // toast, starts no service and leaves the order open.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        click(overviewOfTheOpenOrder().getDialog().getWindow().getDecorView(), R.id.order_button);

        assertEquals("No connection", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.error_text_view)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        assertFalse(db.getOrders().get(0).getFinished());
        assertFalse(AppHost.texts(activity).contains("Sending order"));
    }

    private void start() throws Exception {
        // activity and db stay null until this runs, so every test calls it first.
        activity = startApp();
        db = ((MainApplication) activity.getApplication()).getDatabase();
    }

    /** What FoodFragment's size button posts, then the ingredients screen's add button. */
    private void add(String truckId, String itemId, int size) throws Exception {
        MenuItem item = null;
        // Takes the last menu item whose id matches, or null if none does; size indexes the item's
        // sizes from 0.
        for (MenuItem each : db.getMenuItems()) {
            if (each.getId().equals(itemId)) item = each;
        }
        EventBus.getDefault().post(new IngredientsEvent(db.getTruck(truckId), item, db.getSizes(itemId).get(size)));
        AppHost.settle();
        // Commits with the ingredients screen's top button, which adds one article.
        click(activity.getSupportFragmentManager().findFragmentByTag(IngredientsFragment.TAG).getView(), R.id.commit_cart_top_linear_layout);
    }

    private View openCart() throws Exception {
        // The cart button is looked up from the decor view, so it is found wherever it sits in the
        // window.
        click(activity.getWindow().getDecorView(), R.id.cart_layout);
        return activity.getSupportFragmentManager().findFragmentByTag("ShoppingCartFragment").getView();
    }

    /** Opens the open order's card and walks its steps with the contact remembered in Preferences. */
    private DialogFragment overviewOfTheOpenOrder() throws Exception {
        Preferences preferences = ((MainApplication) activity.getApplication()).getPreferences();
        // A filled contact makes the contact step's next visible, so clicking next on every step
        // in layout order reaches the overview.
        preferences.setUserName("Anna");
        preferences.setUserPhone("0701234567");
        click(find(page(openCart(), 0), OrderView.class).get(0), R.id.card_layout);
        for (OrderStepView step : find(orderScreen(), OrderStepView.class)) click(step, R.id.next_layout);
        return overview();
    }

    private DialogFragment overview() {
        // The overview dialog is a child of OrderFragment; the lookup needs the order screen to be
        // open.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(OrderFragment.TAG)
                .getChildFragmentManager().findFragmentByTag("OrderOverviewFragment");
    }

    private View orderScreen() {
        return activity.getSupportFragmentManager().findFragmentByTag(OrderFragment.TAG).getView();
    }

    private String day(String truckId) {
        // Day header of a truck: from an ISO start of the form yyyy-MM-dd, the substrings give
        // dd.MM.
        String start = db.getTruck(truckId).getStartDate();
        return start.substring(8, 10) + "." + start.substring(5, 7) + ".";
    }

    private static View page(View cart, int position) {
        // Like MenuJobsTest.page, but first finds the pager inside the cart view.
        ViewPager pager = cart.findViewById(R.id.pager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private static View row(View order, String title) {
        // Returns the first article row whose shown texts include the title; a title with no row
        // fails the test with that title.
        for (OrderMenuItemView row : find(order, OrderMenuItemView.class)) {
            if (texts(row).contains(title)) return row;
        }
        throw new AssertionError(title);
    }

    private static void click(View parent, int id) throws Exception {
        // findViewById searches the parent and its descendants, so an id absent from both makes
        // performClick throw a NullPointerException.
        parent.findViewById(id).performClick();
        AppHost.settle();
    }
}
