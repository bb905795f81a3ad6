/*
 * Supplies ViewPager pages, one ImageView per image URL string, loaded through Glide with center
 * cropping. setImages replaces the list and the page width together, and the pager then rebuilds
 * every page.
 */
package com.tornevik.foodtruckapp.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornevik.foodtruckapp.R;
import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

public class TeaserViewPagerAdapter extends PagerAdapter {

    /**
     * Fraction of the pager width given to each page, the same for all pages; for example, 0.5
     * shows two pages side by side.
     */
    private float factor;
    private List<String> images = Collections.emptyList();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Context context = container.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout root must be an ImageView, or this cast fails.
        ImageView view = (ImageView)inflater.inflate(R.layout.teaser_view_pager_item, container, false);
        Glide.with(context).load(images.get(position)).centerCrop().into(view);
        // ViewPager expects instantiateItem to add the page to the container itself; the view is
        // also returned as the key object that isViewFromObject compares.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and re-create all pages after
        // notifyDataSetChanged, so new images appear even at unchanged positions.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        return factor;
    }

    public void setImages(float factor, List<String> images) {
        this.factor = factor;
        this.images = images;
        notifyDataSetChanged();
    }
}
