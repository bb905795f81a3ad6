/*
 * Shows a teaser card: info, title and subtitle text, a logo on a tinted background, an optional
 * favourite toggle and a pager of background images. XML attributes are read first. Then init
 * inflates a centred or left-aligned layout, chosen by centerContent, and pushes the stored values
 * into the child views. Taps on the favourite icon go through onClick, which flips the state and
 * notifies the Listener. Impression images are set only after the first layout pass, because their
 * aspect ratio comes from the pager's measured size; setPremium and setImpressions recompute them
 * later.
 */
package com.tornevik.foodtruckapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.adapters.TeaserViewPagerAdapter;
import com.tornevik.foodtruckapp.utils.ColorUtils;
import com.bumptech.glide.Glide;

import java.util.Arrays;

public class TeaserView extends RelativeLayout implements View.OnClickListener {

    private ImageView backgroundImageView;
    private ImageView logoImageView;
    private TextView infoTextView;
    private TextView titleTextView;
    private TextView subtTitleTextView;
    private ImageView favoriteImageView;
    private ViewPager backgroundViewPager;

    private String info;
    private String title;
    private boolean showFavIcon;
    /**
     * Fixed at construction: it picks the inflated layout and gates URL backgrounds, and no setter
     * changes it.
     */
    private boolean centerContent;
    private boolean favorited;
    private String subtitle;
    private boolean premium;
    /**
     * Comma-separated entries that are split into the list the pager adapter receives; while this
     * is null the adapter is never given images.
     */
    private String impressions;
    private String logo;
    private String logoBackgroundColor;
    private String background;

    public interface Listener {
        void onFavoriteClick(TeaserView teaserView, boolean isFavourite);
    }

    private Listener listener;
    /**
     * Created at field initialisation, before any constructor body runs, so init can attach it to
     * the pager.
     */
    private TeaserViewPagerAdapter adapter = new TeaserViewPagerAdapter();

    /**
     * Instances created in code skip attribute reading, so every flag is false and the
     * left-aligned layout is used.
     */
    public TeaserView(Context context) {
        super(context);
        init();
    }

