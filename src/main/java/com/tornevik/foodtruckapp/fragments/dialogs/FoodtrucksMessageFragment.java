/*
 * A dialog that shows a title, a message, extra text, a positive-button label and a drawable, and
 * reports which way it was closed. newInstance packs the values into the fragment's arguments. The
 * Builder collects them first, turning string resource ids into text. onCreate reads the arguments
 * back into a MessageFragmentModel, and onCreateView binds that model to the layout. A close
 * click, a positive click and a cancel each report to a Listener, which is looked up on the parent
 * fragment and then on the hosting activity, together with the caller's code.
 */
package com.tornevik.foodtruckapp.fragments.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.databinding.MessageFragmentBinding;
import com.tornevik.foodtruckapp.utils.FragmentUtils;
import com.tornevik.foodtruckapp.viewmodels.MessageFragmentModel;

public class FoodtrucksMessageFragment extends AppCompatDialogFragment implements View.OnClickListener {

    public static final String TAG = "MessageFragment";

    /**
     * Values passed as the result argument of Listener.onDialogResult: RESULT_POSITIVE for the
     * positive button, RESULT_CANCEL for the close button or a cancel.
     */
    public static final int RESULT_POSITIVE = 0;
    public static final int RESULT_CANCEL = 3;

    private static final String KEY_CODE = "CODE";
    private static final String KEY_TITLE = "TITLE";
    private static final String KEY_MESSAGE = "MESSAGE";
    private static final String KEY_ADDITIONAL = "ADDITIONAL";
    private static final String KEY_POSITIVE = "POSITIVE";
    private static final String KEY_DRAWABLE_ID = "DRAWABLE_ID";
    private static final String KEY_STICKY = "STICKY";

    /**
     * The values go into the arguments Bundle rather than fields so that they survive the
     * framework recreating the fragment; the Bundle is sized for the seven keys written below.
     */
    public static FoodtrucksMessageFragment newInstance(String title, String message, String additional, String positive, boolean sticky, @DrawableRes int drawableId, int code) {
        final FoodtrucksMessageFragment fragment = new FoodtrucksMessageFragment();
        final Bundle arguments = new Bundle(7);
        arguments.putString(KEY_TITLE, title);
        arguments.putString(KEY_MESSAGE, message);
        arguments.putString(KEY_ADDITIONAL, additional);
        arguments.putString(KEY_POSITIVE, positive);
        arguments.putBoolean(KEY_STICKY, sticky);
        arguments.putInt(KEY_DRAWABLE_ID, drawableId);
        arguments.putInt(KEY_CODE, code);
        fragment.setArguments(arguments);
        return fragment;
    }

    private MainApplication application;
    private MessageFragmentModel model;
    private MessageFragmentBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application is kept here because onCreate needs it to build the model, and onAttach
        // runs before onCreate in the fragment lifecycle.
        application = (MainApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme_Message);

        final Bundle arguments = getArguments();

        model = new MessageFragmentModel(application);
        model.setTitle(arguments.getString(KEY_TITLE));
        model.setMessage(arguments.getString(KEY_MESSAGE));
        model.setAdditional(arguments.getString(KEY_ADDITIONAL));
        model.setPositive(arguments.getString(KEY_POSITIVE));
        model.setDrawableId(arguments.getInt(KEY_DRAWABLE_ID));
        model.setCode(arguments.getInt(KEY_CODE));

        // sticky is inverted. With sticky true the dialog is not cancelable, so back presses and
        // outside taps do not close it and onCancel is not reached; only the two buttons close it.
        // With sticky false the dialog can also be cancelled.
        setCancelable(!arguments.getBoolean(KEY_STICKY));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MessageFragmentBinding.inflate(inflater, container, false);
        binding.setModel(model);
        // Both buttons share this fragment as their click listener, and onClick tells them apart
        // by view id.
        binding.closeButton.setOnClickListener(this);
        binding.positiveButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the width from R.dimen.dialog_width is applied again each time
        // the dialog comes back to the foreground.
        FragmentUtils.setLayout(this, R.dimen.dialog_width, 0);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        final Fragment parentFragment = getParentFragment();
        final FragmentActivity activity = getActivity();
        // The parent fragment takes precedence over the activity. If neither implements Listener,
        // the cancel is not reported to anyone.
        if(parentFragment instanceof Listener) {
            ((Listener)parentFragment).onDialogResult(this, model.getCode(), RESULT_CANCEL);
        } else if(activity instanceof Listener) {
            ((Listener)activity).onDialogResult(this, model.getCode(), RESULT_CANCEL);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the two buttons fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.close_button:
                onCloseClick();
                break;
            case R.id.positive_button:
                onPositiveClick();
                break;
        }
    }

    private void onCloseClick() {
        // DialogFragment.dismiss does not call onCancel, so the close button reports RESULT_CANCEL
        // only once, through the lookup below. The model is still set after dismiss, so its code
        // is still available to pass on.
        dismiss();

        final Fragment parentFragment = getParentFragment();
        final FragmentActivity activity = getActivity();
        if(parentFragment instanceof Listener) {
            ((Listener)parentFragment).onDialogResult(this, model.getCode(), RESULT_CANCEL);
        } else if(activity instanceof Listener) {
            ((Listener)activity).onDialogResult(this, model.getCode(), RESULT_CANCEL);
        }

    }
    /**
     * Same lookup as onCloseClick but reports RESULT_POSITIVE. The listener receives the code
     * given to the Builder, which lets one listener handle several of these dialogs.
     */
    private void onPositiveClick() {
        dismiss();

        final Fragment parentFragment = getParentFragment();
        final FragmentActivity activity = getActivity();
        if(parentFragment instanceof Listener) {
            ((Listener)parentFragment).onDialogResult(this, model.getCode(), RESULT_POSITIVE);
        } else if(activity instanceof Listener) {
            ((Listener)activity).onDialogResult(this, model.getCode(), RESULT_POSITIVE);
        }
    }


    /**
     * Implemented by the parent fragment or the activity that hosts the dialog. source is the
     * dialog instance that closed, and code is the value given at creation.
     */
    public interface Listener {
        void onDialogResult(FoodtrucksMessageFragment source, int code, int result);
    }

    /**
     * Fields left unset stay null, false or 0 when build is called. The int overloads resolve the
     * resource at once through Resources, so if both overloads of one setter are called, the later
     * call wins.
     */
    public static class Builder {

        /**
         * Only the Resources are kept from the Context, because that is all the int overloads
         * need.
         */
        private final Resources resources;

        private String title;
        private String message;
        private String additional;
        private String positive;

        private boolean sticky;
        private int drawableId;
        private int code;

        public Builder(Context context) {
            resources = context.getResources();
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder title(@StringRes int titleResId) {
            this.title = resources.getString(titleResId);
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder message(@StringRes int messageResId) {
            this.message = resources.getString(messageResId);
            return this;
        }

        public Builder additional(String additional) {
            this.additional = additional;
            return this;
        }

        public Builder additional(@StringRes int additionalResId) {
            this.additional = resources.getString(additionalResId);
            return this;
        }

        public Builder positive(String positive) {
            this.positive = positive;
            return this;
        }

        public Builder positive(@StringRes int positiveResId) {
            this.positive = resources.getString(positiveResId);
            return this;
        }

        public Builder sticky(boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        public Builder drawableId(@DrawableRes int drawableId) {
            this.drawableId = drawableId;
            return this;
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public FoodtrucksMessageFragment build() {
            return FoodtrucksMessageFragment.newInstance(title, message, additional, positive, sticky, drawableId, code);
        }


    }
}
