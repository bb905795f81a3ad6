/*
 * Shows a truck on the map as a marker attached to a shadowed card whose expanded section holds
 * the truck's title, offer and serving times. setItem and refresh copy names, colors, favorite and
 * sold-out state, times and logo from the current TruckClusterItem into the child views. Each read
 * is guarded, so a missing item, operator, status or truck passes null or false onward.
 * setExpanded shows or hides the expanded section, and the card's LayoutTransition animates that
 * change and reports back through startTransition and endTransition, which toggle the marker's
 * arrow and announce the end of a collapse. Clicks on the marker and on the expanded section go to
 * the Listener with the current item.
 */
package com.tornevik.foodtruckapp.widgets;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.models.TruckClusterItem;
import com.tornevik.foodtruckapp.utils.ColorUtils;
import com.tornevik.foodtruckapp.utils.TintUtils;
import com.tornevik.foodtruckapp.utils.TruckUtils;

public class TruckSnippetView extends FrameLayout implements LayoutTransition.TransitionListener, View.OnClickListener {
    /**
     * Shared by both transitions; setExpanded drops it to zero for an instant change and restores
     * it afterwards.
     */
    private static final int ANIMATION_DURATION_MS = 300;

    private ShadowLinearLayout snippetLayout;
    private TruckMarkerView truckMarkerView;

    private ViewGroup expandedLayout;
    private TextView titleTextView;
    private TextView descriptionTextView;
    private TextView timeTextView;

    private ImageView arrowImageView;
    private ViewGroup favoriteLayout;
    private Space space;
    private ImageView snippetFavoriteImageView;

    private LayoutTransition transition;
    private LayoutTransition favoriteTransition;

    private TruckClusterItem item;
    /**
     * Changed only by setExpanded; setItem and refresh leave the expanded state as it is.
     */
    private boolean expanded;

    /**
     * May be null; every callback checks before calling it.
     */
    private Listener listener;

