package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quatevio.cartasdocaos.R;

/**
 * Keeps the root view, both buttons and the first text view. The image view, linear layout and
 * second text view are not stored.
 */
public final class DialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView titleText;

  public DialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonPrimary,
      @NonNull Button buttonSecondary, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.primaryButton = buttonPrimary;
    this.secondaryButton = buttonSecondary;
    this.titleText = textView1;
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    return new DialogBinding((ConstraintLayout) rootView, find(rootView, R.id.btnAccept),
        find(rootView, R.id.btnStore), find(rootView, R.id.imgLogo),
        find(rootView, R.id.lltButtons), find(rootView, R.id.txtTitle),
        find(rootView, R.id.txtWarning));
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
