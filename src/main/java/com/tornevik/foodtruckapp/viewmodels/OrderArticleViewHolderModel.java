/*
 * Shows one ordered article in a row: its title and a line total computed on read.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.tornevik.foodtruckapp.dao.OrderArticle;
import com.tornevik.foodtruckapp.utils.CurrencyUtils;

public class OrderArticleViewHolderModel extends BaseObservable {

    private OrderArticle article;

    public OrderArticleViewHolderModel() {
    }

    @Bindable
    public String getName() {
        return article != null ? article.getItemTitle() : null;
    }

    /**
     * The line total is unit price times amount, formatted by CurrencyUtils, so 2.50 times 3 gives
     * 7.5 before formatting. With no article both factors are 0, so it formats 0.
     */
    @Bindable
    public String getPrice() {
        float price = article != null ? article.getPrice() : 0;
        float multiplicator = article != null ? article.getAmount() : 0;

        return CurrencyUtils.format(price * multiplicator);
    }

    public void setArticle(OrderArticle article) {
        this.article = article;
        notifyPropertyChanged(30);
        notifyPropertyChanged(8);
    }
}
