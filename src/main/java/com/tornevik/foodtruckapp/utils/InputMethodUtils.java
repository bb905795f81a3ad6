/*
 * Hides the soft keyboard that is attached to the window holding a fragment's view.
 */
package com.tornevik.foodtruckapp.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class InputMethodUtils {

    private InputMethodUtils() {
        throw new RuntimeException("This class is not instantiable.");
    }

    public static void hideKeyboard(Fragment fragment) {
        // The fragment must have a view here, as getView is null before onCreateView and after
        // onDestroyView.
        View view = fragment.getView();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
