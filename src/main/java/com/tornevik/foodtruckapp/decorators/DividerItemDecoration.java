/*
 * Draws a one-density-pixel grey line under each visible child of a RecyclerView, on top of the
 * children rather than beneath them. onDrawOver passes the canvas to drawVertical, which walks the
 * currently attached children and draws at each one's bottom edge plus its bottom margin, from x =
 * 0 across the full canvas width.
 */
package com.tornevik.foodtruckapp.decorators;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tornevik.foodtruckapp.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

  private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

  public DividerItemDecoration(Context context) {
    final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
    styledAttributes.recycle();
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    drawVertical(c, parent);
  }

  public void drawVertical(Canvas c, RecyclerView parent) {
    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);

      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
              .getLayoutParams();
      final int top = child.getBottom() + params.bottomMargin;

      Paint paint = new Paint();
      // Scales a 1-unit width by screen density, so a density of 2.0 gives a 2-pixel line.
      paint.setStrokeWidth(1.0f * parent.getContext().getResources().getDisplayMetrics().density);
      paint.setColor(parent.getContext().getResources().getColor(R.color.grey_E8));
      c.drawLine(0,top, c.getWidth(), top, paint);
    }
  }
}
