/*
 * Passes touches to the ViewPager only when it can move in either direction, and otherwise returns
 * false so the events go to other views.
 */
package com.tornevik.foodtruckapp.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class EnhancedViewPager extends ViewPager {
    public EnhancedViewPager(Context context) {
        super(context);
    }

    public EnhancedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // canScrollHorizontally(1) tests scrolling right and (-1) scrolling left, so the check
        // fails only when paging is impossible both ways.
        if (canScrollHorizontally(1) || canScrollHorizontally(-1))
            return super.onInterceptTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        if (canScrollHorizontally(1) || canScrollHorizontally(-1))
            return super.onTouchEvent(evt);
        return false;
    }
}
