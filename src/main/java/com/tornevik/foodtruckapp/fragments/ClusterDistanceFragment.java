/*
 * A dialog that lets the user type a cluster distance, saves a positive value in Preferences and
 * tells its parent fragment or host activity. newInstance passes the starting distance in the
 * arguments. onCreate puts that distance into the view model, preferring any value saved across
 * recreation, and the binding shows it. Pressing the positive button parses the text field, stores
 * and reports only values above zero, then closes the dialog in every case.
 */
package com.tornevik.foodtruckapp.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.databinding.ClusterDistanceFragmentBinding;
import com.tornevik.foodtruckapp.viewmodels.ClusterDistanceFragmentModel;

/**
 * Cluster distance editor
 */

public class ClusterDistanceFragment extends AppCompatDialogFragment implements View.OnClickListener {
    public static final String TAG = "ClusterDistanceFragment";

    /**
     * Implemented by the parent fragment or the host activity; notifyDistanceChanged checks the
     * parent fragment first.
     */
    public interface Listener {
        void onDistanceChanged(ClusterDistanceFragment fragment, int distance);
    }

    private static final String KEY_DISTANCE = "DISTANCE";

    public static ClusterDistanceFragment newInstance(int distance) {
        ClusterDistanceFragment fragment = new ClusterDistanceFragment();
        Bundle args = new Bundle(1);

        args.putInt(KEY_DISTANCE, distance);
        fragment.setArguments(args);

        return fragment;
    }

    private MainApplication application;
    private Preferences preferences;

    private ClusterDistanceFragmentBinding binding;
    private ClusterDistanceFragmentModel model;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        application = (MainApplication) context.getApplicationContext();
        preferences = application.getPreferences();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {
            // setStyle has to run before the dialog is created, which is why it is called in
            // onCreate rather than later.
            setStyle(STYLE_NORMAL, R.style.AppStandardDialogTheme);
        }

        Bundle args = getArguments();
        model = new ClusterDistanceFragmentModel();
        model.setDistance(args.getInt(KEY_DISTANCE));

        // A saved value overrides the argument, so a distance held in the model survives
        // recreation.
        if (savedInstanceState != null) {
            model.setDistance(savedInstanceState.getInt(KEY_DISTANCE));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(R.string.clusterdistance_title);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ClusterDistanceFragmentBinding.inflate(inflater, container, false);
        binding.setModel(model);

        binding.positiveButton.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the argument, so onCreate reads it back with the same name.
        outState.putInt(KEY_DISTANCE, model.getDistance());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.positive_button) {
            onPositiveClick();
        }
    }

    private void onPositiveClick() {
        int distance;
        {
            String distanceString = binding.distanceEditText.getText().toString();

            // An empty field becomes 0, which the check below treats as no change, so the dialog
            // just closes.
            if (distanceString.isEmpty()) {
                distanceString = "0";
            }

            distance = Integer.parseInt(distanceString);
        }

        // For example, "12" saves and reports 12, while "0" or "-5" saves nothing.
        if (distance > 0) {
            preferences.setClusterDistance(distance);
            notifyDistanceChanged(distance);
        }

        // Reached for rejected values too, so a non-positive entry simply closes the dialog.
        dismiss();
    }

    private void notifyDistanceChanged(int distance) {
        Fragment fragment = getParentFragment();
        FragmentActivity activity = getActivity();

        // The parent fragment takes priority over the activity; if neither implements Listener,
        // the value is still saved but nobody is notified.
        if (fragment instanceof Listener) {
            ((Listener) fragment).onDistanceChanged(this, distance);
        }
        else if (activity instanceof Listener) {
            ((Listener) activity).onDistanceChanged(this, distance);
        }
    }
}
