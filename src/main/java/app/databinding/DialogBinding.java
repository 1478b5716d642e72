package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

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
}
