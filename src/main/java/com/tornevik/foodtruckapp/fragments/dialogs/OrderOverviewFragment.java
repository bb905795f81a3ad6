/*
 * A dialog that shows a stored order before it is sent. onAttach takes the Database from the
 * application. onCreate reads the order id argument, loads the order, then its truck, then the
 * truck's operator and the order's articles, each lookup using an id from the one before, and puts
 * all of them in an OrderOverviewFragmentModel. onCreateView binds that model and gives the
 * articles to the list adapter. The order button posts a SendOrderEvent carrying the order on the
 * default EventBus and closes the dialog; the close button only closes it.
 */
package com.tornevik.foodtruckapp.fragments.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.adapters.OrderArticlesAdapter;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.dao.OrderArticle;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.databinding.OrderOverviewFragmentBinding;
import com.tornevik.foodtruckapp.events.SendOrderEvent;
import com.tornevik.foodtruckapp.viewmodels.OrderOverviewFragmentModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderOverviewFragment extends AppCompatDialogFragment implements View.OnClickListener {

    public static final String TAG = "OrderOverviewFragment";
    private static final String KEY_ORDER_ID = "ORDER_ID";

    public static OrderOverviewFragment newInstance(long orderId) {
        final OrderOverviewFragment fragment = new OrderOverviewFragment();

        final Bundle arguments = new Bundle(1);
        arguments.putLong(KEY_ORDER_ID, orderId);
        fragment.setArguments(arguments);

        return fragment;
    }

    private MainApplication application;
    private Database database;
    private OrderOverviewFragmentModel model;
    private OrderOverviewFragmentBinding binding;
    /**
     * The adapter is created with the fragment rather than in onCreateView, so the same instance
     * is reattached if the view is created again.
     */
    private OrderArticlesAdapter adapter = new OrderArticlesAdapter();



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        application = (MainApplication) context.getApplicationContext();
        // The database is cached here because onCreate runs its lookups with it, and onAttach
        // always runs first.
        database = application.getDatabase();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);

        long orderId = getArguments().getLong(KEY_ORDER_ID);
        // These lookups run synchronously on the thread that calls onCreate. Each one takes its id
        // from the result of the previous lookup: order gives the truck id, and truck gives the
        // operator id.
        Order order = database.getOrder(orderId);
        Truck truck = database.getTruck(order.getTruckId());
        Operator operator = database.getOperator(truck.getOperatorId());
        List<OrderArticle> articles = database.getOrderArticles(order.getId());

        model = new OrderOverviewFragmentModel(application);
        model.setOrder(order);
        model.setTruck(truck);
        model.setOperator(operator);
        model.setArticles(articles);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = OrderOverviewFragmentBinding.inflate(inflater, container, false);
        binding.setModel(model);
        binding.recyclerView.setAdapter(adapter);
        // The articles come from the model filled in onCreate, so the list shows what was loaded
        // when the fragment was created.
        adapter.setArticles(model.getArticles());

        binding.closeButton.setOnClickListener(this);
        binding.orderButton.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.close_button:
                onCloseClick();
                break;
            case R.id.order_button:
                onOrderClick();
        }
    }


    private void onCloseClick() {
        dismiss();
    }

    private void onOrderClick() {
        Order order = model.getOrder();
        // The event is posted before the dialog is dismissed. It carries the same Order instance
        // that the model holds, and sending the order is left to whoever subscribes to
        // SendOrderEvent.
        EventBus.getDefault().post(new SendOrderEvent(order));
        dismiss();
    }
}
