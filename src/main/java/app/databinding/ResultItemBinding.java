package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps only some of the views passed to the constructor. The extra card, second image, linear
 * layout and most text views are accepted but not stored.
 */
public final class ResultItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView primaryCard;

  @NonNull
  public final CardView secondaryCard;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar secondaryProgressBar;

  @NonNull
  public final TextView titleText;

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
    // The progressBar field holds the constructor's primaryProgressBar.
    this.progressBar = primaryProgressBar;
    this.secondaryProgressBar = secondaryProgressBar;
    // The title is the first text view and the subtitle is the sixth. textView2 to textView5 and
    // textView7 to textView10 are dropped.
    this.titleText = textView1;
    this.subtitleText = textView6;
  }
}
