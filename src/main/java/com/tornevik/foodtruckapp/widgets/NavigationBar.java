/*
 * Horizontal bar of five tappable item layouts (news, search, trucks, cart, settings) with a cart
 * count badge. A tap reports one of the ITEM_ constants to the Listener and then marks the tapped
 * layout as selected. The selection is stored as the layout's view id, not as an ITEM_ constant.
 * updateUI activates and disables the selected layout and removes its click listener, so tapping
 * the current item again does nothing. Only the selection survives save and restore, through
 * SavedState.
 */
package com.tornevik.foodtruckapp.widgets;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.utils.TintUtils;

import java.util.ArrayList;
import java.util.List;

public class NavigationBar extends LinearLayout implements View.OnClickListener {

	public static final String TAG = "NavigationBar";

    /**
     * Values passed to Listener.onItemClick; they are not the values held in selectedId, which are
     * view ids.
     */
    public static final int ITEM_NEWS = 1;
    public static final int ITEM_SEARCH = 2;
    public static final int ITEM_TRUCKS = 3;
    public static final int ITEM_CART = 4;
    public static final int ITEM_SETTINGS = 5;

	public interface Listener {
        void onItemClick(NavigationBar navigationBar, int id);
	}

    /**
     * Holds the view id of the selected layout. At 0 it matches no resource id, so no item is
     * selected until one is tapped or set.
     */
    private int selectedId;

    private Listener listener;

    /**
     * Kept in the same order as the ITEM_ constants; updateUI walks this list to set each layout's
     * state and click listener.
     */
    private List<ViewGroup> layouts = new ArrayList<>(5);

    private long numberOfArticles;

    private TextView cartAmountTextView;

	public NavigationBar(final Context context) {
		super(context);
		setOrientation(HORIZONTAL);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.navigation_bar, this, true);

        ViewGroup newsLayout = (ViewGroup)findViewById(R.id.news_layout);
        ImageView newsImageView = (ImageView)newsLayout.findViewById(R.id.news_image_view);
        ViewGroup searchLayout = (ViewGroup)findViewById(R.id.search_layout);
        ImageView searchImageView = (ImageView)searchLayout.findViewById(R.id.search_image_view);
        ViewGroup trucksLayout = (ViewGroup)findViewById(R.id.trucks_layout);
        ImageView trucksImageView= (ImageView)trucksLayout.findViewById(R.id.trucks_image_view);
        ViewGroup cartLayout = (ViewGroup)findViewById(R.id.cart_layout);
        ImageView cartImageView= (ImageView)cartLayout.findViewById(R.id.cart_image_view);
        cartAmountTextView = (TextView) cartLayout.findViewById(R.id.cart_amount_text_view);
        ViewGroup settingsLayout = (ViewGroup)findViewById(R.id.settings_layout);
        ImageView settingsImageView = (ImageView)settingsLayout.findViewById(R.id.settings_image_view);


        TintUtils.setColorTintList(newsImageView, R.color.navbar_item_color);
        TintUtils.setColorTintList(searchImageView, R.color.navbar_item_color);
        TintUtils.setColorTintList(trucksImageView, R.color.navbar_item_color);
        TintUtils.setColorTintList(cartImageView, R.color.navbar_item_color);
        TintUtils.setColorTintList(settingsImageView, R.color.navbar_item_color);

		layouts.add(newsLayout);
        layouts.add(searchLayout);
        layouts.add(trucksLayout);
        layouts.add(cartLayout);
        layouts.add(settingsLayout);

        setBackgroundResource(R.drawable.bg_navbar);

