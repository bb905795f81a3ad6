/*
 * Shows an icon with up to two lines of text inside an inflated contact_info layout. The
 * two-argument constructor reads the icon and both strings from XML attributes and pushes them to
 * the views. Each setter stores one value and calls updateUI, which redraws all three views from
 * the fields. The one- and three-argument constructors only inflate and look up views, so those
 * instances keep the layout's own content until a setter runs.
 */
package com.tornevik.foodtruckapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;

public class ContactInfo extends FrameLayout {

    private final ImageView iconImageView;
    private final TextView primaryTextView;
    private final TextView secondaryTextView;

    private Drawable icon;
    private String primary;
    private String secondary;

    public ContactInfo(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true adds the layout's views as children of this view, which
        // the findViewById calls below depend on.
        inflater.inflate(R.layout.contact_info, this, true);

        iconImageView = (ImageView) findViewById(R.id.icon_image_view);
        primaryTextView = (TextView) findViewById(R.id.primary_text_view);
        secondaryTextView = (TextView) findViewById(R.id.secondary_text_view);
    }

    public ContactInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.contact_info, this, true);

        iconImageView = (ImageView) findViewById(R.id.icon_image_view);
        primaryTextView = (TextView) findViewById(R.id.primary_text_view);
        secondaryTextView = (TextView) findViewById(R.id.secondary_text_view);

        // Reads the custom attributes given in XML; recycle in the finally block releases the
        // TypedArray even if a read or updateUI throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ContactInfo,
                0, 0
        );
        try {
            icon = a.getDrawable(R.styleable.ContactInfo_contactInfoIcon);
            primary = a.getString(R.styleable.ContactInfo_contactInfoPrimary);
            secondary = a.getString(R.styleable.ContactInfo_contactInfoSecondary);

            updateUI();
        } finally {
            a.recycle();
        }
    }

    public ContactInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.contact_info, this, true);

        iconImageView = (ImageView) findViewById(R.id.icon_image_view);
        primaryTextView = (TextView) findViewById(R.id.primary_text_view);
        secondaryTextView = (TextView) findViewById(R.id.secondary_text_view);
    }

    public void setContactInfoIcon(Drawable icon) {
        this.icon = icon;
        updateUI();
    }

    public void setContactInfoPrimary(String primary) {
        this.primary = primary;
        updateUI();
    }

    public void setContactInfoSecondary(String secondary) {
        this.secondary = secondary;
        updateUI();
    }

    /**
     * Redraws from all three fields at once, so each setter also reapplies the other two values.
     * Only null hides a text line; an empty string leaves the line visible with no text, and a
     * null icon clears the image.
     */
    private void updateUI() {
        iconImageView.setImageDrawable(icon);

        primaryTextView.setText(primary);
        primaryTextView.setVisibility(primary != null ? VISIBLE : GONE);

        secondaryTextView.setText(secondary);
        secondaryTextView.setVisibility(secondary != null ? VISIBLE : GONE);
    }

}
