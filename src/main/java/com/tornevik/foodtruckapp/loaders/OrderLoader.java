/*
 * Assembles everything shown for one order: the order row, its articles, the truck it belongs to
 * and that truck's operator. Each lookup feeds the next, with the order giving the truck id and
 * the truck giving the operator id. Caching and start/stop handling follow the other loaders,
 * without event subscriptions.
 */
package com.tornevik.foodtruckapp.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.dao.OrderArticle;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.database.Database;

import java.util.List;

public class OrderLoader extends AsyncTaskLoader<OrderLoader.Result> {

    private static final String KEY_ORDER_ID = "ORDER_ID";
    private long orderId;
    private Result result;

    public static Bundle newBundle(long orderId) {
        Bundle bundle = new Bundle(1);
        bundle.putLong(KEY_ORDER_ID, orderId);
        return bundle;
    }

    public OrderLoader(Context context, Bundle arguments) {
        super(context);
        // Bundle.getLong returns 0 for a missing key, so a Bundle without the key looks up order
        // id 0.
        orderId = arguments.getLong(KEY_ORDER_ID);
    }

    @Override
    public Result loadInBackground() {
        Database db = ((MainApplication)getContext().getApplicationContext()).getDatabase();
        final Order order = db.getOrder(orderId);
        // foundOrderId holds the order's own id. It is 0 when no order was found.
        final long foundOrderId = order != null ? order.getId() : 0;
        // Articles are fetched with the id read back from the order, not with the requested
        // orderId.
        final List<OrderArticle> articles = db.getOrderArticles(foundOrderId);
        // Missing links fall back to an empty string so every query still runs. With no order, the
        // truck and then the operator are looked up with an empty id.
        final Truck truck = db.getTruck(order != null ? order.getTruckId() : "");
        final Operator operator = db.getOperator(truck != null ? truck.getOperatorId() : "");
        return new Result(order, articles, truck, operator);
    }

    @Override
    public void deliverResult(Result result) {
        if (isReset()) {
            return;
        }

        this.result = result;

        if (isStarted()) {
            super.deliverResult(result);
        }
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }

        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();

        if (result != null) {
            result = null;
        }
    }

    /**
     * order and truck can be null, as the checks in loadInBackground allow, so consumers must test
     * them before use.
     */
    public static class Result {
        public final Order order;
        public final List<OrderArticle> articles;
        public final Truck truck;
        public final Operator operator;

        public Result(Order order, List<OrderArticle> articles, Truck truck, Operator operator) {
            this.order = order;
            this.articles = articles;
            this.truck = truck;
            this.operator = operator;
        }
    }
}
