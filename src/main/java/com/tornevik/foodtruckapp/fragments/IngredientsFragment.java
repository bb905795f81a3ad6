/*
 * Lets the user adjust one menu item at a chosen size by moving ingredients between an included
 * section and an extras section, keeping a running price, then adds the result to the truck's open
 * order. onCreate reads the truck, item and size from the arguments and loads the item's
 * ingredients from the database into the model. onCreateView builds one IngredientView per
 * ingredient, and each click on one moves it to the other section and recomputes the total.
 * addToCart reuses or creates the truck's unfinished order, merges with a matching article or
 * writes a new one, and posts an OrderUpdateEvent.
 */
package com.tornevik.foodtruckapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.comparators.IngredientsComparator;
import com.tornevik.foodtruckapp.dao.Ingredient;
import com.tornevik.foodtruckapp.dao.Menu;
import com.tornevik.foodtruckapp.dao.MenuItem;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.dao.OrderArticle;
import com.tornevik.foodtruckapp.dao.Size;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.databinding.IngredientsFragmentBinding;
import com.tornevik.foodtruckapp.events.OrderUpdateEvent;
import com.tornevik.foodtruckapp.utils.CurrencyUtils;
import com.tornevik.foodtruckapp.utils.StringUtils;
import com.tornevik.foodtruckapp.viewmodels.IngredientsFragmentModel;
import com.tornevik.foodtruckapp.views.IngredientView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.threeten.bp.LocalDate;

public class IngredientsFragment extends Fragment implements View.OnClickListener {

    private static final String KEY_TRUCK = "TRUCK";
    private static final String KEY_MENU = "MENU";
    private static final String KEY_SIZE = "SIZE";

    public static final String TAG = IngredientsFragment.class.getSimpleName();

    /**
     * Stores the three objects as Serializable arguments under the same keys that onCreate reads
     * back, so they survive the fragment being recreated.
     */
    public static Fragment newInstance(Truck truck, MenuItem item, Size size) {
        IngredientsFragment fragment = new IngredientsFragment();
        Bundle bundle = new Bundle(3);
        bundle.putSerializable(KEY_TRUCK, truck);
        bundle.putSerializable(KEY_MENU, item);
        bundle.putSerializable(KEY_SIZE, size);
        fragment.setArguments(bundle);
        return fragment;
    }

    private MainApplication application;
    private Database database;


    private IngredientsFragmentModel model;
    private Truck truck;
    private MenuItem item;
    private Size size;
    private Menu menu;
    private List<Ingredient> includedIngredients;
    /**
     * Ingredients currently in the included section; their prices drive updatePrice and their
     * sorted, joined titles become the article's ingredient string.
     */
    private List<Ingredient> selectedIngredients = new ArrayList<>();

    /**
     * Last total shown, which addToCart stores as the price of a newly created article.
     */
    private double currentPrice;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        application = (MainApplication) context.getApplicationContext();
        // Taken here because onCreate already queries the database, and onAttach runs before
        // onCreate.
        database = application.getDatabase();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        truck = (Truck) arguments.getSerializable(KEY_TRUCK);
        item = (MenuItem) arguments.getSerializable(KEY_MENU);
        size = (Size) arguments.getSerializable(KEY_SIZE);

        model = new IngredientsFragmentModel();
        model.setTruck(truck);
        model.setSize(size);
        model.setItem(item);

        List<Ingredient> ingredients = database.getIngredients(item != null ? item.getId() : "");

