package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.quatevio.cartasdocaos.R;

/**
 * The new-cards menu: a card for each kind of new card, back, and the admins' suggested cards.
 */
public final class NewCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSuggestedCards;

  @NonNull
  public final MaterialCardView cdvNewBlackCard;

  @NonNull
  public final MaterialCardView cdvNewWhiteCard;

  public NewCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSuggestedCards, @NonNull MaterialCardView cdvNewBlackCard,
      @NonNull MaterialCardView cdvNewWhiteCard) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSuggestedCards = btnSuggestedCards;
    this.cdvNewBlackCard = cdvNewBlackCard;
    this.cdvNewWhiteCard = cdvNewWhiteCard;
  }

  /**
   * Each view comes from BlackCardBinding.required, so a layout without one of these ids fails
   * here, before any field is set.
   */
  @NonNull
  public static NewCardBinding bind(@NonNull View rootView) {
    Button btnBack = BlackCardBinding.required(rootView, R.id.btnBack);
    Button btnSuggestedCards = BlackCardBinding.required(rootView, R.id.btnSuggestedCards);
    MaterialCardView cdvNewBlackCard = BlackCardBinding.required(rootView, R.id.cdvNewBlackCard);
    MaterialCardView cdvNewWhiteCard = BlackCardBinding.required(rootView, R.id.cdvNewWhiteCard);
    // The cast requires rootView to be a ConstraintLayout; any other root throws
    // ClassCastException.
    return new NewCardBinding((ConstraintLayout) rootView, btnBack, btnSuggestedCards,
        cdvNewBlackCard, cdvNewWhiteCard);
  }
}