    public TeaserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before init, because init chooses the layout from centerContent
        // and fills the views from the stored fields.
        initAttributes(attrs);
        init();
    }

    public TeaserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
        init();
    }


    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TeaserView, 0, 0);
        try {
            // Missing string attributes come back null.
            showFavIcon = typedArray.getBoolean(R.styleable.TeaserView_showFavIcon, false);
            centerContent = typedArray.getBoolean(R.styleable.TeaserView_centerContent, false);
            favorited = typedArray.getBoolean(R.styleable.TeaserView_favorited, false);
            premium = typedArray.getBoolean(R.styleable.TeaserView_premium, false);
            info = typedArray.getString(R.styleable.TeaserView_teaserInfo);
            subtitle = typedArray.getString(R.styleable.TeaserView_teaserSubtitle);
            title = typedArray.getString(R.styleable.TeaserView_teaserTitle);
            logo = typedArray.getString(R.styleable.TeaserView_teaserLogo);
            logoBackgroundColor = typedArray.getString(R.styleable.TeaserView_teaserLogoBackgroundColor);
            background = typedArray.getString(R.styleable.TeaserView_teaserBackground);

            impressions = typedArray.getString(R.styleable.TeaserView_impressions);
        } finally {
            typedArray.recycle();
        }
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (centerContent) {
            inflater.inflate(R.layout.teaser_view_center, this, true);
        } else {
            inflater.inflate(R.layout.teaser_view_left, this, true);
        }

        infoTextView = findViewById(R.id.info_text_view);
        titleTextView = findViewById(R.id.title_text_view);
        subtTitleTextView = findViewById(R.id.subtitle_text_view);
        logoImageView = findViewById(R.id.logo_image_view);
        favoriteImageView = findViewById(R.id.favourite_image_view);
        backgroundImageView = findViewById(R.id.background_image_view);
        backgroundViewPager = findViewById(R.id.background_view_pager);
        backgroundViewPager.setAdapter(adapter);
        favoriteImageView.setOnClickListener(this);

        updateUI();
        updateFavoriteUI();
        updateLogoBackgroundColor();

        // Measured sizes are zero until the first layout, so the impressions ratio waits for it.
        // Removing the listener at once stops it from running again on every later layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updateImpressionsUI();
            }
        });
    }

    private void updateUI() {
        infoTextView.setText(info);
        titleTextView.setText(title);
        subtTitleTextView.setText(subtitle);
        favoriteImageView.setVisibility(showFavIcon ? VISIBLE : GONE);
    }

    private void updateFavoriteUI() {
        favoriteImageView.setActivated(favorited);
    }

    private void updateLogoBackgroundColor() {
        // Expects the layout to give the logo view a GradientDrawable background. mutate gives
        // this view its own drawable state, so the tint does not spread to other views sharing
        // that drawable.
        GradientDrawable bgDrawable = (GradientDrawable) logoImageView.getBackground();
        bgDrawable.mutate();
        bgDrawable.setColor(ColorUtils.parseColor(logoBackgroundColor));
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            // Only the favourite icon is registered with this listener, so this is the only case.
            case R.id.favourite_image_view:
                onFavoriteClick();
        }
    }

    private void onFavoriteClick() {
        // The state is flipped before notifying, so the listener receives the new value; for
        // example, false becomes true and onFavoriteClick(this, true) is sent.
        this.favorited = !favorited;
        updateFavoriteUI();
        if(listener != null){
            listener.onFavoriteClick(this, favorited);
        }
    }

    /**
     * URL backgrounds apply only in the centred layout; in the left-aligned layout this call does
     * nothing.
     */
    public void setTeaserBackground(String url) {
        if(centerContent) {
            Glide.with(getContext())
                    .load(url)
                    .into(backgroundImageView);
        }
    }

    public void setTeaserBackground(@DrawableRes int res) {
        backgroundImageView.setBackgroundResource(res);
    }

    public void setTeaserInfo(String info) {
        this.info = info;
        infoTextView.setText(info);
    }

    public void setTeaserTitle(String title) {
        this.title = title;
        titleTextView.setText(title);
    }

    public void setTeaserSubtitle(String subtitle) {
        this.subtitle = subtitle;
        subtTitleTextView.setText(subtitle);
    }

    public boolean isFavorited() {
        return favorited;
    }

    /**
     * Unlike a tap, this does not notify the listener.
     */
    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
        updateFavoriteUI();
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
        updateImpressionsUI();
    }

    public String getImpressions() {
        return impressions;
    }

    public void setImpressions(String impressions) {
        this.impressions = impressions;
        updateImpressionsUI();
    }

    /**
     * Glide loads the image asynchronously into the logo view.
     */
    public void setTeaserLogo(String url) {
        Glide.with(getContext())
                .load(url)
                .into(logoImageView);
    }

    public String getTeaserLogoBackgroundColor() {
        return logoBackgroundColor;
    }

    public void setTeaserLogoBackgroundColor(String logoBackgroundColor) {
        this.logoBackgroundColor = logoBackgroundColor;
        updateLogoBackgroundColor();
    }

    public void setLogo(@DrawableRes int res) {
        logoImageView.setImageResource(res);
    }

    public void setLogoBackground(@DrawableRes int res) {
        logoImageView.setBackgroundResource(res);
    }

    private void updateImpressionsUI(){
        float w = backgroundViewPager.getMeasuredWidth();
        float h = backgroundViewPager.getMeasuredHeight();

        if(impressions == null) return;

        // Premium teasers use a ratio of 1; others use the pager's height over its width, so a
        // pager 400 wide and 200 high gives 0.5.
        float ratio = premium ? 1f : h/w;
        // Splitting on commas turns "a,b,c" into three entries.
        adapter.setImages(ratio, Arrays.asList(impressions.split(",")));
    }

    public void setListener(Listener listener){
        this.listener = listener;
    }

}
