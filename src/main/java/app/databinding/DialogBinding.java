/*
 * Binds a dialog layout with accept and store buttons, a logo, a button row and title and warning
 * texts, keeping the two buttons and the title.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quatevio.cartasdocaos.R;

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
    // Arguments are evaluated left to right, so the first missing id in this order is the one
    // reported; btnAccept becomes primaryButton, btnStore secondaryButton and txtTitle titleText.
    return new DialogBinding((ConstraintLayout) rootView, BlackCardBinding.required(rootView, R.id.btnAccept),
        BlackCardBinding.required(rootView, R.id.btnStore), BlackCardBinding.required(rootView, R.id.imgLogo),
        BlackCardBinding.required(rootView, R.id.lltButtons), BlackCardBinding.required(rootView, R.id.txtTitle),
        BlackCardBinding.required(rootView, R.id.txtWarning));
  }
}
