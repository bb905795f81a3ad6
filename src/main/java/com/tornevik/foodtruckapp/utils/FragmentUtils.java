/*
 * Helpers over a support FragmentManager and a DialogFragment: finding the visible fragment,
 * capturing and reapplying which tagged fragments are hidden, and sizing a dialog's window.
 * getHiddenFragmentTags and hideFragmentsByTag pair up, since the tag list the first returns is
 * the input the second takes, so hidden state can be recorded and later hidden again in one
 * transaction.
 */
package com.tornevik.foodtruckapp.utils;

import android.content.res.Resources;
import android.support.annotation.DimenRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class FragmentUtils {

    private FragmentUtils() {
        throw new RuntimeException("This class is not instantiable.");
    }

    /**
     * The first added fragment that is shown on screen, or null.
     */
    public static Fragment getVisibileFragment(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = 0, size = fragments.size(); i < size; i++) {
            Fragment fragment = fragments.get(i);
            // getFragments can hold null entries, so each is checked before isVisible is asked.
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }

        return null;
    }

    public static ArrayList<String> getHiddenFragmentTags(FragmentManager manager) {
        ArrayList<String> tags = new ArrayList<>();
        List<Fragment> fragments = manager.getFragments();
        for (int i = 0, size = fragments.size(); i < size; i++) {
            Fragment fragment = fragments.get(i);
            // Untagged fragments are left out because hideFragmentsByTag can only find fragments
            // again by tag.
            if (fragment != null && fragment.isHidden() && fragment.getTag() != null) {
                tags.add(fragment.getTag());
            }
        }

        return tags;
    }

    public static void hideFragmentsByTag(FragmentManager manager, List<String> tags) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0, size = tags.size(); i < size; i++) {
            // A tag with no matching fragment is skipped, so a stale list still hides the
            // fragments that remain.
            Fragment fragment = manager.findFragmentByTag(tags.get(i));
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }

        // One commit covers every hide; an empty tag list commits an empty transaction.
        transaction.commit();
    }

    /**
     * Sizes the dialog's window from dimension resources; 0 means wrap content.
     */
    public static void setLayout(DialogFragment fragment, @DimenRes int width, @DimenRes int height) {
        Resources resources = fragment.getResources();
        int w = width != 0 ? resources.getDimensionPixelSize(width) : ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = height != 0 ? resources.getDimensionPixelSize(height) : ViewGroup.LayoutParams.WRAP_CONTENT;
        // getDialog() is null until the dialog has been created, so this must run after that
        // point. Example: width 0 and height set to a dimension resource give WRAP_CONTENT by that
        // dimension's pixel size.
        fragment.getDialog().getWindow().setLayout(w, h);
    }
}
