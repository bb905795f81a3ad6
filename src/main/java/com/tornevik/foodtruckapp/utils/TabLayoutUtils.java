package com.tornevik.foodtruckapp.utils;

import android.support.annotation.LayoutRes;
import android.support.design.widget.TabLayout;

public final class TabLayoutUtils {

    private TabLayoutUtils() {
        throw new RuntimeException("This class is not instantiable.");
    }

    /**
     * Gives every tab the layout as its custom view. TabLayout writes each tab's text into the
     * layout's TextView with id android:id/text1.
     */
    public static void setCustomView(TabLayout tabLayout, @LayoutRes int layoutId) {
        for (int i = 0, count = tabLayout.getTabCount(); i < count; i++) {
            tabLayout.getTabAt(i).setCustomView(layoutId);
        }
    }
}
