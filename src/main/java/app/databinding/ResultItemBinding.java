/*
 * Binds the premium screen by looking up eighteen required views and passing them positionally to
 * a constructor that keeps two plan cards, the close image, two progress bars and two text views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quatevio.cartasdocaos.R;

public final class ResultItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * cdvMonthly from bind.
   */
  @NonNull
  public final CardView primaryCard;

  /**
   * cdvAnnual from bind.
   */
  @NonNull
  public final CardView secondaryCard;

  /**
   * imgClose, the first image argument; imgLogo arrives second.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * pgbMonthly from bind.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * pgbAnnual from bind.
   */
  @NonNull
  public final ProgressBar secondaryProgressBar;

  /**
   * txtTitle, the first text argument.
   */
  @NonNull
  public final TextView titleText;

  /**
   * textView6, which bind fills with txtChoosePlan: txtTitle is first, then txtBenefit1 to
   * txtBenefit4 as second to fifth.
   */
  @NonNull
  public final TextView subtitleText;

  public ResultItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView primaryCard,
      @NonNull CardView secondaryCard, @NonNull CardView cardView3, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar primaryProgressBar, @NonNull ProgressBar secondaryProgressBar,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10) {
    this.rootView = rootView;
    this.primaryCard = primaryCard;
    this.secondaryCard = secondaryCard;
    this.imageView = imageView;
    this.progressBar = primaryProgressBar;
    this.secondaryProgressBar = secondaryProgressBar;
    this.titleText = textView1;
    this.subtitleText = textView6;
  }

  /** The premium screen: close image, plan cards with their progress bars, benefits card. */
  @NonNull
  public static ResultItemBinding bind(@NonNull View rootView) {
    // The compiler checks nothing here because required takes its type from the parameter; a view
    // of the wrong class throws ClassCastException at runtime, and swapping two same-class ids
    // such as cdvMonthly and cdvAnnual passes silently.
    return new ResultItemBinding((ConstraintLayout) rootView,
        BlackCardBinding.required(rootView, R.id.cdvMonthly),
        BlackCardBinding.required(rootView, R.id.cdvAnnual),
        BlackCardBinding.required(rootView, R.id.cdvBenefits),
        BlackCardBinding.required(rootView, R.id.imgClose),
        BlackCardBinding.required(rootView, R.id.imgLogo),
        BlackCardBinding.required(rootView, R.id.lltBenefits),
        BlackCardBinding.required(rootView, R.id.pgbMonthly),
        BlackCardBinding.required(rootView, R.id.pgbAnnual),
        BlackCardBinding.required(rootView, R.id.txtTitle),
        BlackCardBinding.required(rootView, R.id.txtBenefit1),
        BlackCardBinding.required(rootView, R.id.txtBenefit2),
        BlackCardBinding.required(rootView, R.id.txtBenefit3),
        BlackCardBinding.required(rootView, R.id.txtBenefit4),
        BlackCardBinding.required(rootView, R.id.txtChoosePlan),
        BlackCardBinding.required(rootView, R.id.txtMonthly),
        BlackCardBinding.required(rootView, R.id.txtMonthlyInfo),
        BlackCardBinding.required(rootView, R.id.txtAnnual),
        BlackCardBinding.required(rootView, R.id.txtAnnualInfo));
  }
}
