/*
 * Shows the food entries of one truck's menus as preview cards and passes a card's menu button
 * press on as an event. The truck arrives through the argument bundle, and the database handle is
 * taken in onAttach. onCreateView collects the items of every menu belonging to the truck's
 * operator and keeps only those with category "food" for display. Each card gets the item's sizes
 * and ingredients and reports back to this fragment. A press on a card's menu button posts an
 * IngredientsEvent with the truck, item and chosen size to the default EventBus.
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
import com.tornevik.foodtruckapp.dao.Ingredient;
import com.tornevik.foodtruckapp.dao.Menu;
import com.tornevik.foodtruckapp.dao.MenuItem;
import com.tornevik.foodtruckapp.dao.Size;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.databinding.FoodFragmentBinding;
import com.tornevik.foodtruckapp.events.IngredientsEvent;
import com.tornevik.foodtruckapp.viewmodels.FoodFragmentModel;
import com.tornevik.foodtruckapp.views.FoodPreview;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FoodFragment extends Fragment implements FoodPreview.Listener {

    private static final String TRUCK = "TRUCK";

    private MainApplication application;
    private Database database;
    private Truck truck;
    private List<Menu> menus;
    private FoodFragmentBinding binding;

    private List<MenuItem> menuItems = new ArrayList<>();

    /**
     * The truck is stored in the arguments so it survives the fragment being recreated from its
     * empty constructor.
     */
    public static FoodFragment newInstance(Truck truck) {
        FoodFragment foodFragment = new FoodFragment();
        Bundle args = new Bundle(1);
        args.putSerializable(TRUCK, truck);
        foodFragment.setArguments(args);
        return foodFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        application = (MainApplication) context.getApplicationContext();
        database = application.getDatabase();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null if newInstance received a null truck, and in that case the item list stays
        // empty.
        truck = (Truck) getArguments().getSerializable(TRUCK);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FoodFragmentBinding.inflate(inflater, container, false);
        FoodFragmentModel model = new FoodFragmentModel();
        binding.setModel(model);
        // The field survives view recreation, so without this clear a repeat onCreateView would
        // duplicate every item.
        menuItems.clear();
        if (truck != null) {
            menus = database.getMenus(truck.getOperatorId());
            for (Menu menu : menus) {
                // The local variable shadows the field; this.menuItems on the next line targets
                // the field.
                List<MenuItem> menuItems = database.getMenuItems(menu.getId());
                this.menuItems.addAll(menuItems);
            }
        }
        updateMenuUi();
        return binding.getRoot();
    }

    private void updateMenuUi() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Earlier cards are removed so that rebuilding does not leave stale or doubled cards.
        binding.contentLinearLayout.removeAllViews();
        for (MenuItem menuItem : menuItems) {
            // The comparison is exact and case-sensitive; only a category of precisely "food"
            // produces a card.
            if (menuItem.getCategory().equals("food")) {
                addFoodPreviewItem(inflater, binding.contentLinearLayout, menuItem);
            }
        }
    }

    private void addFoodPreviewItem(LayoutInflater inflater, ViewGroup container, MenuItem menuItem) {
        FoodPreview foodPreview = (FoodPreview) inflater.inflate(R.layout.food_preview_item, container, false);
        // Each shown item costs two more database lookups by item id, run while onCreateView is
        // building the view.
        List<Size> sizes = database.getSizes(menuItem.getId());
        List<Ingredient> ingredients = database.getIngredients(menuItem.getId());
        foodPreview.setPreventCornerOverlap(false);
        foodPreview.setData(menuItem, sizes, ingredients);
        foodPreview.setListener(this);
        container.addView(foodPreview);
    }

    @Override
    public void onMenuButtonClick(FoodPreview foodPreview, MenuItem menuItem, Size size, List<Ingredient> selectedIngredients) {
        IngredientsEvent event = new IngredientsEvent(truck, menuItem, size);
        // Delivery depends on subscribers registered on the default bus; this fragment does not
        // register itself.
        EventBus.getDefault().post(event);
    }
}
