/*
 * Feeds a ViewPager with fragments built from a list of CartItem values. setItems swaps in the
 * list and calls notifyDataSetChanged, and the pager then asks getCount, getItem and getPageTitle
 * for each position. Until setItems runs there are no pages.
 */
package com.tornevik.foodtruckapp.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tornevik.foodtruckapp.adapters.cart.CartItem;
import com.tornevik.foodtruckapp.adapters.cart.CartOrdersItem;
import com.tornevik.foodtruckapp.fragments.PreviousOrdersFragment;
import com.tornevik.foodtruckapp.fragments.UnfinishedOrdersFragment;

import java.util.Collections;
import java.util.List;

/**
 * One page per cart item: open orders for a CartOrdersItem, previous orders otherwise. The item's
 * title is the tab title.
 */
public class ShoppingCartPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Starts as an immutable empty list, so getCount returns 0 before the first setItems.
     */
    private List<CartItem> items = Collections.emptyList();

    public ShoppingCartPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public List<CartItem> getItems() {
        return items;
    }

    public void setItems(List<CartItem> items) {
        // The caller's list is kept by reference, not copied, so changes the caller makes to it
        // later reach the pager only after another notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        if (items.get(position) instanceof CartOrdersItem) {
            return UnfinishedOrdersFragment.newInstance();
        }
        return PreviousOrdersFragment.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
