/*
 * Shows a summary card for one order, with logo, title, subtitle, times, address, article count
 * and total price, plus an order button and a dismiss icon. Each setter stores a field and calls
 * updateUI, which rewrites every child view from the fields and loads the logo with Glide when an
 * image URL is set. Tapping the card body or the order button sends onOrderAction to the Listener,
 * and tapping the dismiss icon sends onOrderDismiss. A finished order disables the card body and
 * hides both controls.
 */
package com.tornevik.foodtruckapp.views;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.utils.CurrencyUtils;
import com.bumptech.glide.Glide;

public class OrderView extends CardView implements View.OnClickListener {

    public static final String TAG = OrderView.class.getSimpleName();
    /**
     * The inner layout that receives card taps, separate from the CardView itself, so it can be
     * disabled on its own when the order is finished.
     */
    private ViewGroup cardLayout;
    private String title;
    private String subtitle;
    private String times;
    private String address;
    private int amount;
    private float price;
    private String imageUrl;
    private boolean finished;

    private ImageView logoImageView;
    private TextView titleTextView;
    private TextView subtitleTextView;
    private TextView timesTextView;
    private TextView addressTextView;
    private TextView amountTextView;
    private TextView priceTextView;
    private ImageView dismissImageView;
    private TwoLineButton orderButton;
    private Listener listener;

    /**
     * Each constructor inflates the layout into the card, looks up the children and wires the
     * three click sources; the three bodies match. Turning off corner-overlap prevention stops
     * CardView from adding extra inner padding to keep the content clear of its rounded corners.
     */
    public OrderView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_view, this, true);

        setPreventCornerOverlap(false);

        cardLayout = (ViewGroup) findViewById(R.id.card_layout);
        logoImageView = (ImageView) findViewById(R.id.logo_image_view);
        titleTextView = (TextView) findViewById(R.id.name_text_view);
        subtitleTextView = (TextView) findViewById(R.id.offer_text_view);
        timesTextView = (TextView) findViewById(R.id.times_text_view);
        addressTextView = (TextView) findViewById(R.id.location_text_view);
        amountTextView = (TextView) findViewById(R.id.article_count_text_view);
        priceTextView = (TextView) findViewById(R.id.total_cost_text_view);
        dismissImageView = (ImageView) findViewById(R.id.dismiss_image_view);
        orderButton = (TwoLineButton) findViewById(R.id.order_button);

        cardLayout.setOnClickListener(this);
        orderButton.setOnClickListener(this);
        dismissImageView.setOnClickListener(this);

        // At this point imageUrl is still null, so this first redraw starts no image load.
        updateUI();
    }

    public OrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_view, this, true);

        setPreventCornerOverlap(false);

        cardLayout = (ViewGroup) findViewById(R.id.card_layout);
        logoImageView = (ImageView) findViewById(R.id.logo_image_view);
        titleTextView = (TextView) findViewById(R.id.name_text_view);
        subtitleTextView = (TextView) findViewById(R.id.offer_text_view);
        timesTextView = (TextView) findViewById(R.id.times_text_view);
        addressTextView = (TextView) findViewById(R.id.location_text_view);
        amountTextView = (TextView) findViewById(R.id.article_count_text_view);
        priceTextView = (TextView) findViewById(R.id.total_cost_text_view);
        dismissImageView = (ImageView) findViewById(R.id.dismiss_image_view);
        orderButton = (TwoLineButton) findViewById(R.id.order_button);

        cardLayout.setOnClickListener(this);
        orderButton.setOnClickListener(this);
        dismissImageView.setOnClickListener(this);

        updateUI();
    }

    public OrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_view, this, true);

        setPreventCornerOverlap(false);

        cardLayout = (ViewGroup) findViewById(R.id.card_layout);
        logoImageView = (ImageView) findViewById(R.id.logo_image_view);
        titleTextView = (TextView) findViewById(R.id.name_text_view);
        subtitleTextView = (TextView) findViewById(R.id.offer_text_view);
        timesTextView = (TextView) findViewById(R.id.times_text_view);
        addressTextView = (TextView) findViewById(R.id.location_text_view);
        amountTextView = (TextView) findViewById(R.id.article_count_text_view);
        priceTextView = (TextView) findViewById(R.id.total_cost_text_view);
        dismissImageView = (ImageView) findViewById(R.id.dismiss_image_view);
        orderButton = (TwoLineButton) findViewById(R.id.order_button);

        cardLayout.setOnClickListener(this);
        orderButton.setOnClickListener(this);
        dismissImageView.setOnClickListener(this);

        updateUI();
    }


    @Override
    public void onClick(View view) {
        // The card body and the order button fall through to the same handler, so both trigger the
        // same action.
        switch (view.getId()) {
            case R.id.card_layout:
            case R.id.order_button:
                onOrderClick();
                break;
            case R.id.dismiss_image_view:
                onDismissClick();
                break;
        }
    }

    /**
     * Without a listener the tap is ignored.
     */
    private void onOrderClick() {
        if (listener != null) {
            listener.onOrderAction(OrderView.this);
        }
    }

    private void onDismissClick() {
        if (listener != null) {
            listener.onOrderDismiss(OrderView.this);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        updateUI();
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        updateUI();
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
        updateUI();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        updateUI();
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
        updateUI();
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
        updateUI();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        updateUI();
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
        updateUI();
    }

    /**
     * Every field is rewritten on each call, so once an image URL is set, each later setter starts
     * another Glide load of the same URL. For example, calling setTitle, setAmount and setPrice
     * after setImageUrl issues three more loads.
     */
    private void updateUI() {
        titleTextView.setText(title);
        subtitleTextView.setText(subtitle);
        timesTextView.setText(times);
        addressTextView.setText(address);

        // The article count is passed as the format argument of the order_label_article_amount
        // string, so an amount of 3 fills that string's placeholder with 3.
        amountTextView.setText(getResources().getString(R.string.order_label_article_amount, amount));
        priceTextView.setText(CurrencyUtils.format(price));

        // A null URL skips loading and leaves whatever image the view already holds.
        if (imageUrl != null) {
            Glide.with(getContext()).load(imageUrl).into(logoImageView);
        }

        // A finished order disables the card body, so its taps are no longer delivered, and sets
        // both controls to GONE, so the space they took collapses.
        cardLayout.setEnabled(!finished);
        orderButton.setVisibility(finished ? GONE : VISIBLE);
        dismissImageView.setVisibility(finished ? GONE : VISIBLE);
    }

    public interface Listener {
        void onOrderAction(OrderView view);

        void onOrderDismiss(OrderView view);
    }

}
