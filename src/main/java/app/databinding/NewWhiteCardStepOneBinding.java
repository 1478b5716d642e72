package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quatevio.cartasdocaos.R;

/**
 * The white card's first step: its text, category and capitalised flag.
 */
public final class NewWhiteCardStepOneBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final CheckBox chbIsCapitalized;

  @NonNull
  public final EditText edtTextWhiteCard;

  @NonNull
  public final Spinner spnCategory;

  public NewWhiteCardStepOneBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPrevious, @NonNull CheckBox chbIsCapitalized,
      @NonNull EditText edtTextWhiteCard, @NonNull Spinner spnCategory) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.chbIsCapitalized = chbIsCapitalized;
    this.edtTextWhiteCard = edtTextWhiteCard;
    this.spnCategory = spnCategory;
  }

  /**
   * Every id is looked up through BlackCardBinding.required, so all five views must be present in
   * the layout.
   */
  @NonNull
  public static NewWhiteCardStepOneBinding bind(@NonNull View rootView) {
    Button btnNext = BlackCardBinding.required(rootView, R.id.btnNext);
    Button btnPrevious = BlackCardBinding.required(rootView, R.id.btnPrevious);
    CheckBox chbIsCapitalized = BlackCardBinding.required(rootView, R.id.chbIsCapitalized);
    EditText edtTextWhiteCard = BlackCardBinding.required(rootView, R.id.edtTextWhiteCard);
    Spinner spnCategory = BlackCardBinding.required(rootView, R.id.spnCategory);
    // rootView must be a ConstraintLayout for this cast. A layout with a different root fails
    // here, after all five lookups have already run.
    return new NewWhiteCardStepOneBinding((ConstraintLayout) rootView, btnNext, btnPrevious,
        chbIsCapitalized, edtTextWhiteCard, spnCategory);
  }
}
