/*
 * Draws a divider of configurable color and thickness between rows of a RecyclerView and reserves
 * room for it below every row. The constructor resolves the color and dimension resources once
 * into a shared Paint. getItemOffsets pads the bottom of each row by the stroke, and onDraw paints
 * a line in that gap beneath the children.
 */
package com.tornevik.foodtruckapp.divider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class NewsItemDivider extends RecyclerView.ItemDecoration {
    private final Paint paint;
    private final float stroke;

    public NewsItemDivider(@NonNull Context context,
                               @ColorRes int color,
                               @DimenRes int stroke) {
        Resources resources = context.getResources();

        int dividerColor = resources.getColor(color);
        this.stroke = resources.getDimension(stroke);

        paint = new Paint();
        paint.setColor(dividerColor);
        paint.setStrokeWidth(this.stroke);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int width = parent.getWidth();

        // Stops one short of the child count, so the last attached child gets no line; with zero
        // or one child nothing is drawn.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // The line sits one pixel below the child's bottom edge, inside the reserved bottom
            // offset.
            float top = child.getBottom() + 1;
            c.drawLine(0, top, width, top, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The stroke is truncated to whole pixels, so a 1.5-pixel dimension reserves only 1 pixel
        // of bottom space.
        outRect.set(0, 0, 0, (int) stroke);
    }
}
