/*
 * A LinearLayout holding two text lines, filled from the firstLine and secondLine attributes or
 * from the setters. Every change goes through updateUI, which sets both texts and hides any line
 * whose value is null, so a button given one line shows only that line.
 */
package com.tornevik.foodtruckapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;

public class TwoLineButton extends LinearLayout {

    private final TextView firstLineTextView;
    private final TextView secondLineTextView;
    private boolean enabled;
    private String firstLine;
    private String secondLine;

    public TwoLineButton(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.two_line_button, this, true);
        firstLineTextView = findViewById(R.id.firstline_text_view);
        secondLineTextView = findViewById(R.id.secondline_text_view);
        // Both lines are still null here, so both text views start hidden.
        updateUI();
    }

    public TwoLineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.two_line_button, this, true);
        firstLineTextView = findViewById(R.id.firstline_text_view);
        secondLineTextView = findViewById(R.id.secondline_text_view);
        // This first pass hides both lines. Reading the attributes below triggers a second pass
        // that shows whichever lines are set.
        updateUI();

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TwoLineButton, 0, 0);
        try {
            firstLine = typedArray.getString(R.styleable.TwoLineButton_firstLine);
            secondLine = typedArray.getString(R.styleable.TwoLineButton_secondLine);
            updateUI();
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Like the one-argument constructor, this ignores attributes, so lines appear only after a
     * setter is called.
     */
    public TwoLineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.two_line_button, this, true);
        firstLineTextView = findViewById(R.id.firstline_text_view);
        secondLineTextView = findViewById(R.id.secondline_text_view);
        updateUI();
    }

    private void updateUI(){
        firstLineTextView.setText(firstLine);
        // Only null hides a line; any non-null string keeps it shown.
        firstLineTextView.setVisibility(firstLine != null ? VISIBLE : GONE);
        secondLineTextView.setText(secondLine);
        secondLineTextView.setVisibility(secondLine != null ? VISIBLE : GONE);
    }

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
        updateUI();
    }

    public void setSecondLine(String secondLine) {
        this.secondLine = secondLine;
        updateUI();
    }
}
