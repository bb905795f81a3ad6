/*
 * A map view that calls one registered listener whenever its camera may have moved. It calls the
 * listener on every touch event it dispatches, and on each pre-draw pass of its first child while
 * no finger is down. The touch flag set in dispatchTouchEvent gates the pre-draw path, so a drag
 * is reported per touch event rather than also on every frame. The pre-draw hook exists only
 * between attach and detach.
 */
package com.tornevik.foodtruckapp.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.MapView;

public class EnhancedMapView extends MapView implements ViewTreeObserver.OnPreDrawListener {
    private Listener listener;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. getAction() is not masked, so
     * secondary-pointer actions match neither case and leave it unchanged.
     */
    private boolean isTouching;

    public EnhancedMapView(Context context) {
        super(context);
    }

    public EnhancedMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhancedMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Nothing is registered if the view has no child yet when it is attached.
        final View view = this.getChildAt(0);
        if (view != null) {
            view.getViewTreeObserver().addOnPreDrawListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Removes the registration made on attach, so no pre-draw callbacks arrive after detach.
        View view = this.getChildAt(0);
        if (view != null) {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case (MotionEvent.ACTION_DOWN):
                isTouching = true;
                break;
            case (MotionEvent.ACTION_UP):
            case (MotionEvent.ACTION_CANCEL):
                isTouching = false;
                break;
        }
        if (listener != null) {
            listener.onScroll(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onPreDraw() {
        if (listener != null && !isTouching) {
            listener.onScroll(this);
        }
        // Returning true lets the pending frame draw.
        return true;
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onScroll(EnhancedMapView view);
    }
}
