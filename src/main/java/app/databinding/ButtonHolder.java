package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of fragment_game, one field per id, in the order GameFragment.onCreateView looks them
 * up.
 */
public final class ButtonHolder {
  /**
   * The root is typed ConstraintLayout, so fragment_game's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a LinearLayout, not a Button. Only View methods such as click listeners apply to it.
   */
  @NonNull
  public final LinearLayout btnDiscard;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnStartFirstTurn;

  /**
   * This is a plain CardView, while the nine white cards and cdvWinnerCard are MaterialCardView.
   * Only the latter have MaterialCardView features such as stroke and checked state.
   */
  @NonNull
  public final CardView cdvBlackCard;

  /**
   * White-card slots run 1 to 9 across the cdv, imgLogo and txt sets. Changing the count means
   * changing all three sets and the constructor.
   */
  @NonNull
  public final MaterialCardView cdvWhiteCard1;

  @NonNull
  public final MaterialCardView cdvWhiteCard2;

  @NonNull
  public final MaterialCardView cdvWhiteCard3;

  @NonNull
  public final MaterialCardView cdvWhiteCard4;

  @NonNull
  public final MaterialCardView cdvWhiteCard5;

  @NonNull
  public final MaterialCardView cdvWhiteCard6;

  @NonNull
  public final MaterialCardView cdvWhiteCard7;

  @NonNull
  public final MaterialCardView cdvWhiteCard8;

  @NonNull
  public final MaterialCardView cdvWhiteCard9;

  @NonNull
  public final CardView cdvWinner;

  @NonNull
  public final CardView cdvWinnerBlackCard;

  @NonNull
  public final MaterialCardView cdvWinnerCard;

  @NonNull
  public final ConstraintLayout cltButtons;

  @NonNull
  public final ImageView imgFireworks;

  @NonNull
  public final ImageView imgFireworks2;

  @NonNull
  public final ImageView imgLogoBlackCard;

  @NonNull
  public final ImageView imgLogoWhiteCard1;

  @NonNull
  public final ImageView imgLogoWhiteCard2;

  @NonNull
  public final ImageView imgLogoWhiteCard3;

  @NonNull
  public final ImageView imgLogoWhiteCard4;

  @NonNull
  public final ImageView imgLogoWhiteCard5;

  @NonNull
  public final ImageView imgLogoWhiteCard6;

  @NonNull
  public final ImageView imgLogoWhiteCard7;

  @NonNull
  public final ImageView imgLogoWhiteCard8;

  @NonNull
  public final ImageView imgLogoWhiteCard9;

  @NonNull
  public final ImageView imgLogoWinnerBlackCard;

  @NonNull
  public final ImageView imgLogoWinnerWhiteCard;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout lltAnswer;

  @NonNull
  public final LinearLayout lltCards;

  @NonNull
  public final LinearLayout lltTitlePlayers;

  @NonNull
  public final LinearLayout lltWinnerCards;

  /**
   * Each RecyclerView needs its own layout manager and adapter before it shows any rows.
   */
  @NonNull
  public final RecyclerView rcvAnswers;

  @NonNull
  public final RecyclerView rcvRanking;

  @NonNull
  public final TextView txtAnswer;

  @NonNull
  public final TextView txtBlackCard;

  @NonNull
  public final TextView txtBottomMsg;

  @NonNull
  public final TextView txtGameStatus;

  @NonNull
  public final TextView txtMiddleMsg;

  @NonNull
  public final TextView txtTitleNickname;

  @NonNull
  public final TextView txtTitleScore;

  @NonNull
  public final TextView txtWhiteCard1;

  @NonNull
  public final TextView txtWhiteCard2;

  @NonNull
  public final TextView txtWhiteCard3;

  @NonNull
  public final TextView txtWhiteCard4;

  @NonNull
  public final TextView txtWhiteCard5;

  @NonNull
  public final TextView txtWhiteCard6;

  @NonNull
  public final TextView txtWhiteCard7;

  @NonNull
  public final TextView txtWhiteCard8;

  @NonNull
  public final TextView txtWhiteCard9;

  @NonNull
  public final TextView txtWinner;

  @NonNull
  public final TextView txtWinnerBlackCard;

  @NonNull
  public final TextView txtWinnerCard;