        model.setIngredients(ingredients);
    }

    private IngredientsFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = IngredientsFragmentBinding.inflate(inflater, container, false);
        binding.setModel(model);

        // set click listener
        binding.commitCartTopLinearLayout.setOnClickListener(this);
        binding.commitCartBottomLinearLayout.setOnClickListener(this);

        // Reset on every view creation because the fragment can outlive its view, and
        // updateIngredients below re-adds every included ingredient; without the clear, a
        // recreated view would list each one twice.
        currentPrice = size.getPrice();
        selectedIngredients.clear();

        updateUI();
        updateIngredients();

        return binding.getRoot();
    }

    private void updateUI() {
        binding.titleTextView.setText(item.getTitle());
        binding.subtitleTextView.setText(item.getSubtitle());
        binding.totalCostTextView.setText(CurrencyUtils.format(size.getPrice()));
    }


    // creates and adds the ingredient views
    private void updateIngredients() {
        List<Ingredient> ingredients = model.getIngredients();
        // Each ingredient's getIncluded flag decides whether it starts in the included section or
        // among the extras.
        for (int i = 0, l = ingredients.size(); i < l; i++) {
            Ingredient ingredient = ingredients.get(i);
            if (ingredient.getIncluded()) {
                addIngredientView(binding.ingredientsLinearLayout, ingredient);
            } else {
                addExtraView(binding.ingredientsLinearLayout, ingredient);
            }
        }
    }

    private void addIngredientView(ViewGroup container, Ingredient ingredient) {
        IngredientView ingredientView = new IngredientView(getContext());
        ingredientView.isIncluded(true);

        ingredientView.setIngredient(ingredient);

        ingredientView.setOnClickListener(this);

        selectedIngredients.add(ingredient);

        // Inserting right after the divider puts each new view ahead of the ones added before it,
        // so ingredients A then B end up shown as divider, B, A.
        int index = container.indexOfChild(container.findViewById(R.id.ingredients_text_divider));

        container.addView(ingredientView, index + 1);
    }

    private void addExtraView(ViewGroup container, Ingredient ingredient) {
        IngredientView ingredientView = new IngredientView(getContext());
        ingredientView.isIncluded(false);
        ingredientView.setIngredient(ingredient);

        ingredientView.setOnClickListener(this);

        // Same head-of-section insertion as for included ingredients, here after the extras
        // divider.
        int index = container.indexOfChild(container.findViewById(R.id.extras_text_divider));

        container.addView(ingredientView, index + 1);
    }

    /**
     * The view is removed first so it can be re-added at the index of the extras divider, which
     * places it at the bottom of the included section.
     */
    private void moveToIngredients(IngredientView ingredientView) {
        ingredientView.isIncluded(true);
        selectedIngredients.add(ingredientView.getIngredient());
        binding.ingredientsLinearLayout.removeView(ingredientView);
        int index = binding.ingredientsLinearLayout.indexOfChild(binding.ingredientsLinearLayout.findViewById(R.id.extras_text_divider));
        binding.ingredientsLinearLayout.addView(ingredientView, index);

        updatePrice();
    }

    private void moveToExtra(IngredientView ingredientView) {
        ingredientView.isIncluded(false);
        // List.remove drops the first element equal to this ingredient, leaving any other copy in
        // the selection.
        selectedIngredients.remove(ingredientView.getIngredient());
        binding.ingredientsLinearLayout.removeView(ingredientView);
        int index = binding.ingredientsLinearLayout.indexOfChild(binding.ingredientsLinearLayout.findViewById(R.id.extras_text_divider));
        // Index plus one puts the view at the top of the extras section, just below its divider.
        binding.ingredientsLinearLayout.addView(ingredientView, index + 1);

        updatePrice();
    }

    @Override
    public void onClick(final View v) {
        // Ingredient views and both commit bars share this listener; an ingredient view toggles
        // according to its current included state.
        if (v instanceof IngredientView) {
            IngredientView view = (IngredientView) v;
            if (view.isIncluded()) {
                moveToExtra(view);
            } else {
                moveToIngredients(view);
            }
        } else {
            switch (v.getId()) {
                case R.id.commit_cart_top_linear_layout:
                    addToCart();
                    break;
                case R.id.commit_cart_bottom_linear_layout:
                    addToCart();
                    break;
            }
        }
    }

    /**
     * Total is the size price plus every selected ingredient; for example, a size at 8.50 with
     * ingredients at 1.00 and 0.50 gives 10.00.
     */
    private void updatePrice() {
        float price = size.getPrice();
        for (Ingredient ingredient : selectedIngredients) {
            price += ingredient.getPrice();
        }
        currentPrice = price;
        binding.totalCostTextView.setText(CurrencyUtils.format(price));
    }

    private void addToCart() {
        Order order;
        List<Order> orders = database.getUnfinishedOrderForTruck(truck.getId());
        // With no open order for this truck, a new unfinished one dated today in ISO form is saved
        // before the article that refers to its id.
        if (orders.isEmpty()) {
            order = new Order();
            order.setTruckId(truck.getId());
            order.setDate(LocalDate.now().toString());
            order.setFinished(false);
            database.insertOrReplace(order);
        } else {
            order = orders.get(0);
        }

        // Sorting makes the same set of ingredients give the same string whatever order they were
        // clicked in, so the lookup below can find an earlier identical article.
        Collections.sort(selectedIngredients, new IngredientsComparator());
        String ingredientsTitle = StringUtils.join(", ", selectedIngredients, "");

        // An article matches on ingredient string, size description and order id only.
        OrderArticle item = database.getOrderArticle(ingredientsTitle, size.getDescription(), order.getId());
        if (item == null) {
            item = new OrderArticle();
            item.setOrderId(order.getId());
            item.setItemTitle(this.item.getTitle());
            item.setItemSubtitle(this.item.getSubtitle());
            item.setIngredients(ingredientsTitle);
            item.setItemDescription(this.item.getDescription());
            item.setItemImageUrl(this.item.getImageUrl());
            item.setSizeDescription(size.getDescription());
            item.setSizeSubline(size.getSubline());
            // Only a new article takes the current price; a matching article keeps its stored
            // price and just has its amount raised by one.
            item.setPrice((float) currentPrice);
            item.setAmount(1);
        } else {
            item.setAmount(item.getAmount() + 1);
        }
        database.insertOrReplace(item);
        // Tells subscribers that this order's contents changed.
        EventBus.getDefault().post(new OrderUpdateEvent(order));
    }

}
