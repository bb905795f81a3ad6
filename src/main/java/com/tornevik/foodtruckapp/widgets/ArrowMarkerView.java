/*
 * Draws a map-style marker: a filled oval inset 16dp from every edge, with an optional 8dp soft
 * shadow, and an optional triangle pointing from the top centre down to the vertical middle. Both
 * shapes share one Paint, so setColor recolours them together. Each setter stores its flag or
 * colour and calls invalidate, and onDraw rebuilds the shapes from the current size on every pass.
 * Any children of the FrameLayout are drawn over these shapes.
 */
package com.tornevik.foodtruckapp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class ArrowMarkerView extends FrameLayout {

    /**
     * Margin between the view edges and the oval, and also the half-width of the arrow's base, in
     * pixels (16dp).
     */
    private final float offset;
    /**
     * Blur radius of the oval's shadow in pixels (8dp), which fits inside the 16dp margin.
     */
    private final float shadowLength;
    private final Path path;
    /**
     * Shared by the oval and the arrow, so its shadow settings are set again at the start of each
     * draw.
     */
    private final Paint paint;
    private final RectF rect;

    private boolean showArrow = true;
    private boolean isShadowEnabled = true;

    public ArrowMarkerView(Context context) {
        super(context);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics);
        shadowLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        rect = new RectF();

        // FrameLayout skips onDraw unless this flag is cleared, so without it neither the oval nor
        // the arrow would appear.
        setWillNotDraw(false);
    }

    public ArrowMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics);
        shadowLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        rect = new RectF();

        setWillNotDraw(false);
    }

    public ArrowMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics);
        shadowLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        rect = new RectF();

        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();

        // At density 1 and a 100×100 px view, the oval spans 16 to 84 on both axes.
        rect.left = offset;
        rect.top = offset;
        rect.right = w - offset;
        rect.bottom = h - offset;
        if (isShadowEnabled) {
            paint.setShadowLayer(shadowLength, 0, 0, Color.parseColor("#80" + "000000"));
        } else {
            paint.clearShadowLayer();
        }
        // The oval is drawn first so the arrow, drawn afterwards, paints over its upper part.
        canvas.drawOval(rect, paint);

        if (showArrow) {
            path.reset();
            // For a 100×100 px view at density 1, the triangle is (50,0), (34,50), (66,50): its
            // tip rises above the oval's top at 16 and its base sits at the centre.
            path.moveTo(w / 2, 0);
            path.lineTo(w / 2 - offset, h / 2);
            path.lineTo(w / 2 + offset, h / 2);
            path.close();
            // The shadow radius is set to zero for the arrow, and the next draw sets the oval's
            // shadow again from isShadowEnabled.
            paint.setShadowLayer(0, 0, 0, Color.parseColor("#80" + "000000"));
            canvas.drawPath(path, paint);
        }

        super.onDraw(canvas);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public boolean hasArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        invalidate();
    }

    public void setShadowEnabled(boolean shadowEnabled) {
        isShadowEnabled = shadowEnabled;
        invalidate();
    }
}