    public TruckSnippetView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.truck_snippet_view, this, true);

        snippetLayout = (ShadowLinearLayout)findViewById(R.id.snippet_layout);
        truckMarkerView = (TruckMarkerView)findViewById(R.id.truck_marker_view);
        expandedLayout = (ViewGroup)findViewById(R.id.expanded_layout);
        titleTextView = (TextView)findViewById(R.id.title_text_view);
        descriptionTextView = (TextView)findViewById(R.id.description_text_view);
        timeTextView = (TextView)findViewById(R.id.time_text_view);
        arrowImageView = (ImageView)findViewById(R.id.arrow_image_view);
        favoriteLayout = (ViewGroup)findViewById(R.id.favorite_layout);
        space = (Space)findViewById(R.id.space);
        snippetFavoriteImageView = (ImageView)findViewById(R.id.snippet_favorite_image_view);

        // This view handles both clicks itself and tells them apart by id in onClick.
        truckMarkerView.setOnClickListener(this);
        expandedLayout.setOnClickListener(this);


        // This also runs the marker's updateUI with its other flags still false, so the marker's
        // favorite badge is hidden; this class never sets it and shows favorites through
        // snippetFavoriteImageView instead.
        truckMarkerView.setShadowEnabled(false);

        transition = new LayoutTransition( );
        transition.setDuration(ANIMATION_DURATION_MS);
        // Only the card's transition reports to this listener. Changes animated by favoriteTransition on
        // the favorite layout never reach startTransition/endTransition.
        transition.addTransitionListener(this);
        snippetLayout.setLayoutTransition(transition);

        favoriteTransition = new LayoutTransition( );
        favoriteTransition.setDuration(ANIMATION_DURATION_MS);
        favoriteLayout.setLayoutTransition(favoriteTransition);
    }

    /**
     * Repeats the first constructor's setup; the three must stay alike because any of them may
     * build the view.
     */
    public TruckSnippetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.truck_snippet_view, this, true);

        snippetLayout = (ShadowLinearLayout)findViewById(R.id.snippet_layout);
        truckMarkerView = (TruckMarkerView)findViewById(R.id.truck_marker_view);
        expandedLayout = (ViewGroup)findViewById(R.id.expanded_layout);
        titleTextView = (TextView)findViewById(R.id.title_text_view);
        descriptionTextView = (TextView)findViewById(R.id.description_text_view);
        timeTextView = (TextView)findViewById(R.id.time_text_view);
        arrowImageView = (ImageView)findViewById(R.id.arrow_image_view);
        favoriteLayout = (ViewGroup)findViewById(R.id.favorite_layout);
        space = (Space)findViewById(R.id.space);
        snippetFavoriteImageView = (ImageView)findViewById(R.id.snippet_favorite_image_view);

        truckMarkerView.setOnClickListener(this);
        expandedLayout.setOnClickListener(this);

        truckMarkerView.setShadowEnabled(false);

        transition = new LayoutTransition( );
        transition.setDuration(ANIMATION_DURATION_MS);
        transition.addTransitionListener(this);
        snippetLayout.setLayoutTransition(transition);

        favoriteTransition = new LayoutTransition( );
        favoriteTransition.setDuration(ANIMATION_DURATION_MS);
        favoriteLayout.setLayoutTransition(favoriteTransition);
    }

    public TruckSnippetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.truck_snippet_view, this, true);

        snippetLayout = (ShadowLinearLayout)findViewById(R.id.snippet_layout);
        truckMarkerView = (TruckMarkerView)findViewById(R.id.truck_marker_view);
        expandedLayout = (ViewGroup)findViewById(R.id.expanded_layout);
        titleTextView = (TextView)findViewById(R.id.title_text_view);
        descriptionTextView = (TextView)findViewById(R.id.description_text_view);
        timeTextView = (TextView)findViewById(R.id.time_text_view);
        arrowImageView = (ImageView)findViewById(R.id.arrow_image_view);
        favoriteLayout = (ViewGroup)findViewById(R.id.favorite_layout);
        space = (Space)findViewById(R.id.space);
        snippetFavoriteImageView = (ImageView)findViewById(R.id.snippet_favorite_image_view);

        truckMarkerView.setOnClickListener(this);
        expandedLayout.setOnClickListener(this);

        truckMarkerView.setShadowEnabled(false);

        transition = new LayoutTransition( );
        transition.setDuration(ANIMATION_DURATION_MS);
        transition.addTransitionListener(this);
        snippetLayout.setLayoutTransition(transition);

        favoriteTransition = new LayoutTransition( );
        favoriteTransition.setDuration(ANIMATION_DURATION_MS);
        favoriteLayout.setLayoutTransition(favoriteTransition);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other id are ignored.
        switch (view.getId()) {
            case R.id.truck_marker_view:
                onTruckMarkerClick();
                break;

            case R.id.expanded_layout:
                onExpandedClick();
                break;
        }
    }

    private void onTruckMarkerClick() {
        if (listener != null) {
            // The item is null if setItem has not been called.
            listener.onMarkerClick(this, item);
        }
    }

    private void onExpandedClick() {
        if (listener != null) {
            listener.onClick(this, item);
        }
    }

    public TruckClusterItem getItem() {
        return item;
    }

    public void setItem(TruckClusterItem item) {
        this.item = item;
        updateUI();
    }

    /**
     * Re-reads the same item, for when its operator, status or truck has changed.
     */
    public void refresh() {
        updateUI();
    }

    public void setExpanded(boolean expanded, boolean animate) {
        this.expanded = expanded;

        // With zero duration the visibility change below completes at once, and the normal
        // duration is restored afterwards so later changes animate again.
        if (!animate) {
            transition.setDuration(0);
            favoriteTransition.setDuration(0);
        }

        updateExpandedUI();

        if (!animate) {
            transition.setDuration(ANIMATION_DURATION_MS);
            favoriteTransition.setDuration(ANIMATION_DURATION_MS);
        }

        if (item != null) {
            // Raises this view above its siblings so the card is drawn on top; nothing is raised
            // while no item is set.
            bringToFront();
        }
    }

    /**
     * Returns 0 until the marker has been laid out.
     */
    public int getMarkerWidth() {
        return truckMarkerView.getWidth();
    }

    public float getMarkerRotation() {
        return truckMarkerView.getMarkerRotation();
    }

    public void setMarkerRotation(float rotation) {
        truckMarkerView.setMarkerRotation(rotation);
    }

    public void setHasArrow(boolean showArrow) {
        this.truckMarkerView.setShowArrow(showArrow);
    }

    private void updateUI() {
        Operator operator = item != null ? item.getOperator() : null;
        String nameShort = operator != null ? operator.getNameShort() : null;
        String nameLong = operator != null ? operator.getName() : null;

        // The short name wins unless it is null or empty: with nameShort "" and name "Grill", the
        // title reads "Grill".
        titleTextView.setText(nameShort != null && !nameShort.isEmpty() ? nameShort : nameLong);
        descriptionTextView.setText(operator != null ? operator.getOffer() : null);

        // One parsed color fills both the card and the marker so they match.
        int backgroundColor = ColorUtils.parseColor(operator != null ? operator.getLogoBackground() : null);
        snippetLayout.setForegroundColor(backgroundColor);
        truckMarkerView.setColor(backgroundColor);

        // The text color also tints the expand arrow and, when there is no logo bitmap, the
        // fallback truck icon.
        int textColor = ColorUtils.parseColor(operator != null ? operator.getTextColor() : null);
        titleTextView.setTextColor(textColor);
        descriptionTextView.setTextColor(textColor);
        timeTextView.setTextColor(textColor);

        TintUtils.tint(arrowImageView, textColor);

        OperatorStatus status = item != null ? item.getStatus() : null;
        boolean favorited = status != null && status.getFavorited();
        // This is the card's own favorite badge; the marker's favorite badge is never set here.
        snippetFavoriteImageView.setVisibility(favorited ? View.VISIBLE : View.GONE);

        Truck truck = item != null ? item.getTruck() : null;
        truckMarkerView.setSoldOut(truck != null && truck.getSoldOut());

        String times = TruckUtils.getTimes(getContext(), truck);
        timeTextView.setText(times);

        Bitmap iconBitmap = item != null ? item.getIconBitmap() : null;
        truckMarkerView.setImageBitmap(iconBitmap, textColor);
    }

    private void updateExpandedUI() {
        // Expanding shows the section and the space together; GONE removes both from layout so the
        // card shrinks when collapsed.
        expandedLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        space.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {
        // CHANGE_DISAPPEARING fires as other views shift because one disappears, i.e. when the
        // card starts collapsing. The arrow comes back only at a rotation of exactly 90, so 89.9
        // leaves it untouched.
        if(i == LayoutTransition.CHANGE_DISAPPEARING) {
            if (truckMarkerView.getMarkerRotation() == 90) {
                truckMarkerView.setShowArrow(true);
            }
        }
    }

    @Override
    public void endTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {
        // Once expansion has finished, a marker at exactly 90 degrees hides its arrow again, the
        // mirror of startTransition.
        if(i == LayoutTransition.CHANGE_APPEARING) {
            if (truckMarkerView.getMarkerRotation() == 90) {
                truckMarkerView.setShowArrow(false);
            }
        }
        else if (i == LayoutTransition.CHANGE_DISAPPEARING) {
            // The listener runs for each view the transition moves, so onHide may arrive more than
            // once per collapse.
            if (listener != null) {
                listener.onHide(this);
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * onClick reports taps on the expanded section, onMarkerClick taps on the marker, and onHide
     * the end of a collapse animation.
     */
    public interface Listener {
        void onClick(TruckSnippetView view, TruckClusterItem item);
        void onMarkerClick(TruckSnippetView view, TruckClusterItem item);
        void onHide(TruckSnippetView view);
    }
}
