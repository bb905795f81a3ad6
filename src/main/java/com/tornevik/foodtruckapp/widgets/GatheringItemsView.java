/*
 * Shows up to four truck snippet views fanned out from the middle of this view, animating them out
 * when given trucks and back in when given an empty list. Each constructor inflates the layout and
 * collects the four snippet children in a fixed order (north, east, west, south). onMeasure then
 * sizes each snippet and places its marker on this view's centre. setItems binds trucks to
 * snippets by index and runs updateUI, which plays one AnimatorSet over all bound snippets. Marker
 * clicks collapse the other snippets and expand the clicked one, and clicks and the end of a hide
 * animation are passed to the Listener.
 */
package com.tornevik.foodtruckapp.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.models.GatheringClusterItem;
import com.tornevik.foodtruckapp.models.TruckClusterItem;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GatheringItemsView extends FrameLayout implements
        TruckSnippetView.Listener {

    /**
     * Side margin in dp applied to each snippet's width; on a 360 px wide screen at density 1 a
     * snippet becomes 360 - 2 * 39 = 282 px wide.
     */
    private static final float SNIPPET_MARGIN = 39.0f;

    private Listener listener;

    /**
     * Only stored and returned here; the trucks shown come from setItems, not from this item.
     */
    private GatheringClusterItem item;
    /**
     * Starts as an empty list rather than null so that isEmpty and getPosition work before
     * setItems is first called.
     */
    private List<TruckClusterItem> items = Collections.emptyList();

    /**
     * A truck at index i in items is bound to the snippet at index i here, so the add order in the
     * constructors decides which snippet shows which truck and which offset updateUI gives it.
     */
    private List<TruckSnippetView> views = new ArrayList<>(4);

    public GatheringItemsView(final Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gathering_items_view, this, true);



        // The four snippets must be added as north, east, west, south, because updateUI assigns
        // offsets and marker rotations by index in that order.
        TruckSnippetView northView = (TruckSnippetView)findViewById(R.id.north_view);
        TruckSnippetView eastView = (TruckSnippetView) findViewById(R.id.east_view);
        TruckSnippetView westView = (TruckSnippetView) findViewById(R.id.west_view);
        TruckSnippetView southView = (TruckSnippetView) findViewById(R.id.south_view);

        views.add(northView);
        views.add(eastView);
        views.add(westView);
        views.add(southView);

    }

    /**
     * Same setup as the one-argument constructor, so the snippet list has the same order whichever
     * constructor the framework uses.
     */
    public GatheringItemsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gathering_items_view, this, true);

        TruckSnippetView northView = (TruckSnippetView)findViewById(R.id.north_view);
        TruckSnippetView eastView = (TruckSnippetView) findViewById(R.id.east_view);
        TruckSnippetView westView = (TruckSnippetView) findViewById(R.id.west_view);
        TruckSnippetView southView = (TruckSnippetView) findViewById(R.id.south_view);

        views.add(northView);
        views.add(eastView);
        views.add(westView);
        views.add(southView);


    }

    public GatheringItemsView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gathering_items_view, this, true);

        TruckSnippetView northView = (TruckSnippetView)findViewById(R.id.north_view);
        TruckSnippetView eastView = (TruckSnippetView) findViewById(R.id.east_view);
        TruckSnippetView westView = (TruckSnippetView) findViewById(R.id.west_view);
        TruckSnippetView southView = (TruckSnippetView) findViewById(R.id.south_view);

        views.add(northView);
        views.add(eastView);
        views.add(westView);
        views.add(southView);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call runs first so that getMeasuredWidth and getMeasuredHeight hold this
        // view's own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        float margin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, SNIPPET_MARGIN, metrics);

        int count = views.size();
        for (int i = 0; i < count; i++) {
            final TruckSnippetView view = views.get(i);
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view
                    .getLayoutParams();
            int markerWidth = view.getMarkerWidth();
            // Every snippet spans the screen width minus the margin on both sides, whatever this
            // view's own width is.
            layoutParams.width = (int) (screenWidth - 2.0f * margin);
            // Puts the marker's centre on this view's centre: with w = 400 and markerWidth = 40
            // the left margin is 200 - 20 = 180; topMargin does the same vertically, also using
            // markerWidth as the marker's height.
            layoutParams.leftMargin = w / 2 - markerWidth / 2;
            layoutParams.topMargin = h / 2 - markerWidth / 2;
        }

    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    public GatheringClusterItem getItem() {
        return item;
    }

    public void setItem(GatheringClusterItem item) {
        this.item = item;
    }

    public void setItems(final List<TruckClusterItem> items) {
        this.items = items;

        updateUI();

    }

    /**
     * Redraws only the snippets bound to a truck whose operator equals the given one; unbound
     * snippets yield a null o, so operator itself must not be null or equals throws.
     */
    public void refresh(final Operator operator) {
        final int count = views.size();
        for (int i = 0; i < count; i++) {
            final TruckSnippetView view = views.get(i);
            final TruckClusterItem item = view.getItem();
            final Operator o = item != null ? item.getOperator() : null;
            if (operator.equals(o)) {
                view.refresh();
            }
        }
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Returns the centre of the bounding box of all truck positions, or null when there are none;
     * trucks at latitude 10 and 20 give latitude 15.
     */
    public LatLng getPosition() {
        if (items.isEmpty())
            return null;
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            TruckClusterItem item = items.get(i);
            boundsBuilder.include(item.getPosition());
        }
        return boundsBuilder.build().getCenter();
    }


    /**
     * Builds one 500 ms AnimatorSet with an animator per bound snippet. An empty or null list
     * sends every bound snippet back to the centre at alpha 0 and notifies onHide when done.
     * Otherwise trucks are bound by index and the snippets fan out.
     */
    private void updateUI() {

        TruckSnippetView view;

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Fan-out distance: 70 dp, which is 140 px at density 2.
        float pos = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                70, metrics);

        final AnimatorSet a = new AnimatorSet();
        final List<Animator> as = new ArrayList<>();

        boolean enter = true;
        if (items == null || items.isEmpty()) {
            enter = false;
            int count = views.size();
            for (int i = 0; i < count; i++) {
                view = views.get(i);
                view.setListener(null);
                // Snippets keep their truck in this branch, so addObjectAnimator still animates
                // the bound ones back to the centre. Their listener is removed first, so they no
                // longer report clicks while fading.
                addObjectAnimator(as, view, 0.0f, 0.0f, 0.0f);
            }
            resetSnippetViews(null, true);

        } else {

            int count = views.size();
            for (int i = 0; i < count; i++) {
                view = views.get(i);
                // Surplus snippets are made invisible and unbound; with three trucks the south
                // snippet gets a null item and no animator.
                final boolean visible = i < items.size();
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                view.setItem(visible ? items.get(i) : null);
                view.setListener(visible ? this : null);
            }

            // Two trucks sit diagonally: the first moves right and up (x = +0.7 * pos, y = -0.7 *
            // pos), the second left and up (both -0.7 * pos); with pos = 140 px that is 98 px on
            // each axis.
            if (items.size() == 2) {

                float y = -pos * 0.7f;
                float x = pos * 0.7f;

                view = views.get(0);
                view.setMarkerRotation(225.0f);
                addObjectAnimator(as, view, 1.0f, x, y);

                view = views.get(1);
                view.setMarkerRotation(135.0f);
                addObjectAnimator(as, view, 1.0f, y, y);

            } else {

                view = views.get(0);
                view.setMarkerRotation(180.0f);
                addObjectAnimator(as, view, 1.0f, 0.0f, -pos);

                view = views.get(1);
                view.setMarkerRotation(270.0f);
                addObjectAnimator(as, view, 1.0f, pos, 0.0f);

                view = views.get(2);
                view.setMarkerRotation(90.0f);
                addObjectAnimator(as, view, 1.0f, -pos, 0.0f);

                view = views.get(3);
                view.setMarkerRotation(0.0f);
                addObjectAnimator(as, view, 1.0f, 0.0f, pos);


            }

        }
        a.setDuration(500);
        a.playTogether(as);
        // Copied to a final local so the anonymous listener can read it.
        final boolean finalEnter = enter;
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the hide animation reports onHide, and only after every fade-out in the set
                // has finished.
                if (!finalEnter && listener != null) listener.onHide(GatheringItemsView.this);
            }
        });
        a.start();
    }

    /**
     * Adds an animator from the snippet's current alpha and translation to the given targets. A
     * snippet without an item is skipped, so it keeps its current position and alpha.
     */
    private void addObjectAnimator(List<Animator> as, TruckSnippetView view,
            float alpha, float tx, float ty) {

        if (view.getItem() == null) return;

        PropertyValuesHolder alphaAnim = PropertyValuesHolder.ofFloat(
                ALPHA, alpha);
        PropertyValuesHolder transAnimX = PropertyValuesHolder.ofFloat(
                TRANSLATION_X, tx);
        PropertyValuesHolder transAnimY = PropertyValuesHolder.ofFloat(
                TRANSLATION_Y, ty);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, alphaAnim, transAnimX, transAnimY);

        as.add(objectAnimator);
    }

    @Override
    public void onMarkerClick(TruckSnippetView view, TruckClusterItem item) {
        // Collapses every other snippet before expanding the clicked one, so this path leaves at
        // most one snippet expanded.
        resetSnippetViews(view, true);

        view.setExpanded(true, true);

        if (listener != null)
            listener.onSnippetMarkerClick(this, view);

    }

    @Override
    public void onClick(TruckSnippetView view, TruckClusterItem item) {
        if (listener != null)
            listener.onSnippetClick(this, view);
    }

    public void reset(boolean animated) {
        resetSnippetViews(null, animated);
    }

    private void resetSnippetViews(TruckSnippetView expandedSnippetView,
            boolean animated) {
        int count = views.size();
        for (int i = 0; i < count; i++) {
            TruckSnippetView view = views.get(i);
            // With a null expandedSnippetView no snippet matches, so reset and the hide path
            // collapse all four.
            if (!view.equals(expandedSnippetView)) {
                view.setExpanded(false, animated);
            }
        }
    }

    /**
     * Hide events from individual snippets need no handling here; hiding the whole group is
     * reported through updateUI's animation end instead.
     */
    @Override
    public void onHide(TruckSnippetView view) {

    }

    /**
     * onHide fires only when the animation started by setItems with an empty list ends, so a host
     * can remove this view at that point.
     */
    public interface Listener {
        void onSnippetMarkerClick(GatheringItemsView gatheringItemsView,
                TruckSnippetView truckSnippetView);

        void onSnippetClick(GatheringItemsView gatheringItemsView,
                TruckSnippetView truckSnippetView);

        void onHide(GatheringItemsView gatheringItemsView);
    }

}
