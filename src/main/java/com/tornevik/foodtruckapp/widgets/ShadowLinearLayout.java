/*
 * Paints a LinearLayout's background as a filled rounded rectangle with a soft, centred shadow,
 * inset by the view's padding. Construction first runs a base setup that converts the fixed corner
 * and blur sizes to pixels, creates the shared Paint and enables drawing. Then, when XML
 * attributes are given, it reads the fill and shadow colors. Every color change ends in update(),
 * which copies the colors into the Paint and asks for a redraw. onDraw only recomputes the
 * rectangle from the current size and padding.
 */
package com.tornevik.foodtruckapp.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.tornevik.foodtruckapp.R;

public class ShadowLinearLayout extends LinearLayout {
    private static final int DEFAULT_FOREGROUND_COLOR = Color.WHITE;
    private static final int DEFAULT_SHADOW_COLOR = Color.DKGRAY;

    private float cornerRadius;
    private float shadowRadius;

    private Paint paint;
    private RectF rect;
    private int foregroundColor;
    private int shadowColor;

    public ShadowLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // The base init must run first, because it creates the Paint that the attribute init's
        // update() writes to.
        init(context, attrs, 0, 0);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        init(context, attrs, defStyleAttr, 0);
    }

    private void init(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // With a display density of 2.0, 38dp becomes 76px, and the same value is used for both
        // corner radii.
        this.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38, displayMetrics);
        this.shadowRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, displayMetrics);
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        this.rect = new RectF();
        // Shadow layers are only rendered in software
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip onDraw by default, so without this the card would never be painted.
        setWillNotDraw(false);
        this.foregroundColor = DEFAULT_FOREGROUND_COLOR;
        this.shadowColor = DEFAULT_SHADOW_COLOR;
        update();
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ShadowLinearLayout, defStyleAttr, defStyleRes);
        try {
            this.foregroundColor = attributes.getInt(R.styleable.ShadowLinearLayout_foregroundColor, DEFAULT_FOREGROUND_COLOR);
            this.shadowColor = attributes.getInt(R.styleable.ShadowLinearLayout_shadowColor, DEFAULT_SHADOW_COLOR);
        }
        finally {
            attributes.recycle();
        }
        update();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        rect.left = getPaddingLeft();
        rect.right = width - getPaddingRight();
        rect.top = getPaddingTop();
        rect.bottom = height - getPaddingBottom();
        // onDraw runs before children are dispatched, so the card sits behind them.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    public void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
        update();
    }

    private void update() {
        paint.setColor(foregroundColor);
        // Zero offsets centre the shadow around the card.
        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        invalidate();
    }
}
