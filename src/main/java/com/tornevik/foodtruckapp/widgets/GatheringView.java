/*
 * Marker-style view that shows a count in a text view, hidden unless setNumberVisible(true) is
 * called. Each constructor inflates the layout, finds the text view and calls updateUI so that the
 * initial state applies: number 0, hidden. Each setter stores its value and re-renders.
 */
package com.tornevik.foodtruckapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;

public class GatheringView extends FrameLayout {

    private TextView numberTextView;

    private boolean isNumberVisible;

    private int number;

    public GatheringView(final Context context) {
       super(context);
       LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       inflater.inflate(R.layout.gathering_view, this, true);

       // updateUI reads this field, so it must be found before the updateUI call below.
       numberTextView = (TextView) findViewById(R.id.number_text_view);

       updateUI();
    }

    public GatheringView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gathering_view, this, true);

        numberTextView = (TextView) findViewById(R.id.number_text_view);

        updateUI();
    }

    public GatheringView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gathering_view, this, true);

        numberTextView = (TextView) findViewById(R.id.number_text_view);

        updateUI();
    }

    public void setNumber(int number) {
        this.number = number;

        updateUI();
    }

    public void setNumberVisible(boolean visible) {
        this.isNumberVisible = visible;

        updateUI();
    }

    /**
     * The text is set even while hidden, so turning visibility on later shows the current number;
     * GONE means the hidden label takes no layout space.
     */
    private void updateUI() {

        numberTextView.setText(String.valueOf(number));
        numberTextView.setVisibility(isNumberVisible ? View.VISIBLE : View.GONE);

    }
}
