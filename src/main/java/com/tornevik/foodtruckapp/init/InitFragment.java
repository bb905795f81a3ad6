/*
 * A dialog the user cannot dismiss, showing a title and text. The title and text arrive as
 * arguments, are copied in onCreate into an InitFragmentModel, and that model is bound to the
 * layout in onCreateView. The update method lets the caller change both values while the dialog is
 * shown, and the width is set from R.dimen.dialog_width on every resume.
 */
package com.tornevik.foodtruckapp.init;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.databinding.InitFragmentBinding;
import com.tornevik.foodtruckapp.utils.FragmentUtils;

public class InitFragment extends AppCompatDialogFragment {

    public static final String TAG = "InitFragment";
    private static final String KEY_TITLE = "TITLE";
    private static final String KEY_TEXT = "TEXT";

    public static InitFragment newInstance(String title, String text) {
        final InitFragment fragment = new InitFragment();

        final Bundle arguments = new Bundle(2);
        arguments.putString(KEY_TITLE, title);
        arguments.putString(KEY_TEXT, text);

        fragment.setArguments(arguments);

        return fragment;
    }

    private InitFragmentBinding binding;
    private InitFragmentModel model;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);

        final Bundle arguments = getArguments();
        final String title = arguments.getString(KEY_TITLE);
        final String text = arguments.getString(KEY_TEXT);



        model = new InitFragmentModel();
        model.setTitle(title);
        model.setText(text);

        // Always non-cancelable, so back presses and outside taps do not close it; only a dismiss
        // call from code removes it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = InitFragmentBinding.inflate(inflater, container, false);
        binding.setModel(model);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentUtils.setLayout(this, R.dimen.dialog_width, 0);
    }

    /**
     * The model is null until onCreate has run, so an earlier call does nothing and the new values
     * are lost. After onCreate, the values reach the screen through the model bound in
     * onCreateView.
     */
    public void update(String title, String text) {
        if(model != null) {
            model.setTitle(title);
            model.setText(text);
        }
    }
}