  public ButtonHolder(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnDiscard,
      @NonNull Button btnFinish, @NonNull Button btnOk, @NonNull Button btnSend,
      @NonNull Button btnStartFirstTurn, @NonNull CardView cdvBlackCard,
      @NonNull MaterialCardView cdvWhiteCard1, @NonNull MaterialCardView cdvWhiteCard2,
      @NonNull MaterialCardView cdvWhiteCard3, @NonNull MaterialCardView cdvWhiteCard4,
      @NonNull MaterialCardView cdvWhiteCard5, @NonNull MaterialCardView cdvWhiteCard6,
      @NonNull MaterialCardView cdvWhiteCard7, @NonNull MaterialCardView cdvWhiteCard8,
      @NonNull MaterialCardView cdvWhiteCard9, @NonNull CardView cdvWinner,
      @NonNull CardView cdvWinnerBlackCard, @NonNull MaterialCardView cdvWinnerCard,
      @NonNull ConstraintLayout cltButtons, @NonNull ImageView imgFireworks,
      @NonNull ImageView imgFireworks2, @NonNull ImageView imgLogoBlackCard,
      @NonNull ImageView imgLogoWhiteCard1, @NonNull ImageView imgLogoWhiteCard2,
      @NonNull ImageView imgLogoWhiteCard3, @NonNull ImageView imgLogoWhiteCard4,
      @NonNull ImageView imgLogoWhiteCard5, @NonNull ImageView imgLogoWhiteCard6,
      @NonNull ImageView imgLogoWhiteCard7, @NonNull ImageView imgLogoWhiteCard8,
      @NonNull ImageView imgLogoWhiteCard9, @NonNull ImageView imgLogoWinnerBlackCard,
      @NonNull ImageView imgLogoWinnerWhiteCard, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout lltAnswer, @NonNull LinearLayout lltCards,
      @NonNull LinearLayout lltTitlePlayers, @NonNull LinearLayout lltWinnerCards,
      @NonNull RecyclerView rcvAnswers, @NonNull RecyclerView rcvRanking,
      @NonNull TextView txtAnswer, @NonNull TextView txtBlackCard, @NonNull TextView txtBottomMsg,
      @NonNull TextView txtGameStatus, @NonNull TextView txtMiddleMsg,
      @NonNull TextView txtTitleNickname, @NonNull TextView txtTitleScore,
      @NonNull TextView txtWhiteCard1, @NonNull TextView txtWhiteCard2,
      @NonNull TextView txtWhiteCard3, @NonNull TextView txtWhiteCard4,
      @NonNull TextView txtWhiteCard5, @NonNull TextView txtWhiteCard6,
      @NonNull TextView txtWhiteCard7, @NonNull TextView txtWhiteCard8,
      @NonNull TextView txtWhiteCard9, @NonNull TextView txtWinner,
      @NonNull TextView txtWinnerBlackCard, @NonNull TextView txtWinnerCard) {
    // Fields are assigned once, here, and are final afterward. Each keeps the view passed at
    // construction for the holder's whole life.
    this.rootView = rootView;
    this.btnDiscard = btnDiscard;
    this.btnFinish = btnFinish;
    this.btnOk = btnOk;
    this.btnSend = btnSend;
    this.btnStartFirstTurn = btnStartFirstTurn;
    this.cdvBlackCard = cdvBlackCard;
    this.cdvWhiteCard1 = cdvWhiteCard1;
    this.cdvWhiteCard2 = cdvWhiteCard2;
    this.cdvWhiteCard3 = cdvWhiteCard3;
    this.cdvWhiteCard4 = cdvWhiteCard4;
    this.cdvWhiteCard5 = cdvWhiteCard5;
    this.cdvWhiteCard6 = cdvWhiteCard6;
    this.cdvWhiteCard7 = cdvWhiteCard7;
    this.cdvWhiteCard8 = cdvWhiteCard8;
    this.cdvWhiteCard9 = cdvWhiteCard9;
    this.cdvWinner = cdvWinner;
    this.cdvWinnerBlackCard = cdvWinnerBlackCard;
    this.cdvWinnerCard = cdvWinnerCard;
    this.cltButtons = cltButtons;
    this.imgFireworks = imgFireworks;
    this.imgFireworks2 = imgFireworks2;
    this.imgLogoBlackCard = imgLogoBlackCard;
    this.imgLogoWhiteCard1 = imgLogoWhiteCard1;
    this.imgLogoWhiteCard2 = imgLogoWhiteCard2;
    this.imgLogoWhiteCard3 = imgLogoWhiteCard3;
    this.imgLogoWhiteCard4 = imgLogoWhiteCard4;
    this.imgLogoWhiteCard5 = imgLogoWhiteCard5;
    this.imgLogoWhiteCard6 = imgLogoWhiteCard6;
    this.imgLogoWhiteCard7 = imgLogoWhiteCard7;
    this.imgLogoWhiteCard8 = imgLogoWhiteCard8;
    this.imgLogoWhiteCard9 = imgLogoWhiteCard9;
    this.imgLogoWinnerBlackCard = imgLogoWinnerBlackCard;
    this.imgLogoWinnerWhiteCard = imgLogoWinnerWhiteCard;
    this.linearLayout2 = linearLayout2;
    this.lltAnswer = lltAnswer;
    this.lltCards = lltCards;
    this.lltTitlePlayers = lltTitlePlayers;
    this.lltWinnerCards = lltWinnerCards;
    this.rcvAnswers = rcvAnswers;
    this.rcvRanking = rcvRanking;
    this.txtAnswer = txtAnswer;
    this.txtBlackCard = txtBlackCard;
    this.txtBottomMsg = txtBottomMsg;
    this.txtGameStatus = txtGameStatus;
    this.txtMiddleMsg = txtMiddleMsg;
    this.txtTitleNickname = txtTitleNickname;
    this.txtTitleScore = txtTitleScore;
    this.txtWhiteCard1 = txtWhiteCard1;
    this.txtWhiteCard2 = txtWhiteCard2;
    this.txtWhiteCard3 = txtWhiteCard3;
    this.txtWhiteCard4 = txtWhiteCard4;
    this.txtWhiteCard5 = txtWhiteCard5;
    this.txtWhiteCard6 = txtWhiteCard6;
    this.txtWhiteCard7 = txtWhiteCard7;
    this.txtWhiteCard8 = txtWhiteCard8;
    this.txtWhiteCard9 = txtWhiteCard9;
    this.txtWinner = txtWinner;
    this.txtWinnerBlackCard = txtWinnerBlackCard;
    this.txtWinnerCard = txtWinnerCard;
  }
}
