/*
 * Shows one ordered article as a vertical row with its name, size, ingredients, quantity and line
 * total, and lets the user change the quantity or dismiss the row. Every setter stores a field and
 * then calls updateUI, which redraws all the texts from the fields, so the setters can be called
 * in any order. Plus and minus clicks write the new amount into the OrderArticle, persist it
 * through the Database and post an OrderUpdateEvent on the default EventBus. Dismiss is only
 * handed to the Listener. setOrderArticle must be called before any plus or minus click, because
 * those handlers use the order, article and database it stores.
 */
package com.tornevik.foodtruckapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.dao.OrderArticle;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.events.OrderUpdateEvent;
import com.tornevik.foodtruckapp.utils.CurrencyUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderMenuItemView extends LinearLayout implements View.OnClickListener {

    public static final String TAG = OrderMenuItemView.class.getSimpleName();

    /**
     * amount starts at 1 and pricePerMenu at 5, so a total can be drawn before any setter runs:
     * with these defaults the total text is CurrencyUtils.format(5.0f).
     */
    private int amount = 1;
    private double pricePerMenu = 5;
    private String title;
    private String sizeDescription;
    private String ingredients;

    private Order order;
    private OrderArticle article;
    private Database database;

    private final TextView sizeDescriptionTextView;
    private final TextView ingredientsTextView;
    private TextView nameTextView;
    private TextView articleAmountTextView;

    private TextView totalCostTextView;
    private ImageView plusAmountImageView;
    private ImageView minusAmountImageView;
    private ImageView dismissImageView;

    private Listener listener;

    /**
     * Each of the three constructors inflates the layout straight into this view, looks up the
     * child views, routes the three icon clicks to onClick and draws the default values; their
     * bodies match, so a change to one has to be made in all three.
     */
    public OrderMenuItemView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_menu_item_view, this, true);

        nameTextView = (TextView) findViewById(R.id.name_text_view);
        sizeDescriptionTextView = (TextView) findViewById(R.id.size_description_text_view);
        ingredientsTextView = (TextView) findViewById(R.id.ingredients_text_view);
        articleAmountTextView = (TextView) findViewById(R.id.article_amount_text_view);
        totalCostTextView = (TextView) findViewById(R.id.total_cost_text_view);
        plusAmountImageView = (ImageView) findViewById(R.id.plus_image_view);
        minusAmountImageView = (ImageView) findViewById(R.id.minus_image_view);
        dismissImageView = (ImageView) findViewById(R.id.dismiss_image_view);

        setOrientation(VERTICAL);

        plusAmountImageView.setOnClickListener(this);
        minusAmountImageView.setOnClickListener(this);
        dismissImageView.setOnClickListener(this);

        updateUI();
    }

    public OrderMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_menu_item_view, this, true);

        nameTextView = (TextView) findViewById(R.id.name_text_view);
        sizeDescriptionTextView = (TextView) findViewById(R.id.size_description_text_view);
        ingredientsTextView = (TextView) findViewById(R.id.ingredients_text_view);
        articleAmountTextView = (TextView) findViewById(R.id.article_amount_text_view);
        totalCostTextView = (TextView) findViewById(R.id.total_cost_text_view);
        plusAmountImageView = (ImageView) findViewById(R.id.plus_image_view);
        minusAmountImageView = (ImageView) findViewById(R.id.minus_image_view);
        dismissImageView = (ImageView) findViewById(R.id.dismiss_image_view);

        setOrientation(VERTICAL);

        plusAmountImageView.setOnClickListener(this);
        minusAmountImageView.setOnClickListener(this);
        dismissImageView.setOnClickListener(this);

        updateUI();
    }

    public OrderMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_menu_item_view, this, true);

        nameTextView = (TextView) findViewById(R.id.name_text_view);
        sizeDescriptionTextView = (TextView) findViewById(R.id.size_description_text_view);
        ingredientsTextView = (TextView) findViewById(R.id.ingredients_text_view);
        articleAmountTextView = (TextView) findViewById(R.id.article_amount_text_view);
        totalCostTextView = (TextView) findViewById(R.id.total_cost_text_view);
        plusAmountImageView = (ImageView) findViewById(R.id.plus_image_view);
        minusAmountImageView = (ImageView) findViewById(R.id.minus_image_view);
        dismissImageView = (ImageView) findViewById(R.id.dismiss_image_view);

        setOrientation(VERTICAL);

        plusAmountImageView.setOnClickListener(this);
        minusAmountImageView.setOnClickListener(this);
        dismissImageView.setOnClickListener(this);

        updateUI();
    }

    /**
     * The line total is pricePerMenu times amount, narrowed to float before formatting; for
     * example a price of 4.5 and an amount of 3 give 13.5, which CurrencyUtils turns into the
     * displayed text.
     */
    private void updateUI() {
        nameTextView.setText(title);
        sizeDescriptionTextView.setText(sizeDescription);
        ingredientsTextView.setText(ingredients);

        articleAmountTextView.setText(String.valueOf(amount));
        totalCostTextView.setText(CurrencyUtils.format((float) (pricePerMenu * amount)));
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; a click from any view other than the three icons
        // does nothing.
        switch (view.getId()) {
            case R.id.plus_image_view:
                onPlusClick();
                break;
            case R.id.minus_image_view:
                onMinusClick();
                break;
            case R.id.dismiss_image_view:
                onDismissClick();
                break;
        }
    }

    private void onMinusClick() {
        // Minus stops at 1, so the quantity cannot drop below one through this button. At amount 1
        // the method returns before touching the article, database, UI or event bus. Removing an
        // article goes through dismiss instead.
        if (amount <= 1) {
            return;
        }
        amount--;
        // The article is updated and saved before the event is posted, so any subscriber that
        // reads the database sees the new amount.
        article.setAmount(amount);
        database.insertOrReplace(article);
        updateUI();
        EventBus.getDefault().post(new OrderUpdateEvent(order));
    }

    private void onPlusClick() {
        // Plus has no upper limit; each click raises the amount by one and saves it the same way
        // minus does.
        amount++;
        article.setAmount(amount);
        database.insertOrReplace(article);
        updateUI();
        EventBus.getDefault().post(new OrderUpdateEvent(order));
    }

    /**
     * Nothing is deleted here; the Listener decides what dismissing means, and without a listener
     * the click has no effect.
     */
    private void onDismissClick() {
        if (listener != null) {
            listener.onOrderArticleDismiss(this);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
        updateUI();
    }

    public void setSizeDescription(String sizeDescription) {
        this.sizeDescription = sizeDescription;
        updateUI();
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
        updateUI();
    }

    /**
     * Changes only what is displayed; unlike the plus and minus clicks, it writes nothing to the
     * article or the database.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        updateUI();
    }

    public void setPrice(float price) {
        this.pricePerMenu = price;
        updateUI();
    }

    public OrderArticle getOrderArticle() {
        return article;
    }


    /**
     * Only stores the references used by the plus and minus handlers; it does not redraw, so the
     * displayed values still come from the other setters.
     */
    public void setOrderArticle(Order order,OrderArticle article, Database database) {
        this.order = order;
        this.article = article;
        this.database = database;
    }

    public interface Listener {
        void onOrderArticleDismiss(OrderMenuItemView view);
    }

}
