/*
 * Renders a menu item as a card with a title, subtitle and description and up to two order
 * buttons, one per size, and reports button clicks to a Listener. Callers pass the item, its sizes
 * and its ingredients through setData; updateUI then fills the text views and picks which buttons
 * show from the size count and the isSingleSize flag. onClick maps the clicked button back to
 * sizes.get(0) or sizes.get(1) and hands that size, with the item and the ingredient list, to the
 * listener. Until setData supplies a non-null item, updateUI returns at once, so its calls in the
 * constructors leave the layout untouched.
 */
package com.tornevik.foodtruckapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Ingredient;
import com.tornevik.foodtruckapp.dao.MenuItem;
import com.tornevik.foodtruckapp.dao.Size;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.utils.CurrencyUtils;

import java.util.Collections;
import java.util.List;

public class FoodPreview extends CardView implements View.OnClickListener {

    public static final String TAG = "FoodPreview";

    private final ImageView thumbImageView;
    private final TextView titleTextView;
    private final TextView subtitleTextView;
    private final TextView desciptionTextView;
    private final TwoLineButton orderButtonLeft;
    private final TwoLineButton orderButtonRight;

    private boolean firstButton;
    private boolean secondButton;
    private String image;
    private String title;
    private String subtitle;
    private String description;
    private String leftButtonFirstLine;
    private String leftButtonSecondLine;
    private String rightButtonFirstLine;
    private String rightButtonSecondLine;
    /**
     * Field initializers run before constructor bodies, so the constructors see false here; only
     * isSingleSize(boolean) changes it.
     */
    private boolean isSingleSize = false;

    private MenuItem menuItem;
    /**
     * Start as empty lists so updateUI and onClick can read them before setData; setData replaces
     * them with the caller's lists by reference.
     */
    private List<Size> sizes = Collections.emptyList();
    private List<Ingredient> ingredients = Collections.emptyList();

    /**
     * Taken from the application object; the cast in each constructor requires the application
     * class to be MainApplication.
     */
    private final Preferences preferences;

    private Listener listener;

    public FoodPreview(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        preferences = ((MainApplication) getContext().getApplicationContext()).getPreferences();
        // attachToRoot true makes the inflated views children of this card, so the lookups below
        // find them.
        inflater.inflate(R.layout.food_preview, this, true);
        thumbImageView = (ImageView) findViewById(R.id.thumb_image_view);
        titleTextView = (TextView) findViewById(R.id.title_text_view);
        subtitleTextView = (TextView) findViewById(R.id.subtitle_text_view);
        desciptionTextView = (TextView) findViewById(R.id.description_text_view);
        orderButtonLeft = (TwoLineButton) findViewById(R.id.order_button_left);
        orderButtonRight = (TwoLineButton) findViewById(R.id.order_button_right);
        if (isSingleSize) {
            orderButtonRight.setVisibility(GONE);
        }
        // Both buttons share this view as their listener; onClick tells them apart by view id.
        orderButtonLeft.setOnClickListener(this);
        orderButtonRight.setOnClickListener(this);
        updateUI();
    }

