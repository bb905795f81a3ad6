/*
 * Feeds a two-page swipe view for one truck's menu, where page 0 is the food list and page 1 the
 * drink list, each a new fragment built from the same Truck. Page titles come from string
 * resources through the application object. FragmentStatePagerAdapter may destroy and recreate
 * pages, so getItem can run more than once for a position.
 */
package com.tornevik.foodtruckapp.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.fragments.DrinkFragment;
import com.tornevik.foodtruckapp.fragments.FoodFragment;

public class MenuPagerAdapter extends FragmentStatePagerAdapter {
    private final MainApplication application;
    private final Truck truck;

    public MenuPagerAdapter(FragmentManager fm, MainApplication application, Truck truck) {
        super(fm);
        this.application = application;
        this.truck = truck;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FoodFragment.newInstance(truck);
            case 1:
                return DrinkFragment.newInstance(truck);
            // Only 0 and 1 are in range while getCount returns 2. Adding a page means a new case
            // here and in getPageTitle, and a higher count.
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return application.getString(R.string.menu_food);
            case 1:
                return application.getString(R.string.menu_drink);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
