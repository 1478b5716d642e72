/*
 * Binds step two of the new white card form by looking up twenty-three required views, including
 * five answer rows lltAnswer1 to lltAnswer5 and four preposition spinners, and passing them
 * positionally to the constructor. The constructor keeps the two buttons, the four spinners and
 * five text views in numbered fields. The spinner fields are numbered from one while their ids
 * start at two, so the mapping noted on the fields matters when changing either side.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quatevio.cartasdocaos.R;

public final class WhiteCardStepTwoBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * btnNext from bind.
   */
  @NonNull
  public final Button firstButton;

  /**
   * btnPrevious from bind.
   */
  @NonNull
  public final Button secondButton;

  /**
   * spnPreposition2, not spnPreposition1: spinnerOne to spinnerFour hold spnPreposition2 to
   * spnPreposition5, each one number higher.
   */
  @NonNull
  public final Spinner spinnerOne;

  /**
   * spnPreposition3.
   */
  @NonNull
  public final Spinner spinnerTwo;

  /**
   * spnPreposition4.
   */
  @NonNull
  public final Spinner spinnerThree;

  /**
   * spnPreposition5.
   */
  @NonNull
  public final Spinner spinnerFour;

  /**
   * labelOne to labelFive hold txtAnswer1 to txtAnswer5 in order.
   */
  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  /**
   * Six LinearLayouts and eleven TextViews arrive; the label fields take textView1 to textView5,
   * while txtColumnAnswer, txtColumnPrefix, txtNewWhiteCard, txtPreposition1, txtPsNewCard and
   * txtStep come in as textView6 to textView11.
   */
  public WhiteCardStepTwoBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonFirst,
      @NonNull Button buttonSecond, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout linearLayout6, @NonNull Spinner spinner1, @NonNull Spinner spinner2,
      @NonNull Spinner spinner3, @NonNull Spinner spinner4, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10,
      @NonNull TextView textView11) {
    this.rootView = rootView;
    this.firstButton = buttonFirst;
    this.secondButton = buttonSecond;
    this.spinnerOne = spinner1;
    this.spinnerTwo = spinner2;
    this.spinnerThree = spinner3;
    this.spinnerFour = spinner4;
    this.labelOne = textView1;
    this.labelTwo = textView2;
    this.labelThree = textView3;
    this.labelFour = textView4;
    this.labelFive = textView5;
  }

  @NonNull
  public static WhiteCardStepTwoBinding bind(@NonNull View rootView) {
    // Lookups follow alphabetical id order, so the first missing id in that order is the one
    // reported.
    Button btnNext = BlackCardBinding.required(rootView, R.id.btnNext);
    Button btnPrevious = BlackCardBinding.required(rootView, R.id.btnPrevious);
    LinearLayout lltAnswer1 = BlackCardBinding.required(rootView, R.id.lltAnswer1);
    LinearLayout lltAnswer2 = BlackCardBinding.required(rootView, R.id.lltAnswer2);
    LinearLayout lltAnswer3 = BlackCardBinding.required(rootView, R.id.lltAnswer3);
    LinearLayout lltAnswer4 = BlackCardBinding.required(rootView, R.id.lltAnswer4);
    LinearLayout lltAnswer5 = BlackCardBinding.required(rootView, R.id.lltAnswer5);
    LinearLayout lltButtons = BlackCardBinding.required(rootView, R.id.lltButtons);
    Spinner spnPreposition2 = BlackCardBinding.required(rootView, R.id.spnPreposition2);
    Spinner spnPreposition3 = BlackCardBinding.required(rootView, R.id.spnPreposition3);
    Spinner spnPreposition4 = BlackCardBinding.required(rootView, R.id.spnPreposition4);
    Spinner spnPreposition5 = BlackCardBinding.required(rootView, R.id.spnPreposition5);
    TextView txtAnswer1 = BlackCardBinding.required(rootView, R.id.txtAnswer1);
    TextView txtAnswer2 = BlackCardBinding.required(rootView, R.id.txtAnswer2);
    TextView txtAnswer3 = BlackCardBinding.required(rootView, R.id.txtAnswer3);
    TextView txtAnswer4 = BlackCardBinding.required(rootView, R.id.txtAnswer4);
    TextView txtAnswer5 = BlackCardBinding.required(rootView, R.id.txtAnswer5);
    TextView txtColumnAnswer = BlackCardBinding.required(rootView, R.id.txtColumnAnswer);
    TextView txtColumnPrefix = BlackCardBinding.required(rootView, R.id.txtColumnPrefix);
    TextView txtNewWhiteCard = BlackCardBinding.required(rootView, R.id.txtNewWhiteCard);
    // The first preposition is a TextView rather than a spinner and reaches the constructor as
    // textView9.
    TextView txtPreposition1 = BlackCardBinding.required(rootView, R.id.txtPreposition1);
    TextView txtPsNewCard = BlackCardBinding.required(rootView, R.id.txtPsNewCard);
    TextView txtStep = BlackCardBinding.required(rootView, R.id.txtStep);
    return new WhiteCardStepTwoBinding((ConstraintLayout) rootView, btnNext, btnPrevious,
        lltAnswer1, lltAnswer2, lltAnswer3, lltAnswer4, lltAnswer5, lltButtons, spnPreposition2,
        spnPreposition3, spnPreposition4, spnPreposition5, txtAnswer1, txtAnswer2, txtAnswer3,
        txtAnswer4, txtAnswer5, txtColumnAnswer, txtColumnPrefix, txtNewWhiteCard, txtPreposition1,
        txtPsNewCard, txtStep);
  }
}