    public FoodPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        preferences = ((MainApplication) getContext().getApplicationContext()).getPreferences();
        inflater.inflate(R.layout.food_preview, this, true);
        thumbImageView = (ImageView) findViewById(R.id.thumb_image_view);
        titleTextView = (TextView) findViewById(R.id.title_text_view);
        subtitleTextView = (TextView) findViewById(R.id.subtitle_text_view);
        desciptionTextView = (TextView) findViewById(R.id.description_text_view);
        orderButtonLeft = (TwoLineButton) findViewById(R.id.order_button_left);
        orderButtonRight = (TwoLineButton) findViewById(R.id.order_button_right);
        if (isSingleSize) {
            orderButtonRight.setVisibility(GONE);
        }
        orderButtonLeft.setOnClickListener(this);
        orderButtonRight.setOnClickListener(this);
        updateUI();
        // Attribute values are stored after the views are set up; since menuItem is still null
        // here, the updateUI call inside the try returns at once.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.FoodPreview,
                0, 0
        );
        try {
            firstButton = a.getBoolean(R.styleable.FoodPreview_firstButton, false);
            secondButton = a.getBoolean(R.styleable.FoodPreview_secondButton, false);
            image = a.getString(R.styleable.FoodPreview_image);
            title = a.getString(R.styleable.FoodPreview_foodTitle);
            subtitle = a.getString(R.styleable.FoodPreview_foodSubtitle);
            description = a.getString(R.styleable.FoodPreview_description);
            leftButtonFirstLine = a.getString(R.styleable.FoodPreview_leftButtonFirstLine);
            leftButtonSecondLine = a.getString(R.styleable.FoodPreview_leftButtonSecondLine);
            rightButtonFirstLine = a.getString(R.styleable.FoodPreview_rightButtonFirstLine);
            rightButtonSecondLine = a.getString(R.styleable.FoodPreview_rightButtonSecondLine);
            updateUI();
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            a.recycle();
        }
    }

    public FoodPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        preferences = ((MainApplication) getContext().getApplicationContext()).getPreferences();
        inflater.inflate(R.layout.food_preview, this, true);
        thumbImageView = (ImageView) findViewById(R.id.thumb_image_view);
        titleTextView = (TextView) findViewById(R.id.title_text_view);
        subtitleTextView = (TextView) findViewById(R.id.subtitle_text_view);
        desciptionTextView = (TextView) findViewById(R.id.description_text_view);
        orderButtonLeft = (TwoLineButton) findViewById(R.id.order_button_left);
        orderButtonRight = (TwoLineButton) findViewById(R.id.order_button_right);
        if (isSingleSize) {
            orderButtonRight.setVisibility(GONE);
        }
        orderButtonLeft.setOnClickListener(this);
        orderButtonRight.setOnClickListener(this);
        updateUI();
    }

    private void updateUI() {
        // With no menu item nothing is drawn; the shown title, subtitle and description come from
        // menuItem's getters.
        if (menuItem == null) {
            return;
        }

        titleTextView.setText(menuItem.getTitle());
        subtitleTextView.setText(menuItem.getSubtitle());
        desciptionTextView.setText(menuItem.getDescription());

        // Zero sizes hide both buttons, one size fills only the left, and two or more fill left
        // and right from the first two entries, so any later size gets no button. Example: sizes
        // [A, B, C] put A on the left, B on the right and C nowhere.
        if (sizes.isEmpty()) {
            orderButtonLeft.setVisibility(View.GONE);
            orderButtonRight.setVisibility(View.GONE);
        } else if (sizes.size() == 1){
            Size size = sizes.get(0);
            // The first line is the size description, a space, then the price as formatted by
            // CurrencyUtils; the second line is the size's subline.
            orderButtonLeft.setFirstLine(size.getDescription() + " " + CurrencyUtils.format(size.getPrice()));
            orderButtonLeft.setSecondLine(size.getSubline());
            orderButtonLeft.setVisibility(View.VISIBLE);
            orderButtonRight.setVisibility(View.GONE);
        } else {
            Size size = sizes.get(0);
            orderButtonLeft.setFirstLine(size.getDescription() + " " + CurrencyUtils.format(size.getPrice()));
            orderButtonLeft.setSecondLine(size.getSubline());
            size = sizes.get(1);
            orderButtonRight.setFirstLine(size.getDescription() + " " + CurrencyUtils.format(size.getPrice()));
            orderButtonRight.setSecondLine(size.getSubline());
            orderButtonLeft.setVisibility(View.VISIBLE);
            // isSingleSize only matters in this branch; with one size the right button is already
            // hidden above.
            orderButtonRight.setVisibility(isSingleSize ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The left button always passes sizes.get(0) and the right one sizes.get(1). The right button
     * is hidden by updateUI unless at least two sizes are set and isSingleSize is off. Clicks are
     * dropped while no listener is set.
     */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        switch(v.getId()) {
            case R.id.order_button_left:
                listener.onMenuButtonClick(this, menuItem, sizes.get(0), ingredients);
                break;
            case R.id.order_button_right:
                listener.onMenuButtonClick(this, menuItem, sizes.get(1), ingredients);
                break;
        }
    }

    /**
     * A setter despite its name; it redraws at once so the right button follows the new flag.
     */
    public void isSingleSize(boolean isSingleSize) {
        this.isSingleSize = isSingleSize;
        updateUI();
    }

    /**
     * Receives the card itself plus the item, the chosen size and the whole ingredient list given
     * to setData, so one listener can serve many cards.
     */
    public interface Listener {
        void onMenuButtonClick(FoodPreview foodPreview, MenuItem menuItem, Size selectedSize, List<Ingredient> selectedIngredients);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * sizes must not be null while menuItem is non-null, because updateUI calls sizes.isEmpty().
     * The lists are kept by reference, so onClick reads their current contents while the buttons
     * show what was drawn at the last updateUI.
     */
    public void setData(MenuItem menuItem, List<Size> sizes, List<Ingredient> ingredients) {
        this.menuItem = menuItem;
        this.sizes = sizes;
        this.ingredients = ingredients;
        updateUI();
    }

    public boolean isFirstButton() {
        return firstButton;
    }

    /**
     * Only stores the flag; unlike the text setters below it does not redraw.
     */
    public void setFirstButton(boolean firstButton) {
        this.firstButton = firstButton;
    }

    public boolean isSecondButton() {
        return secondButton;
    }

    public void setSecondButton(boolean secondButton) {
        this.secondButton = secondButton;
    }

    public String getImage() {
        return image;
    }

    /**
     * Each of these text setters stores its value and then calls updateUI, which returns early
     * while menuItem is null.
     */
    public void setImage(String image) {
        this.image = image;
        updateUI();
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        updateUI();
    }
}
