/*
 * Shows a custom error toast near the top of the screen, cancelling the previous toast from this
 * class before showing the next, so at most one is shown at a time.
 */
package com.tornevik.foodtruckapp.managers;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tornevik.foodtruckapp.R;

import java.lang.ref.WeakReference;

public final class Toaster {
  /**
   * Weak, so this class does not keep the last toast alive; if it has been collected there is
   * nothing to cancel.
   */
  private static WeakReference<Toast> currentErrorToastRef;
  private Toaster() {
    throw new RuntimeException("This class is not instantiable.");
  }

  public static void showErrorToast(Context context, String errorMessage) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View toastView = inflater.inflate(R.layout.error_toast, null, false);

    TextView textView = (TextView) toastView.findViewById(R.id.error_text_view);
    textView.setText(errorMessage);

    // Vertical offset from the top edge, truncated to whole pixels when passed to setGravity.
    float marginTop = context.getResources().getDimension(R.dimen.toast_margin_top);

    if (currentErrorToastRef != null) {
      Toast currentToast = currentErrorToastRef.get();
      if (currentToast != null) {
        currentToast.cancel();
      }
    }

    Toast errorToast = new Toast(context);
    errorToast.setDuration(Toast.LENGTH_LONG);
    errorToast.setGravity(Gravity.TOP, 0, (int) marginTop);
    errorToast.setView(toastView);
    errorToast.show();
    currentErrorToastRef = new WeakReference<>(errorToast);
  }
}
