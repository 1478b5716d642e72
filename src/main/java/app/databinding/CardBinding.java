package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

public final class CardBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView textView;

  /**
   * Stores the constructor's int argument as given. The image view argument is not kept.
   */
  public final int variant;

  public CardBinding(@NonNull LinearLayout linearLayout, @NonNull MaterialCardView materialCardView,
      @NonNull ImageView imageView, @NonNull TextView textView1, int i) {
    this.variant = i;
    this.container = linearLayout;
    this.card = materialCardView;
    this.textView = textView1;
  }
}
