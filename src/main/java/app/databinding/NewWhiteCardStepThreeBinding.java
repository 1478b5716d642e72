/*
 * Holds the buttons and five text views of a step-three layout for a new white card, built
 * directly through one of two constructors since the class has no bind of its own. The overloads
 * differ in how many cards, images and texts they take, 22 against 37 arguments, and Java picks
 * one by argument count. Both write the same five text fields but from different positions, so
 * which view ends up in each field depends on the overload called.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class NewWhiteCardStepThreeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both constructors fill this from buttonPrimary, the second argument.
   */
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * Read it together with the overload used: it is the first text argument in one and the eighth
   * in the other.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView statusText;

  /**
   * Shorter form: titleText takes textView1, and subtitleText through statusText take textView4 to
   * textView7 in order.
   */
  public NewWhiteCardStepThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPrimary, @NonNull Button buttonSecondary,
      @NonNull MaterialCardView materialCardView, @NonNull MaterialCardView materialCardView1,
      @NonNull MaterialCardView materialCardView2, @NonNull MaterialCardView materialCardView3,
      @NonNull MaterialCardView materialCardView4, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.primaryButton = buttonPrimary;
    this.secondaryButton = buttonSecondary;
    this.titleText = textView1;
    this.subtitleText = textView4;
    this.detailText = textView5;
    this.footerText = textView6;
    this.statusText = textView7;
  }

  /**
   * Longer form: the five text fields take textView8 to textView12, so subtitleText here is the
   * ninth text argument rather than the fourth.
   */
  public NewWhiteCardStepThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPrimary, @NonNull Button buttonSecondary,
      @NonNull MaterialCardView materialCardView, @NonNull MaterialCardView materialCardView1,
      @NonNull MaterialCardView materialCardView2, @NonNull MaterialCardView materialCardView3,
      @NonNull MaterialCardView materialCardView4, @NonNull MaterialCardView materialCardView5,
      @NonNull MaterialCardView materialCardView6, @NonNull MaterialCardView materialCardView7,
      @NonNull MaterialCardView materialCardView8, @NonNull MaterialCardView materialCardView9,
      @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull ImageView imageView10,
      @NonNull LinearLayout linearLayout, @NonNull ScrollView scrollView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12) {
    this.rootView = rootView;
    this.primaryButton = buttonPrimary;
    this.secondaryButton = buttonSecondary;
    this.titleText = textView8;
    this.subtitleText = textView9;
    this.detailText = textView10;
    this.footerText = textView11;
    this.statusText = textView12;
  }
}
