/*
 * Shows a truck's menu as tabbed pages. newInstance stores the operator and truck as arguments,
 * onCreate builds a MenuFragmentModel from them, and onCreateView binds the model and links a
 * MenuPagerAdapter to the ViewPager and its TabLayout.
 */
package com.tornevik.foodtruckapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.adapters.MenuPagerAdapter;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.databinding.MenuFragmentBinding;
import com.tornevik.foodtruckapp.utils.TabLayoutUtils;
import com.tornevik.foodtruckapp.viewmodels.MenuFragmentModel;

public class MenuFragment extends Fragment {

    private static final String KEY_OPERATOR = "OPERATOR";
    private static final String KEY_TRUCK = "TRUCK";

    public static final String TAG = MenuFragment.class.getSimpleName();

    /**
     * Both objects travel as Serializable arguments so that onCreate can rebuild the model after
     * the fragment is recreated.
     */
    public static MenuFragment newInstance(Operator operator, Truck truck) {
        MenuFragment fragment = new MenuFragment();
        Bundle bundle = new Bundle(2);
        bundle.putSerializable(KEY_OPERATOR, operator);
        bundle.putSerializable(KEY_TRUCK, truck);
        fragment.setArguments(bundle);
        return fragment;
    }

    private MainApplication application;
    private MenuFragmentModel model;
    private MenuFragmentBinding binding;
    private FragmentStatePagerAdapter adapter;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Kept because onCreate passes it to the model, and onAttach runs before onCreate.
        application = (MainApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        Operator operator = (Operator) arguments.getSerializable(KEY_OPERATOR);
        Truck truck = (Truck) arguments.getSerializable(KEY_TRUCK);

        model = new MenuFragmentModel(application);
        model.setOperator(operator);
        model.setTruck(truck);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = MenuFragmentBinding.inflate(inflater, container, false);
        binding.setModel(model);

        // The child fragment manager keeps the page fragments nested inside this fragment rather
        // than in the activity.
        adapter = new MenuPagerAdapter(getChildFragmentManager(), application, model.getTruck());

        binding.pager.setAdapter(adapter);
        // Creates one tab per adapter page and keeps tab selection and paging in step.
        binding.tabLayout.setupWithViewPager(binding.pager);

        // Runs after setupWithViewPager, which creates the tabs that receive the custom layout.
        TabLayoutUtils.setCustomView(binding.tabLayout, R.layout.font_tab_view);

        return binding.getRoot();
    }

}
