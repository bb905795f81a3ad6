/*
 * Shows a horizontally scrolling row of date tabs in which the chosen tab is always snapped to the
 * centre. setDates builds one tab per date, tags each tab with its LocalDate, and jumps to the
 * given date. A tap on a tab, or a drag that comes to rest, goes through onSelectedClick, which
 * marks the tab, then smoothly scrolls it to the centre. EnhancedHorizontalScrollView reports when
 * scrolling has stopped through onScrollEnd, and only then is Listener.onDateSelected called, so a
 * client hears of a date once its tab is centred.
 */
package com.tornevik.foodtruckapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.utils.DateUtils;

import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;

public class DatesTabLayout extends FrameLayout implements View.OnClickListener, EnhancedHorizontalScrollView.Listener {

    private static final String TAG = "DatesTabLayout";

    /**
     * Starts empty rather than null so initUI can be run before setDates has been called.
     */
    private List<LocalDate> dates = Collections.emptyList();
    private LocalDate selectedDate;
    /**
     * Kept separately because setEnabled below only stores this flag, and the touch overrides read
     * it.
     */
    private boolean enabled = true;

    private LayoutInflater inflater;
    private EnhancedHorizontalScrollView scrollView;
    private LinearLayout layout;
    private View indicatorView;

    private Listener listener;

    public DatesTabLayout(Context context) {
        super(context);

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dates_tab_layout, this, true);

        scrollView = (EnhancedHorizontalScrollView) findViewById(R.id.scroll_view);
        layout = (LinearLayout) findViewById(R.id.layout);
        indicatorView = findViewById(R.id.indicator_view);

