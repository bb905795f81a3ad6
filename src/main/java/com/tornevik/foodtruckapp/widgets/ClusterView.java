/*
 * Shows a count in a bubble inflated from the cluster_view layout. Each constructor inflates the
 * layout, finds the text view and calls updateUI, so a new view shows "0" until setNumber is
 * called. Every setNumber call writes the text again and picks its size.
 */
package com.tornevik.foodtruckapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;

public class ClusterView extends FrameLayout {
    
    private TextView numberTextView;
    private int number;

    public ClusterView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cluster_view, this, true);

        numberTextView = (TextView) findViewById(R.id.number_text_view);

        updateUI();
    }

    public ClusterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cluster_view, this, true);

        numberTextView = (TextView) findViewById(R.id.number_text_view);

        updateUI();
    }

    public ClusterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cluster_view, this, true);

        numberTextView = (TextView) findViewById(R.id.number_text_view);

        updateUI();
    }

    public void setNumber(int number) {
        this.number = number;

        updateUI();
    }

    private void updateUI() {
        numberTextView.setText(String.valueOf(number));
        // Three-digit counts get a smaller size so they fit: 99 shows at 14, 100 at 9
        // (scaled-pixel units by default).
        numberTextView.setTextSize(number > 99 ? 9 : 14);
    }
}
