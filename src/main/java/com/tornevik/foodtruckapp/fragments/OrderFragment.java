/*
 * Shows one order as four step views (check, time, contact, confirm), built once a loader returns
 * the order, its articles, truck and operator. Only the first step starts active and expanded.
 * Next collapses the current step and opens the one after it, and Next on the last step opens an
 * order overview dialog. A header click collapses every other step. Deleting posts an
 * OrderUpdateEvent and deactivates all steps, and the empty action posts a MenuSelectedEvent for
 * the order's operator and truck.
 */
package com.tornevik.foodtruckapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.databinding.OrderFragmentBinding;
import com.tornevik.foodtruckapp.events.MenuSelectedEvent;
import com.tornevik.foodtruckapp.events.OrderUpdateEvent;
import com.tornevik.foodtruckapp.fragments.dialogs.OrderOverviewFragment;
import com.tornevik.foodtruckapp.loaders.OrderLoader;
import com.tornevik.foodtruckapp.models.StepType;
import com.tornevik.foodtruckapp.viewmodels.OrderFragmentModel;
import com.tornevik.foodtruckapp.views.OrderStepView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderFragment extends Fragment implements OrderStepView.OrderStepListener {

    public static final String TAG = "OrderFragment";

    // Arguments
    private static final String KEY_ORDER_ID = "ORDER_ID";
    private static final String KEY_TYPE = "TYPE";
    // Loaders
    private static final int LOADER_ID_ORDER = 1;

    public static final String RESEND_ORDER = "RESEND_ORDER";
    public static final String COMPLETE_ORDER = "COMPLETE_ORDER";

    // Member Dependencies
    private MainApplication application;

    // Member UI
    private OrderFragmentBinding binding;

    // Member Data
    private OrderFragmentModel model;

    /**
     * The order id and type are stored in the arguments so that a recreated fragment gets them
     * back.
     */
    public static OrderFragment newInstance(long id, String type) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle(2);
        args.putLong(KEY_ORDER_ID, id);
        args.putString(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        application = (MainApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // The model is built with the application, and the order id from the arguments is set on
        // it. onActivityCreated later reads that id back from the model to start the loader.
        model = new OrderFragmentModel(application);
        model.setOrderId(args.getLong(KEY_ORDER_ID));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OrderFragmentBinding.inflate(inflater, container, false);
        binding.setModel(model);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoaderManager loaderManager = getLoaderManager();
        // initLoader reuses an existing loader with this id, if there is one, and redelivers its
        // result.
        loaderManager.initLoader(LOADER_ID_ORDER, OrderLoader.newBundle(model.getOrderId()), callbacks);
    }

    private void onOrderLoadFinished(OrderLoader.Result result) {
        // All four results are set before initUI, because each step view reads the order and
        // articles from the model while it is built.
        model.setOrder(result.order);
        model.setArticles(result.articles);
        model.setTruck(result.truck);
        model.setOperator(result.operator);

        initUI();
    }

    private void initUI() {
        // Clears the old steps so that a redelivered result replaces them instead of appending a
        // second set.
        binding.contentLinearLayout.removeAllViews();

        List<StepType> steps = new ArrayList<>(4);
        steps.add(StepType.CHECK);
        steps.add(StepType.TIME);
        steps.add(StepType.CONTACT);
        steps.add(StepType.CONFIRM);

        int size = steps.size();
        for (int i = 0; i < size; i++) {
            StepType step = steps.get(i);
            OrderStepView view = new OrderStepView(getContext());
            // Step numbers are 1-based: index 0 becomes step 1 and is the only one active and
            // expanded, and index 3 becomes step 4, the last step.
            view.setStep(i + 1);
            view.setActive(i == 0);
            view.setExpanded(i == 0);
            view.setLastStep(i == size - 1);
            view.setData(step, model.getOrder(), model.getArticles());
            view.setListener(this);
            binding.contentLinearLayout.addView(view);
        }
    }

    @Override
    public void onHeaderClick(OrderStepView child) {
        LinearLayout parent = binding.contentLinearLayout;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            if (!(childView instanceof OrderStepView)) {
                continue;
            }
            if (childView.equals(child)) {
                continue;
            }

            OrderStepView other = (OrderStepView) childView;
            other.setExpanded(false);
        }
    }

    @Override
    public void onEmptyClick(OrderStepView view) {
        Operator operator = model.getOperator();
        Truck truck = model.getTruck();
        EventBus.getDefault().post(new MenuSelectedEvent(operator, truck, true));
    }

    @Override
    public void onNextClick(OrderStepView view) {
        // On the last step, the overview dialog opens for the model's order id. Otherwise the
        // current step collapses and the next child is activated and expanded. Past the last child
        // getChildAt returns null, which fails the instanceof check and returns.
        if (view.isLastStep()) {
            FragmentManager fm = getChildFragmentManager();
            OrderOverviewFragment.newInstance(model.getOrder().getId()).show(fm, "OrderOverviewFragment");
        } else {
            view.setExpanded(false);

            int index = binding.contentLinearLayout.indexOfChild(view);
            View nextView = binding.contentLinearLayout.getChildAt(index + 1);
            if (!(nextView instanceof OrderStepView)) {
                return;
            }
            OrderStepView nextStep = (OrderStepView) nextView;
            nextStep.setActive(true);
            nextStep.setExpanded(true);
        }
    }

    @Override
    public void onTruckSelectionChanged() {

    }

    @Override
    public void onOrderDeleteClick(OrderStepView view) {
        Order order = model.getOrder();
        EventBus.getDefault().post(new OrderUpdateEvent(order));

        LinearLayout parent = binding.contentLinearLayout;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            if (!(childView instanceof OrderStepView)) {
                continue;
            }
            OrderStepView orderStepView = (OrderStepView) childView;
            orderStepView.setActive(false);
        }
    }

    /**
     * Kept as a field so that initLoader can reattach these callbacks to an existing loader.
     */
    private LoaderManager.LoaderCallbacks<OrderLoader.Result> callbacks
            = new LoaderManager.LoaderCallbacks<OrderLoader.Result>() {
        @Override
        public Loader<OrderLoader.Result> onCreateLoader(int id, Bundle args) {
            return new OrderLoader(getContext(), args);
        }

        @Override
        public void onLoadFinished(Loader<OrderLoader.Result> loader, OrderLoader.Result data) {
            onOrderLoadFinished(data);

        }

        @Override
        public void onLoaderReset(Loader<OrderLoader.Result> loader) {

        }
    };
}
