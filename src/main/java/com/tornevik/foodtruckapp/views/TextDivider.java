/*
 * A FrameLayout that inflates a single text view and shows a label from the dividerText attribute
 * or from setText. Before Lollipop the label is uppercased and padded with spaces between letters.
 */
package com.tornevik.foodtruckapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;

public class TextDivider extends FrameLayout {

    /**
     * Inserted after every character except the last.
     */
    private static final String LETTER_SPACING = "  ";
    private final TextView textView;
    private String text;

    public TextDivider(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.text_divider, this, true);
        textView = findViewById(R.id.title_text_view);
    }

    /**
     * Only this constructor reads dividerText; the other two leave the text unset until setText is
     * called.
     */
    public TextDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.text_divider, this, true);
        textView = findViewById(R.id.title_text_view);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextDivider, 0, 0);
        try {
            text = typedArray.getString(R.styleable.TextDivider_dividerText);
            updateUI();
        } finally {
            typedArray.recycle();
        }
    }

    public TextDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.text_divider, this, true);
        textView = findViewById(R.id.title_text_view);
    }

    public void setText(String text){
        this.text = text;
        updateUI();
    }

    private void updateUI() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && text != null){
            //Simulate letter spacing on versions before Lollipop
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < text.length(); i++){
                // The last character gets no trailing spacing, so "abc" becomes "A  B  C".
                if(i == text.length()-1){
                    sb.append(Character.toUpperCase(text.charAt(text.length()-1)));
                } else {
                    sb.append(Character.toUpperCase(text.charAt(i)) + LETTER_SPACING);
                }
            }
            text = sb.toString();
        }
        textView.setText(text);
    }
}
