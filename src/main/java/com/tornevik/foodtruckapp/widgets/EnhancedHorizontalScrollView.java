/*
 * Reports when horizontal scrolling has stopped, whether it came from the user or from code. Each
 * scroll change reposts a runnable to run 100 ms later, so it runs only once the position has been
 * still that long. A release with no scroll pending reports at once. The setAutoScroll flag
 * chooses which runnable and which value of autoScroll the listener receives.
 */
package com.tornevik.foodtruckapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class EnhancedHorizontalScrollView extends HorizontalScrollView {

    private Listener listener;
    private boolean isActionDown;
    /**
     * True while a user-scroll end check is waiting to run.
     */
    private boolean isRunning;
    private boolean isAutoRunning;
    /**
     * Set by setAutoScroll before a programmatic scroll and cleared when that scroll's end is
     * reported, so later drags count as user scrolls.
     */
    private boolean isAutoScroll;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isRunning = false;
            // While a finger is still down, the end is not reported; the later ACTION_UP reports
            // it.
            if (isActionDown)
                return;
            notifyListener(false);
        }
    };
    private Runnable autoRunnable = new Runnable() {
        @Override
        public void run() {
            isAutoRunning = false;
            isAutoScroll = false;
            if (isActionDown)
                return;
            notifyListener(true);
        }
    };

    public EnhancedHorizontalScrollView(Context context) {
        super(context);
    }

    public EnhancedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhancedHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isActionDown = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isActionDown = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isActionDown = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isActionDown = false;
                // A release with no end check pending, such as a tap or a drag that moved nothing,
                // still reports so the caller can snap to a tab.
                if (!isRunning && !isAutoRunning) {
                    notifyListener(false);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (isAutoScroll) {
            removeCallbacks(autoRunnable);
            isAutoRunning = false;
            // Removing the pending runnable before posting again restarts the 100 ms window on
            // every position change.
            postDelayed(autoRunnable, 100);
            isAutoRunning = true;
        } else {
            removeCallbacks(runnable);
            isRunning = false;
            postDelayed(runnable, 100);
            isRunning = true;
        }
    }

    public void setAutoScroll(boolean autoScroll) {
        isAutoScroll = autoScroll;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void notifyListener(boolean autoScroll) {
        if (listener != null) {
            listener.onScrollEnd(this, autoScroll);
        }
    }

    public interface Listener {
        public void onScrollEnd(EnhancedHorizontalScrollView horizontalScrollView, boolean autoScroll);
    }
}