        // This call is what first attaches the bar as click listener on every layout; without it
        // no item would respond to taps.
        updateUI();
	}

    public NavigationBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.navigation_bar, this, true);

        ViewGroup newsLayout = (ViewGroup)findViewById(R.id.news_layout);
        ImageView newsImageView = (ImageView)newsLayout.findViewById(R.id.news_image_view);
        ViewGroup searchLayout = (ViewGroup)findViewById(R.id.search_layout);
        ImageView searchImageView = (ImageView)searchLayout.findViewById(R.id.search_image_view);
        ViewGroup trucksLayout = (ViewGroup)findViewById(R.id.trucks_layout);
        ImageView trucksImageView= (ImageView)trucksLayout.findViewById(R.id.trucks_image_view);
        ViewGroup cartLayout = (ViewGroup)findViewById(R.id.cart_layout);
        ImageView cartImageView= (ImageView)cartLayout.findViewById(R.id.cart_image_view);
        cartAmountTextView = (TextView) cartLayout.findViewById(R.id.cart_amount_text_view);
        ViewGroup settingsLayout = (ViewGroup)findViewById(R.id.settings_layout);
        ImageView settingsImageView = (ImageView)settingsLayout.findViewById(R.id.settings_image_view);


        TintUtils.setColorTintList(newsImageView, R.color.navbar_item_color);
        TintUtils.setColorTintList(searchImageView, R.color.navbar_item_color);
        TintUtils.setColorTintList(trucksImageView, R.color.navbar_item_color);
        TintUtils.setColorTintList(cartImageView, R.color.navbar_item_color);
        TintUtils.setColorTintList(settingsImageView, R.color.navbar_item_color);

        layouts.add(newsLayout);
        layouts.add(searchLayout);
        layouts.add(trucksLayout);
        layouts.add(cartLayout);
        layouts.add(settingsLayout);

        setBackgroundResource(R.drawable.bg_navbar);

        updateUI();

    }

	public NavigationBar(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(HORIZONTAL);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.navigation_bar, this, true);

        ViewGroup newsLayout = (ViewGroup)findViewById(R.id.news_layout);
        ImageView newsImageView = (ImageView)newsLayout.findViewById(R.id.news_image_view);
        ViewGroup searchLayout = (ViewGroup)findViewById(R.id.search_layout);
        ImageView searchImageView = (ImageView)searchLayout.findViewById(R.id.search_image_view);
        ViewGroup trucksLayout = (ViewGroup)findViewById(R.id.trucks_layout);
        ImageView trucksImageView= (ImageView)trucksLayout.findViewById(R.id.trucks_image_view);
        ViewGroup cartLayout = (ViewGroup)findViewById(R.id.cart_layout);
        ImageView cartImageView= (ImageView)cartLayout.findViewById(R.id.cart_image_view);
        cartAmountTextView = (TextView) cartLayout.findViewById(R.id.cart_amount_text_view);
        ViewGroup settingsLayout = (ViewGroup)findViewById(R.id.settings_layout);
        ImageView settingsImageView = (ImageView)settingsLayout.findViewById(R.id.settings_image_view);

        TintUtils.setColorTintList(newsImageView, R.color.navbar_item_color);
        TintUtils.setColorTintList(searchImageView, R.color.navbar_item_color);
        TintUtils.setColorTintList(trucksImageView, R.color.navbar_item_color);
        TintUtils.setColorTintList(cartImageView, R.color.navbar_item_color);
        TintUtils.setColorTintList(settingsImageView, R.color.navbar_item_color);

        layouts.add(newsLayout);
        layouts.add(searchLayout);
        layouts.add(trucksLayout);
        layouts.add(cartLayout);
        layouts.add(settingsLayout);

        setBackgroundResource(R.drawable.bg_navbar);

        updateUI();
	}

    /**
     * Only selectedId is saved; the cart count and listener must be set again by the owner after
     * recreation.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState myState = new SavedState(superState);
        myState.selectedId = selectedId;
        return myState;
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        // A state this class did not write is passed through to the superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        // The superclass state is restored from the wrapped parcelable before this class reads its
        // own field.
        super.onRestoreInstanceState(ss.getSuperState());

        selectedId = ss.selectedId;
        updateUI();

    }

	@Override
	public void onClick(final View view) {
		int id = view.getId();
		// Maps the tapped layout's id to its ITEM_ constant for the listener.
		switch (id) {
		case R.id.news_layout: notifyItemClick(ITEM_NEWS);
			break;
		case R.id.search_layout: notifyItemClick(ITEM_SEARCH);
			break;
		case R.id.trucks_layout: notifyItemClick(ITEM_TRUCKS);
			break;
		case R.id.cart_layout: notifyItemClick(ITEM_CART);
    		break;
		case R.id.settings_layout: notifyItemClick(ITEM_SETTINGS);
			break;
		}
        // The listener is called before the selection changes, so getSelectedId still returns the
        // previous id during onItemClick.
        selectedId = id;
        updateUI();
	}

    public void setListener(final Listener listener) {
		this.listener = listener;
	}

    public int getSelectedId() {
        return selectedId;
    }

    /**
     * Expects a layout view id such as R.id.cart_layout, not ITEM_CART; any other value leaves
     * every item unselected and clickable.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        updateUI();
    }

    public void setNumberOfArticles(long numberOfArticles) {
        this.numberOfArticles = numberOfArticles;
        updateUI();
    }

    private void notifyItemClick(int item) {
		if (listener != null) {
			listener.onItemClick(this, item);
		}
	}

    /**
     * For each layout, selection means activated, disabled and without a click listener; every
     * other layout is deactivated, enabled and listens for clicks.
     */
    private void updateUI() {
        int count = layouts.size();
        for (int i = 0; i < count; i++) {
            ViewGroup layout = layouts.get(i);
            boolean selected = layout.getId() == selectedId;
            layout.setActivated(selected);
            layout.setEnabled(!selected);
            layout.setOnClickListener(selected ? null : this);
        }
        // The badge shows the count only when it is above zero: 3 shows "3", and 0 hides the badge
        // with GONE so it takes no space.
        cartAmountTextView.setText(String.valueOf(numberOfArticles));
        cartAmountTextView.setVisibility(numberOfArticles > 0L ? View.VISIBLE : View.GONE);
    }

    /**
     * Saved state wrapping the superclass state plus selectedId; the parcel holds the superclass
     * fields first, then the int.
     */
    public static class SavedState extends BaseSavedState {

        private int selectedId;

        public SavedState(final Parcelable superState) {
            super(superState);
        }

        public SavedState(final Parcel in) {
            super(in);
            // Read after super(in) has consumed the superclass fields, matching the write order in
            // writeToParcel.
            this.selectedId = in.readInt();
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.selectedId);
        }

        /**
         * Lets Android rebuild SavedState objects from a parcel when the view state is restored.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(final Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }

        };

    }

}