        scrollView.setListener(this);
    }

    public DatesTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dates_tab_layout, this, true);

        scrollView = (EnhancedHorizontalScrollView) findViewById(R.id.scroll_view);
        layout = (LinearLayout) findViewById(R.id.layout);
        indicatorView = findViewById(R.id.indicator_view);

        scrollView.setListener(this);
    }

    public DatesTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dates_tab_layout, this, true);

        scrollView = (EnhancedHorizontalScrollView) findViewById(R.id.scroll_view);
        layout = (LinearLayout) findViewById(R.id.layout);
        indicatorView = findViewById(R.id.indicator_view);

        scrollView.setListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = layout.getChildCount();
        if (childCount > 0) {
            // Side padding lets the first and last tabs scroll to the centre: with a 400px width
            // and a 100px first tab, the left padding is 200 - 50 = 150.
            int paddingSize = getMeasuredWidth() / 2;
            View firstChild = layout.getChildAt(0);
            View lastChild = layout.getChildAt(childCount - 1);
            int firstPadding = paddingSize - firstChild.getMeasuredWidth() / 2;
            int lastPadding = paddingSize - lastChild.getMeasuredWidth() / 2;
            scrollView.setPadding(firstPadding, 0, lastPadding, 0);
        }

        float pivotOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        int maxWidth = 0;
        for (int i = 0; i < childCount; i++) {
            // Each tab is taken to be a ViewGroup whose first child holds the date text.
            final View view = ((ViewGroup) layout.getChildAt(i)).getChildAt(0);
            int childWidth = view.getMeasuredWidth();
            view.setPivotX(childWidth / 2);
            // The pivot is set at the bottom centre, raised by 4dp, so tabs shrunk to 0.66 keep
            // their text near a common baseline instead of shrinking towards the middle.
            view.setPivotY(view.getMeasuredHeight() - pivotOffset);
            if (childWidth > maxWidth) {
                maxWidth = childWidth;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, touches are taken and consumed here, so neither the tabs nor the scroll
        // view react.
        if (!enabled)
            return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled)
            return true;
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
        onSelectedClick(view);
    }

    private void onSelectedClick(final View view) {
        if (view == null) {
            return;
        }

        // selectedDate is set before the tabs are updated, because updateDateViewItem compares
        // each tab's tag with it.
        selectedDate = (LocalDate) view.getTag();

        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layout.getChildAt(i);
            if (!child.equals(view)) {
                updateDateViewItem(child, false);
            }
        }

        updateDateViewItem(view, false);

        // Posted so the positions are read after any pending layout, for example just after
        // setDates has added the tabs.
        view.post(new Runnable() {
            @Override
            public void run() {
                float viewX = view.getX();
                int viewWidth = view.getWidth();

                int scrollViewWidth = scrollView.getWidth();
                int scrollViewLeftPadding = scrollView.getPaddingLeft();
                int scrollViewCenter = scrollViewWidth / 2 - scrollViewLeftPadding;

                viewWidth /= 2;

                int scrollX = scrollView.getScrollX();
                // Scroll position that places the tab's centre at the viewport centre: with width
                // 400, left padding 150 and a 100px tab at x=300, the centre term is 200 - 150 =
                // 50 and selectedX = 300 - 50 + 50 = 300.
                int selectedX = (int) viewX - scrollViewCenter + viewWidth;

                // When already centred no scroll happens and so no scroll-end callback would come,
                // so the listener is told right away.
                if (scrollX == selectedX) {
                    notifyDateSelected(selectedDate);
                } else {
                    // Marks the scroll as programmatic, so its onScrollEnd reports autoScroll true
                    // and is taken as the end of a selection rather than a drag.
                    scrollView.setAutoScroll(true);
                    scrollView.smoothScrollTo(selectedX, 0);
                }
            }
        });
    }

    @Override
    public void onScrollEnd(EnhancedHorizontalScrollView horizontalScrollView, boolean autoScroll) {
        // After a user drag, the tab under the centre is selected, which starts a smooth scroll,
        // and that scroll's end then notifies the listener.
        if (autoScroll) {
            notifyDateSelected(selectedDate);
        } else {
            View view = getClosestView();
            if (view == null) {
                return;
            }
            onSelectedClick(view);
        }
    }

    private View getClosestView() {
        int scrollViewWidth = scrollView.getWidth();
        int scrollViewLeftPadding = scrollView.getPaddingLeft();
        // Moves from scroll coordinates to tab coordinates: with scrollX 300, padding 150 and
        // width 400, the centre point is 150 + 200 = 350, which falls in a tab spanning 300 to
        // 400.
        int scrollX = scrollView.getScrollX() - scrollViewLeftPadding;
        int selectedX = scrollX + scrollViewWidth / 2;

        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layout.getChildAt(i);
            float viewX = child.getX();
            int viewWidth = child.getWidth();

            if (viewX <= selectedX && selectedX <= viewX + viewWidth) {
                return child;
            }
        }

        // Null when the centre lands in no tab, for example when there are no tabs; the caller
        // then does nothing.
        return null;
    }

    public void setDates(List<LocalDate> dates, LocalDate selectedDate) {
        this.dates = dates;
        this.selectedDate = selectedDate;
        initUI();

        // The lookup matches tabs by their LocalDate tag; with no matching tab, the row is not
        // scrolled.
        View view = layout.findViewWithTag(selectedDate);
        if (view != null) {
            final View finalView = view;
            finalView.post(new Runnable() {
                @Override
                public void run() {
                    float viewX = finalView.getX();
                    int viewWidth = finalView.getWidth();

                    int scrollViewWidth = scrollView.getWidth();
                    int scrollViewLeftPadding = scrollView.getPaddingLeft();
                    int scrollViewCenter = scrollViewWidth / 2 - scrollViewLeftPadding;

                    viewWidth /= 2;

                    int selectedX = (int) viewX - scrollViewCenter + viewWidth;
                    // The jump here is instant and not marked as an automatic scroll, so the
                    // listener is not told directly of this initial date.
                    scrollView.scrollTo(selectedX, 0);
                }
            });
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<LocalDate> getDates() {
        return dates;
    }

    public LocalDate getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(LocalDate selectedDate) {
        this.selectedDate = selectedDate;
        // A date with no tab gives null, which onSelectedClick ignores, leaving only the stored
        // date changed.
        onSelectedClick(layout.findViewWithTag(selectedDate));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void initUI() {
        layout.removeAllViews();

        int size = dates.size();
        for (int i = 0; i < size; i++) {
            View view = createDateViewItem(dates.get(i));
            layout.addView(view);
        }
    }

    private View createDateViewItem(LocalDate date) {
        // Inflated against the row for its layout params, but not attached here; initUI adds it.
        View view = inflater.inflate(R.layout.dates_tab_layout_item, layout, false);
        TextView textView = (TextView) view.findViewById(R.id.date_text_view);
        textView.setText(DateUtils.format(date));
        view.setOnClickListener(this);
        view.setTag(date);
        updateDateViewItem(view, false);
        return view;
    }

    private void updateDateViewItem(View view, boolean animated) {
        TextView textView = (TextView) view.findViewById(R.id.date_text_view);
        LocalDate date = (LocalDate) view.getTag();
        // The selected tab is activated for styling and disabled so tapping it again does not
        // reselect it.
        boolean selected = date.equals(selectedDate);
        view.setActivated(selected);

        view.setEnabled(!selected);
        float scale = selected ? 1f : 0.66f;
        textView.setScaleX(scale);
        textView.setScaleY(scale);
    }

    private void notifyDateSelected(LocalDate date) {
        if (listener != null) {
            listener.onDateSelected(this, date);
        }
    }

    public interface Listener {
        public void onDateSelected(DatesTabLayout datesTabLayout, LocalDate date);
    }
}
