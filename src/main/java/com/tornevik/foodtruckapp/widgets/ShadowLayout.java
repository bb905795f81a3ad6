/*
 * FrameLayout that paints a rounded rectangle in a foreground colour with a blurred shadow behind
 * its children. init(Context) sets a 38 dp corner radius, an 8 dp shadow radius, the paint and the
 * default colours. The attrs overload then reads foregroundColor and shadowColor from XML. update
 * pushes the colours to the paint and invalidates.
 */
package com.tornevik.foodtruckapp.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.tornevik.foodtruckapp.R;

public class ShadowLayout extends FrameLayout {

    private final static int DEFAULT_SHADOW_COLOR = 0xFF444444;
    private final static int DEFAULT_FOREGROUND_COLOR = 0xFFFFFFFF;

    private float cornerRadius;

    private float shadowRadius;

    private int foregroundColor;
    private int shadowColor;

    private Paint paint;
    private RectF rect;

    public ShadowLayout(Context context) {
        super(context);
        init(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // init(Context) must run first, because the second init calls update, which uses the paint
        // that the first one creates.
        init(context, attrs, 0, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        init(context, attrs, defStyle, 0);
    }

    private void init(Context context) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38, metrics);
        shadowRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        rect = new RectF();

        // Draws on a software layer, since shadow layers on shapes are not drawn under hardware
        // acceleration on many API levels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A FrameLayout otherwise skips onDraw, and the rectangle would never be painted.
        setWillNotDraw(false);
        foregroundColor = DEFAULT_FOREGROUND_COLOR;
        shadowColor = DEFAULT_SHADOW_COLOR;
        
        update();

    }

    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.ShadowLayout, defStyle, defStyleRes);
        try {
            // Colours missing from the XML fall back to opaque white and dark grey; recycle in
            // finally releases the array even if a read throws.
            foregroundColor = ta.getInt(R.styleable.ShadowLayout_foregroundColor, DEFAULT_FOREGROUND_COLOR);
            shadowColor = ta.getInt(R.styleable.ShadowLayout_shadowColor, DEFAULT_SHADOW_COLOR);
        } finally {
            ta.recycle();
        }
        update();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        // The rectangle is inset by the padding, so the padding is the only room the 8 dp shadow
        // has to spread before the view's bounds clip it.
        rect.left = getPaddingLeft();
        rect.right = w - getPaddingRight();
        rect.top = getPaddingTop();
        rect.bottom = h - getPaddingBottom();

        // Drawn in onDraw, which runs before the children are drawn, so the rectangle sits behind
        // them.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
    
    /**
     * Only the foreground colour can change at runtime; the shadow colour comes from XML or the
     * default.
     */
    public void setForegroundColor(int color) {
    	this.foregroundColor = color;
    	update();
    }

    private void update() {
        paint.setColor(foregroundColor);
        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        invalidate();
    }


}
