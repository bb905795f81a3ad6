/*
 * Adapts one Operator to a list row, using a Database to look up the stored OperatorStatus for
 * that operator. setOperator takes both together and fires five property changes. It must run
 * before the getters are read, since most of them dereference the operator and database directly.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.database.Database;

public class OperatorViewHolderModel extends BaseObservable {

    private Operator operator;

    private Database database;

    public OperatorViewHolderModel() { }

    public void setOperator(Operator operator, Database database) {
        this.operator = operator;
        this.database = database;
        notifyPropertyChanged(7);
        notifyPropertyChanged(30);
        notifyPropertyChanged(6);
        notifyPropertyChanged(23);
        notifyPropertyChanged(51);
    }

    public Operator getOperator() {
        return operator;
    }

    /**
     * Prefers the short name and falls back to the full name when the short one is null or empty;
     * with no operator the result is null.
     */
    @Bindable
    public String getName() {
        String name = operator != null ? operator.getNameShort() : null;
        if (operator != null && (name == null || name.isEmpty())) {
            name = operator.getName();
        }

        return name;
    }

    @Bindable
    public String getOffer() {
        return operator.getOffer();
    }

    @Bindable
    public String getLogoUrl() {
        return operator.getLogoUrl();
    }

    /**
     * INVISIBLE keeps the view's space in the layout when the operator is not approved.
     */
    @Bindable
    public int getApproved() {
        return operator.getApproved() ? View.VISIBLE : View.INVISIBLE;
    }

    /**
     * Queries the database twice with the same id, first to rule out a missing status and then to
     * read the favorited flag. A missing status and a false flag both give INVISIBLE.
     */
    @Bindable
    public int getFavorited() {
        return database.getOperatorStatus(operator.getId()) != null
                ? database.getOperatorStatus(operator.getId()).getFavorited() ? View.VISIBLE : View.INVISIBLE
                : View.INVISIBLE;
    }
}
