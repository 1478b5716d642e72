/*
 * Binds one card row from any of three list layouts, taking the card, logo and text ids from the
 * table row picked by variant.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.quatevio.cartasdocaos.R;

public final class CardBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView textView;

  public final int variant;

  public CardBinding(@NonNull LinearLayout linearLayout, @NonNull MaterialCardView materialCardView,
      @NonNull ImageView imageView, @NonNull TextView textView1, int variant) {
    this.variant = variant;
    this.container = linearLayout;
    this.card = materialCardView;
    this.textView = textView1;
  }

  /**
   * Binds a row of list_answers (variant 0), list_black_cards (1) or list_white_cards (2), told
   * apart by the text view each holds.
   */
  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // txtBlackCard is probed first, then txtWhiteCard; a row with neither becomes variant 0, so an
    // unrelated layout fails on cdvAnswer.
    int variant = rootView.findViewById(R.id.txtBlackCard) != null ? 1
        : rootView.findViewById(R.id.txtWhiteCard) != null ? 2 : 0;
    // Row order must match the variant numbers; for variant 2 the lookups are cdvNewWhiteCard,
    // imgLogoWhiteCard, txtWhiteCard.
    int[] ids = new int[][] {
        {R.id.cdvAnswer, R.id.imgLogoAnswer, R.id.txtAnswer},
        {R.id.cdvNewBlackCard, R.id.imgLogoBlackCard, R.id.txtBlackCard},
        {R.id.cdvNewWhiteCard, R.id.imgLogoWhiteCard, R.id.txtWhiteCard}}[variant];
    // The root cast is the first argument evaluated, so a non-LinearLayout root throws before any
    // required lookup runs.
    return new CardBinding((LinearLayout) rootView, BlackCardBinding.required(rootView, ids[0]),
        BlackCardBinding.required(rootView, ids[1]), BlackCardBinding.required(rootView, ids[2]),
        variant);
  }
}
