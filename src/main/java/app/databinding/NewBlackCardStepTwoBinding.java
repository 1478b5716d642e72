/*
 * Binds step two of the new black card form by looking up thirteen required views, among them the
 * spnAnswerType spinner, and handing them positionally to the constructor. The constructor keeps
 * the two buttons, the spinner and five text views in named fields, so the meaning of each field
 * comes only from argument position.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.quatevio.cartasdocaos.R;

public final class NewBlackCardStepTwoBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds btnNext from bind.
   */
  @NonNull
  public final Button primaryButton;

  /**
   * Holds btnPrevious from bind.
   */
  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Spinner spinner;

  /**
   * Filled with txtAnswerType, the first text argument.
   */
  @NonNull
  public final TextView labelText;

  /**
   * Filled with txtBlackCard, the second text argument.
   */
  @NonNull
  public final TextView valueText;

  /**
   * Filled with txtNewBlackCard, the third text argument.
   */
  @NonNull
  public final TextView hintText;

  /**
   * Filled with txtPsNewCard, the fourth text argument.
   */
  @NonNull
  public final TextView infoText;

  /**
   * Filled with txtStep, the fifth text argument.
   */
  @NonNull
  public final TextView summaryText;

  /**
   * Swapping parameters of the same type still compiles but rebinds fields; exchanging textView1
   * and textView2 would put txtBlackCard in labelText.
   */
  public NewBlackCardStepTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPrimary, @NonNull Button buttonSecondary,
      @NonNull MaterialCardView materialCardView, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull Spinner spinner, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.primaryButton = buttonPrimary;
    this.secondaryButton = buttonSecondary;
    this.spinner = spinner;
    this.labelText = textView1;
    this.valueText = textView2;
    this.hintText = textView3;
    this.infoText = textView4;
    this.summaryText = textView5;
  }

  @NonNull
  public static NewBlackCardStepTwoBinding bind(@NonNull View rootView) {
    // Lookups run in alphabetical id order; the first missing one throws before the constructor
    // runs.
    Button btnNext = BlackCardBinding.required(rootView, R.id.btnNext);
    Button btnPrevious = BlackCardBinding.required(rootView, R.id.btnPrevious);
    MaterialCardView cdvNewBlackCard = BlackCardBinding.required(rootView, R.id.cdvNewBlackCard);
    ImageView imgLogoBlackCard = BlackCardBinding.required(rootView, R.id.imgLogoBlackCard);
    LinearLayout lltButtons = BlackCardBinding.required(rootView, R.id.lltButtons);
    Spinner spnAnswerType = BlackCardBinding.required(rootView, R.id.spnAnswerType);
    TextView txtAnswerType = BlackCardBinding.required(rootView, R.id.txtAnswerType);
    TextView txtBlackCard = BlackCardBinding.required(rootView, R.id.txtBlackCard);
    TextView txtNewBlackCard = BlackCardBinding.required(rootView, R.id.txtNewBlackCard);
    TextView txtPsNewCard = BlackCardBinding.required(rootView, R.id.txtPsNewCard);
    TextView txtStep = BlackCardBinding.required(rootView, R.id.txtStep);
    TextView txtTypeNone = BlackCardBinding.required(rootView, R.id.txtTypeNone);
    TextView txtTypePrefix = BlackCardBinding.required(rootView, R.id.txtTypePrefix);
    return new NewBlackCardStepTwoBinding((ConstraintLayout) rootView, btnNext, btnPrevious,
        cdvNewBlackCard, imgLogoBlackCard, lltButtons, spnAnswerType, txtAnswerType, txtBlackCard,
        txtNewBlackCard, txtPsNewCard, txtStep, txtTypeNone, txtTypePrefix);
  }
}
