/*
 * Shows a configurable alert dialog and reports the user's choice back to its owner. A Builder
 * collects the title, message, up to three button labels, a sticky flag and a caller-chosen code,
 * resolving string resources into plain strings. These values are stored as arguments, read in
 * onCreate, and used in onCreateDialog to add only the parts that are non-null. A button press or
 * a cancel calls onDialogResult on the parent fragment if it implements Listener, otherwise on the
 * activity, passing the code so that one listener can tell several dialogs apart.
 */
package com.tornevik.foodtruckapp.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

public class MessageFragment extends AppCompatDialogFragment implements DialogInterface.OnClickListener {

    public static final String TAG = MessageFragment.class.getSimpleName();

    private static final String KEY_TITLE = "TITLE";
    private static final String KEY_MESSAGE = "MESSAGE";
    private static final String KEY_POSITIVE = "POSITIVE";
    private static final String KEY_NEGATIVE = "NEGATIVE";
    private static final String KEY_NEUTRAL = "NEUTRAL";
    private static final String KEY_STICKY = "STICKY";
    private static final String KEY_CODE = "CODE";

    /**
     * Result values passed as the third argument of onDialogResult.
     */
    public static final int RESULT_POSITIVE = 0;
    public static final int RESULT_NEGATIVE = 1;
    public static final int RESULT_NEUTRAL = 2;
    public static final int RESULT_CANCEL = 3;

    /**
     * Private, so instances are made only through Builder.build.
     */
    private static MessageFragment newInstance(String title, String message, String postiveLabel, String negativeLabel, String neutralLabel, boolean sticky, int code) {

        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle(7);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_MESSAGE, message);
        bundle.putString(KEY_POSITIVE, postiveLabel);
        bundle.putString(KEY_NEGATIVE, negativeLabel);
        bundle.putString(KEY_NEUTRAL, neutralLabel);
        bundle.putBoolean(KEY_STICKY, sticky);
        bundle.putInt(KEY_CODE, code);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String title;
    private String message;
    private String positive;
    private String negative;
    private String neutral;
    private boolean sticky;
    private int code;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        title = arguments.getString(KEY_TITLE);
        message = arguments.getString(KEY_MESSAGE);
        positive = arguments.getString(KEY_POSITIVE);
        negative = arguments.getString(KEY_NEGATIVE);
        neutral = arguments.getString(KEY_NEUTRAL);
        sticky = arguments.getBoolean(KEY_STICKY);
        code = arguments.getInt(KEY_CODE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // A sticky dialog cannot be dismissed by back press or an outside touch, so onCancel is
        // not reached that way.
        setCancelable(!sticky);
        // Theme id 0 lets AlertDialog resolve the default alert dialog theme from the context.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), 0);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        // A null label leaves that button out, so a dialog can have zero to three buttons.
        if (positive != null) {
            builder.setPositiveButton(positive, this);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, this);
        }
        if(neutral != null) {
            builder.setNeutralButton(neutral, this);
        }
        return builder.create();
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // The parent fragment takes priority over the activity; if neither implements Listener,
        // the result is dropped.
        final Fragment fragment = getParentFragment();
        final FragmentActivity activity = getActivity();
        if (fragment instanceof Listener) {
            ((Listener) fragment).onDialogResult(this, code, RESULT_CANCEL);
        } else if (activity instanceof Listener) {
            ((Listener) activity).onDialogResult(this, code, RESULT_CANCEL);
        }
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Other which values are ignored, such as a list item index.
        switch (which) {
            case Dialog.BUTTON_POSITIVE:
                onPositiveClick();
                break;
            case Dialog.BUTTON_NEGATIVE:
                onNegativeClick();
                break;
            case Dialog.BUTTON_NEUTRAL:
                onNeutralClick();
                break;
        }
    }

    private void onPositiveClick() {
        final Fragment fragment = getParentFragment();
        final FragmentActivity activity = getActivity();
        if (fragment instanceof Listener) {
            ((Listener) fragment).onDialogResult(this, code, RESULT_POSITIVE);
        } else if (activity instanceof Listener) {
            ((Listener) activity).onDialogResult(this, code, RESULT_POSITIVE);
        }
    }

    private void onNegativeClick() {
        final Fragment fragment = getParentFragment();
        final FragmentActivity activity = getActivity();
        if (fragment instanceof Listener) {
            ((Listener) fragment).onDialogResult(this, code, RESULT_NEGATIVE);
        } else if (activity instanceof Listener) {
            ((Listener) activity).onDialogResult(this, code, RESULT_NEGATIVE);
        }
    }

    private void onNeutralClick() {
        final Fragment fragment = getParentFragment();
        final FragmentActivity activity = getActivity();
        if (fragment instanceof Listener) {
            ((Listener) fragment).onDialogResult(this, code, RESULT_NEUTRAL);
        } else if (activity instanceof Listener) {
            ((Listener) activity).onDialogResult(this, code, RESULT_NEUTRAL);
        }
    }

    /**
     * Collects dialog settings; any field never set stays null, false or 0.
     */
    public static class Builder {
        private final Resources resources;

        private String title;
        private String message;
        private String positive;
        private String negative;
        private String neutral;
        private boolean sticky;
        private int code;

        /**
         * Only the context's resources are kept, used to resolve the resource-id overloads.
         */
        public Builder(final Context context) {
            this.resources = context.getResources();
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Resolved right away, so the fragment only ever stores plain strings.
         */
        public Builder title(@StringRes int resId) {
            this.title = resources.getString(resId);
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder message(@StringRes int resId) {
            this.message = resources.getString(resId);
            return this;
        }

        public Builder positive(String positive) {
            this.positive = positive;
            return this;
        }

        public Builder positive(@StringRes int resId) {
            this.positive = resources.getString(resId);
            return this;
        }

        public Builder negative(String negative) {
            this.negative = negative;
            return this;
        }

        public Builder negative(@StringRes int resId) {
            this.negative = resources.getString(resId);
            return this;
        }

        public Builder neutral(String neutral) {
            this.neutral = neutral;
            return this;
        }

        public Builder neutral(@StringRes int resId) {
            this.neutral = resources.getString(resId);
            return this;
        }

        /**
         * True makes the dialog non-cancelable, as applied in onCreateDialog.
         */
        public Builder sticky(boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        /**
         * Echoed back unchanged to the listener to identify which dialog produced the result.
         */
        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public MessageFragment build() {
            return MessageFragment.newInstance(title, message, positive, negative, neutral, sticky, code);
        }
    }

    /**
     * Implemented by the parent fragment or the activity to receive results.
     */
    public interface Listener {

        void onDialogResult(final MessageFragment fragment, final int code, final int result);

    }

}
