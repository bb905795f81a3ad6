/*
 * Renders one numbered step of an order flow: a header with number, title and subtitle, and a
 * content area whose body depends on the StepType passed to setData. The constructors take the
 * Database and Preferences from MainApplication, so the context's application object must be a
 * MainApplication. The state fields step, active, expanded and isLastStep are applied by updateUI,
 * which also shows or hides the current body. For the check step it builds one OrderMenuItemView
 * per stored article, and it deletes the whole order once the last article is dismissed. Header
 * clicks, next clicks, deletions and truck changes are reported through OrderStepListener.
 */
package com.tornevik.foodtruckapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.dao.OrderArticle;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.events.OrderUpdateEvent;
import com.tornevik.foodtruckapp.models.StepContactView;
import com.tornevik.foodtruckapp.models.StepTimeView;
import com.tornevik.foodtruckapp.models.StepType;
import com.tornevik.foodtruckapp.utils.DateUtils;
import com.tornevik.foodtruckapp.utils.TruckUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderStepView extends LinearLayout implements View.OnClickListener, OrderMenuItemView.Listener, TruckOrderItem.Listener {

    private final MainApplication application;
    private final Database database;
    private final Preferences preferences;
    private final View connectView;
    private final ViewGroup headerLayout;
    private final TextView numberTextView;
    private final TextView titleTextView;
    private final TextView subtitleTextView;
    private final LinearLayout contentLayout;
    private final Context context;

    /**
     * These point into whichever body setData built last, and they stay null until a step type
     * with a next button has been set.
     */
    private ViewGroup nextLayout;
    private TextView nextTextView;

    private boolean expanded;
    private StepType type;
    private Order order;
    private int step;
    private View contentView;
    private boolean active = true;

    /**
     * Starts as an immutable empty list; onNextClick and onOrderArticleDismiss both decide their
     * branch on whether this list is empty.
     */
    private List<OrderArticle> articles = Collections.emptyList();
    private boolean isLastStep;
    private OrderStepListener listener;
    /**
     * Set at the end of addLocationItems so that a second call returns without building the items
     * again.
     */
    private boolean isLocationListFilled = false;

    public OrderStepView(Context context) {
        super(context);

        // Every constructor reads the MainApplication services and inflates the header layout in
        // the same order; the three bodies match.
        this.context = getContext();
        application = (MainApplication) context.getApplicationContext();
        database = application.getDatabase();
        preferences = application.getPreferences();


        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_step_view, this, true);

        headerLayout = (ViewGroup) findViewById(R.id.header_layout);
        numberTextView = (TextView) findViewById(R.id.number_text_view);
        titleTextView = (TextView) findViewById(R.id.title_text_view);
        subtitleTextView = (TextView) findViewById(R.id.subtitle_text_view);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        connectView = findViewById(R.id.connect_view);

        headerLayout.setOnClickListener(this);

        // Neither children nor padding are clipped, so child views may draw past this view's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
        setOrientation(VERTICAL);

        updateUI();
    }

    public OrderStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = getContext();
        application = (MainApplication) context.getApplicationContext();
        database = application.getDatabase();
        preferences = application.getPreferences();

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_step_view, this, true);

        headerLayout = (ViewGroup) findViewById(R.id.header_layout);
        numberTextView = (TextView) findViewById(R.id.number_text_view);
        titleTextView = (TextView) findViewById(R.id.title_text_view);
        subtitleTextView = (TextView) findViewById(R.id.subtitle_text_view);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        connectView = findViewById(R.id.connect_view);

        headerLayout.setOnClickListener(this);

        setClipChildren(false);
        setClipToPadding(false);
        setOrientation(VERTICAL);

        updateUI();
    }

    public OrderStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = getContext();
        application = (MainApplication) context.getApplicationContext();
        database = application.getDatabase();
        preferences = application.getPreferences();

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_step_view, this, true);

        headerLayout = (ViewGroup) findViewById(R.id.header_layout);
        numberTextView = (TextView) findViewById(R.id.number_text_view);
        titleTextView = (TextView) findViewById(R.id.title_text_view);
        subtitleTextView = (TextView) findViewById(R.id.subtitle_text_view);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        connectView = findViewById(R.id.connect_view);

        headerLayout.setOnClickListener(this);

        setClipChildren(false);
        setClipToPadding(false);
        setOrientation(VERTICAL);

        updateUI();
    }

    public void setStep(int step) {
        this.step = step;
        updateUI();
    }

    public void setActive(boolean active) {
        this.active = active;
        updateUI();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        updateUI();
    }

    public boolean isLastStep() {
        return isLastStep;
    }

    public void setLastStep(boolean lastStep) {
        isLastStep = lastStep;
        updateUI();
    }

    /**
     * Sets the header texts from the type's resource ids, then replaces the old body with one
     * built for the type. CHECK, CONFIRM, CONTACT and TIME each add a body with its own next
     * button, while DATE and LOCATION call methods that add no view.
     */
    public void setData(StepType type, Order order, List<OrderArticle> articles) {
        this.type = type;
        this.order = order;
        this.articles = articles;

        titleTextView.setText(type.titleId);
        subtitleTextView.setText(type.subtitleId);

        // Removing the previous body first keeps repeated setData calls from stacking several
        // bodies in contentLayout.
        if (contentView != null) {
            contentLayout.removeView(contentView);
        }

        switch (type) {
            case CHECK:
                addCheckView();
                break;
            case CONFIRM:
                addConfirmView();
                break;
            case CONTACT:
                addContactView();
                break;
            case TIME:
                addTimeView();
                break;
            case DATE:
                addDateView();
                break;
            case LOCATION:
                addLocationView();
                break;
        }

        updateUI();
    }

    private void addCheckView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.step_check_view, contentLayout, false);

        ViewGroup articlesLayout = (ViewGroup) view.findViewById(R.id.articles_layout);
        nextLayout = (ViewGroup) view.findViewById(R.id.next_layout);
        nextTextView = (TextView) view.findViewById(R.id.next_text_view);

        // The articles are read from the database for this order's id and reversed, so the rows
        // appear in the opposite order to the one the query returns. Each row gets this view as
        // its Listener, which is how dismissals reach onOrderArticleDismiss.
        List<OrderArticle> orderArticles = database.getOrderArticles(order.getId());
        Collections.reverse(orderArticles);

        for (OrderArticle article : orderArticles) {
            OrderMenuItemView articleView = new OrderMenuItemView(getContext());
            articleView.setOrderArticle(order, article, database);
            articleView.setTitle(article.getItemTitle());
            articleView.setSizeDescription(article.getSizeDescription());
            articleView.setIngredients(article.getIngredients());
            articleView.setAmount(article.getAmount());
            articleView.setPrice(article.getPrice());
            articleView.setListener(this);
            articlesLayout.addView(articleView);
        }

        nextLayout.setOnClickListener(this);
        contentView = view;
        // Inserting at index 0 places the body above any children that contentLayout already
        // holds.
        contentLayout.addView(view, 0);
    }

    private void addConfirmView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.step_submit_view, contentLayout, false);

        nextLayout = (ViewGroup) view.findViewById(R.id.next_layout);
        nextTextView = (TextView) view.findViewById(R.id.next_text_view);

        nextLayout.setOnClickListener(this);
        contentView = view;
        contentLayout.addView(view, 0);
    }

    private void addContactView() {
        StepContactView contactView = new StepContactView(getContext());
        contactView.setData(order, database, preferences);

        nextLayout = (ViewGroup) contactView.findViewById(R.id.next_layout);
        nextTextView = (TextView) contactView.findViewById(R.id.next_text_view);

        nextLayout.setOnClickListener(this);
        contentView = contactView;
        contentLayout.addView(contentView, 0);
    }

    private void addTimeView() {
        StepTimeView timeView = new StepTimeView(getContext());
        timeView.setData(order, database);

        nextLayout = (ViewGroup) timeView.findViewById(R.id.next_layout);
        nextTextView = (TextView) timeView.findViewById(R.id.next_text_view);

        nextLayout.setOnClickListener(this);
        contentView = timeView;
        contentLayout.addView(contentView, 0);

    }

    private void addDateView() {
    }

    private void addLocationView() {

    }

    /**
     * The header is enabled only when the step is active and collapsed, so a header click can only
     * come from a collapsed step; for example, active true and expanded true leave the header
     * disabled. The connector becomes INVISIBLE on the last step, which hides it but keeps its
     * space. The body becomes GONE when collapsed, so it takes no space.
     */
    private void updateUI() {
        numberTextView.setText(String.valueOf(step));
        headerLayout.setEnabled(active && !expanded);
        numberTextView.setActivated(expanded);
        titleTextView.setActivated(expanded);
        connectView.setVisibility(isLastStep ? INVISIBLE : VISIBLE);

        if (contentView != null) {
            contentView.setVisibility(expanded ? VISIBLE : GONE);
        }
    }

    /**
     * Looks up the order's current truck, lists every truck with the same operator id and reverses
     * that list. For each truck it builds a TruckOrderItem with its times, its full address and
     * this view as listener. The item for the order's own truck is made not selectable.
     */
    private void addLocationItems() {
        if (isLocationListFilled) {
            return;
        }

        Truck currentTruck = database.getTruck(order.getTruckId());
        List<Truck> trucks = database.getTrucks(currentTruck.getOperatorId());

        Collections.reverse(trucks);

        for (Truck truck : trucks) {
            TruckOrderItem item = new TruckOrderItem(getContext());

            item.setTimes(DateUtils.parseTimes(truck.getStartDate(), truck.getEndDate()));

            String address = TruckUtils.getFullAddress(getContext(), truck);
            item.setLocation(address);
            item.setTruck(truck);
            item.setListener(this);

            if (truck.getId().equals(order.getTruckId())) {
                item.isSelectable(false);
            } else {
                item.isSelectable(true);
            }
        }

        isLocationListFilled = true;
    }

    public void setListener(OrderStepListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_layout:
                onHeaderClick();
                break;
            case R.id.next_layout:
                onNextClick();
                break;
        }
    }

    /**
     * Toggles expansion and then tells the listener, which can use this to collapse the other
     * steps.
     */
    private void onHeaderClick() {
        setExpanded(!expanded);
        updateUI();
        notifyHeaderClick();
    }

    /**
     * An empty article list sends onEmptyClick instead of onNextClick, so the listener can handle
     * an order with nothing in it.
     */
    private void onNextClick() {
        if (articles.isEmpty()) {
            notifyEmptyClick();
        } else {
            notifyNextClick();
        }
    }

    /**
     * Removes the row from its parent, drops the article from the list and deletes it from the
     * database, then posts an OrderUpdateEvent. If that was the last article, the order itself is
     * deleted, the next label changes to the back-to-menu text and the listener gets
     * onOrderDeleteClick. The update event is posted before the order is deleted.
     */
    @Override
    public void onOrderArticleDismiss(OrderMenuItemView view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
        OrderArticle selectedArticle = view.getOrderArticle();
        articles.remove(selectedArticle);
        database.delete(selectedArticle);
        EventBus.getDefault().post(new OrderUpdateEvent(order));

        if (articles.isEmpty()) {
            database.delete(order);
            nextTextView.setText(context.getString(R.string.order_back_to_menu));
            notifyOrderDeleteClick();
        }
    }

    /**
     * Saves the order with the picked truck's id and then notifies the listener. Unlike the notify
     * helpers, this calls it without a null check, so setListener must have been called before.
     */
    @Override
    public void onTruckItemClick(TruckOrderItem view) {
        String newTruckId = view.getTruckId();
        order.setTruckId(newTruckId);
        database.insertOrReplace(order);
        listener.onTruckSelectionChanged();
    }

    /**
     * Each notify helper passes this step to the listener and does nothing when no listener has
     * been set.
     */
    private void notifyHeaderClick() {
        if (listener != null) {
            listener.onHeaderClick(OrderStepView.this);
        }
    }

    private void notifyEmptyClick() {
        if (listener != null) {
            listener.onEmptyClick(OrderStepView.this);
        }
    }

    private void notifyNextClick() {
        if (listener != null) {
            listener.onNextClick(OrderStepView.this);
        }
    }

    private void notifyOrderDeleteClick() {
        if (listener != null) {
            listener.onOrderDeleteClick(OrderStepView.this);
        }
    }


    public interface OrderStepListener {
        void onHeaderClick(OrderStepView stepView);

        void onEmptyClick(OrderStepView stepView);

        void onNextClick(OrderStepView stepView);

        void onOrderDeleteClick(OrderStepView stepView);

        void onTruckSelectionChanged();
    }

}
