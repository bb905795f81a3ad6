/*
 * Shows one ingredient as a toggleable row: its title, its price and an icon whose look depends on
 * whether the ingredient is included. setIngredient and the isIncluded(boolean) setter each store
 * a value and call updateUI, which redraws everything from both fields. Each constructor inflates
 * ingredient_item into this layout and then looks up the four child views once.
 */
package com.tornevik.foodtruckapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Ingredient;
import com.tornevik.foodtruckapp.utils.CurrencyUtils;

public class IngredientView extends LinearLayout {

    private final ViewGroup contentLayout;
    private final TextView nameTextView;
    private final TextView priceTextView;
    private final ImageView iconImageView;

    /**
     * False until isIncluded(boolean) is called, so a new view draws in the not-included style.
     */
    private boolean included;

    private Ingredient ingredient;

    public IngredientView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ingredient_item, this, true);

        contentLayout = (ViewGroup) findViewById(R.id.content_layout);
        nameTextView = (TextView) findViewById(R.id.name_text_view);
        priceTextView = (TextView) findViewById(R.id.price_text_view);
        iconImageView = (ImageView) findViewById(R.id.icon_image_view);
    }

    public IngredientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ingredient_item, this, true);

        contentLayout = (ViewGroup) findViewById(R.id.content_layout);
        nameTextView = (TextView) findViewById(R.id.name_text_view);
        priceTextView = (TextView) findViewById(R.id.price_text_view);
        iconImageView = (ImageView) findViewById(R.id.icon_image_view);
    }

    public IngredientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ingredient_item, this, true);

        contentLayout = (ViewGroup) findViewById(R.id.content_layout);
        nameTextView = (TextView) findViewById(R.id.name_text_view);
        priceTextView = (TextView) findViewById(R.id.price_text_view);
        iconImageView = (ImageView) findViewById(R.id.icon_image_view);
    }

    public Ingredient getIngredient() {
        return ingredient;
    }

    public void setIngredient(Ingredient ingredient) {
        this.ingredient = ingredient;
        updateUI();
    }

    private void updateUI() {
        // A null ingredient blanks the name, and the price line below shows the formatted value of
        // 0.
        String text = ingredient != null ? ingredient.getTitle() : null;
        nameTextView.setText(text);

        // The Double from getPrice is unboxed and narrowed to float before formatting; a null
        // price throws while unboxing.
        float price = (float) (ingredient != null ? ingredient.getPrice() : 0);
        priceTextView.setText(CurrencyUtils.format(price));

        // Included gives a white rounded background, a close icon and a hidden price; not included
        // gives a dashed background, a plus icon and a visible price.
        int resId = included ? R.drawable.bg_round_corner_2dp_white : R.drawable.bg_dashed;
        contentLayout.setBackgroundResource(resId);

        resId = included ? R.drawable.ic_close_grey : R.drawable.ic_plus_grey;
        iconImageView.setImageResource(resId);

        // INVISIBLE rather than GONE keeps the price's space in the row, so the layout does not
        // shift when the state toggles.
        priceTextView.setVisibility(included ? INVISIBLE : VISIBLE);
    }

    /**
     * Setter overloaded on the getter's name; the boolean argument tells the two apart.
     */
    public void isIncluded(boolean included) {
        this.included = included;
        updateUI();
    }

    public boolean isIncluded() {
        return included;
    }

    /**
     * Precondition: setIngredient was called with a non-null ingredient, since this reads it
     * without a check.
     */
    public Double getPrice() {
        return ingredient.getPrice();
    }
}
