/*
 * Builds a map marker from an inflated layout: an arrow-shaped background view plus logo, favorite
 * and sold-out images. Color, arrow visibility and rotation are passed straight to the arrow
 * child, and the logo is set through setImageBitmap. The three boolean flags are kept here and
 * applied together by updateUI whenever any one of them changes. The three constructors do the
 * same inflation and lookups, so every child field is set before a setter can run.
 */
package com.tornevik.foodtruckapp.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.utils.TintUtils;

public class TruckMarkerView extends FrameLayout {
    private ArrowMarkerView arrowMarkerView;
    private ImageView logoImageView;
    private ImageView favoriteImageView;
    private ImageView soldOutImageView;

    private boolean isFavorited;
    private boolean isSoldOut;
    /**
     * The flags are applied only when a setter calls updateUI; until then the badges and shadow
     * show whatever the layout declares.
     */
    private boolean isShadowEnabled = true;

    public TruckMarkerView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this FrameLayout makes the inflated children its own, so the lookups below
        // find them.
        inflater.inflate(R.layout.truck_marker_view, this, true);

        arrowMarkerView = (ArrowMarkerView)findViewById(R.id.arrow_marker_view);
        logoImageView = (ImageView)findViewById(R.id.logo_image_view);
        soldOutImageView = (ImageView)findViewById(R.id.sold_out_image_view);
        favoriteImageView = (ImageView)findViewById(R.id.favorite_image_view);
    }

    public TruckMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.truck_marker_view, this, true);

        arrowMarkerView = (ArrowMarkerView)findViewById(R.id.arrow_marker_view);
        logoImageView = (ImageView)findViewById(R.id.logo_image_view);
        soldOutImageView = (ImageView)findViewById(R.id.sold_out_image_view);
        favoriteImageView = (ImageView)findViewById(R.id.favorite_image_view);
    }

    public TruckMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.truck_marker_view, this, true);

        arrowMarkerView = (ArrowMarkerView)findViewById(R.id.arrow_marker_view);
        logoImageView = (ImageView)findViewById(R.id.logo_image_view);
        soldOutImageView = (ImageView)findViewById(R.id.sold_out_image_view);
        favoriteImageView = (ImageView)findViewById(R.id.favorite_image_view);
    }

    public void setColor(int color) {
        arrowMarkerView.setColor(color);
    }

    public void setShowArrow(boolean showArrow) {
        arrowMarkerView.setShowArrow(showArrow);
    }

    public float getMarkerRotation() {
        return arrowMarkerView.getRotation();
    }

    /**
     * The rotation is set on the arrow child, not on this view.
     */
    public void setMarkerRotation(float rotation) {
        arrowMarkerView.setRotation(rotation);
    }

    /**
     * A null bitmap falls back to the built-in truck icon, drawn centred without scaling and
     * tinted with tintColor; a real bitmap is fitted to the view and tintColor is not used.
     */
    public void setImageBitmap(Bitmap bitmap, int tintColor) {
        if (bitmap != null) {
            logoImageView.setImageBitmap(bitmap);
            logoImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        else {
            logoImageView.setImageResource(R.drawable.ic_truck_cluster);
            logoImageView.setScaleType(ImageView.ScaleType.CENTER);
            TintUtils.tint(logoImageView, tintColor);
        }
    }

    public void setFavorited(boolean favorited) {
        this.isFavorited = favorited;
        updateUI();
    }

    public void setSoldOut(boolean soldOut) {
        this.isSoldOut = soldOut;
        updateUI();
    }

    public void setShadowEnabled(boolean shadowEnabled) {
        this.isShadowEnabled = shadowEnabled;
        updateUI();
    }

    private void updateUI() {
        // GONE lets the favorite badge give up its space, while INVISIBLE keeps the sold-out
        // badge's space reserved so the layout does not shift.
        favoriteImageView.setVisibility(isFavorited ? View.VISIBLE : View.GONE);
        soldOutImageView.setVisibility(isSoldOut ? View.VISIBLE : View.INVISIBLE);
        arrowMarkerView.setShadowEnabled(isShadowEnabled);
    }
}
