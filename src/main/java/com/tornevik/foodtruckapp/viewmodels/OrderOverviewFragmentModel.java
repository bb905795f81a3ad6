/*
 * Exposes an order summary to a data-bound layout. The stored order, operator, truck and article
 * list feed bindable getters that build a message, a pickup time and date line, the truck address
 * and a summed price. Each setter stores its value and then calls notifyPropertyChanged with
 * generated ids, so the bound views re-read the affected getters. The getters check order,
 * operator and truck for null and pass null on instead of dereferencing them, so the three can be
 * set in any order.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.Html;
import android.text.Spanned;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.dao.OrderArticle;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.utils.CurrencyUtils;
import com.tornevik.foodtruckapp.utils.DateUtils;
import com.tornevik.foodtruckapp.utils.TruckUtils;

import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalTime;
import org.threeten.bp.ZonedDateTime;

public class OrderOverviewFragmentModel extends BaseObservable {
    private final MainApplication application;

    private Order order;
    private Operator operator;
    private Truck truck;
    /**
     * Starts as an immutable empty list, so getOverallPrice yields a formatted zero before
     * setArticles is called.
     */
    private List<OrderArticle> articles = Collections.emptyList();


    public OrderOverviewFragmentModel(MainApplication application) {
        this.application = application;
    }


    @Bindable
    public Spanned getMessage() {
        String contactName = order != null ? order.getContactName() : null;
        String operatorName = operator != null ? operator.getName() : null;
        // Both names fill the resource's format arguments first, and the result is then parsed as
        // markup into a Spanned.
        return Html.fromHtml(this.application.getString(R.string.order_overview_message, contactName, operatorName));
    }

    @Bindable
    public String getTime() {
        // The day comes from the truck's start date and the clock time from the order's fetch
        // time, so this text depends on both setOrder and setTruck.
        ZonedDateTime truckDate = DateUtils.parseToDateTime(truck != null ? truck.getStartDate() : null);
        LocalTime fetchTime = DateUtils.parseTime(order != null ? order.getFetchTime() : null);

        return this.application.getString(R.string.order_overview_label_time, DateUtils.format(this.application, fetchTime)+" Uhr", DateUtils.formatDate(application,truckDate));
    }

    @Bindable
    public String getAddress() {
        return TruckUtils.getFullAddress(this.application, this.truck);
    }

    @Bindable
    public String getOverallPrice() {
        // Adds price times amount for every article; for example, articles at 2.50 × 2 and 4.00 ×
        // 1 give 9.00 before CurrencyUtils formats it. The sum is a float.
        float overallPrice = 0;

        for (int i = 0, l = articles.size(); i < l; ++i) {
            OrderArticle article = articles.get(i);
            overallPrice += article.getPrice() * article.getAmount();
        }

        return CurrencyUtils.format(overallPrice);
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        // Every id whose getter reads the order must be notified here, or that bound view keeps
        // showing its old text.
        this.order = order;
        // generated data binding property ids
        notifyPropertyChanged(57);
        notifyPropertyChanged(61);
    }

    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
        notifyPropertyChanged(57);
    }

    public Truck getTruck() {
        return truck;
    }

    public void setTruck(Truck truck) {
        this.truck = truck;
        notifyPropertyChanged(54);
        notifyPropertyChanged(61);
    }

    public List<OrderArticle> getArticles() {
        return articles;
    }

    public void setArticles(List<OrderArticle> articles) {
        this.articles = articles;
        notifyPropertyChanged(34);
    }
}
