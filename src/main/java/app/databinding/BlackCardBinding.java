/*
 * Keeps direct references to the views of three different layouts, with bind probing for marker
 * views to decide which one it was given. Each constructor sets a fixed variant and stores its
 * views into the same shared fields, so the Object-typed fields hold different view classes per
 * variant and callers must check variant before casting them. The static required helper performs
 * every lookup and is also called by several other binding classes in this package, so its failure
 * behaviour is shared by them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevio.cartasdocaos.R;

public final class BlackCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Button in every variant: btnNewCards for variant 0, btnNext for 1, btnBack for 2.
   */
  @NonNull
  public final Button primaryButton;

  /**
   * Button btnLogout in variant 0, Button btnPrevious in 1, LinearLayout lltWithoutCards in 2,
   * hence typed Object.
   */
  @NonNull
  public final Object secondaryButton;

  /**
   * ImageView imgLogo in variant 0, CheckBox chbSpaceCard in 1, LinearLayout lltSuggestedCards in
   * 2.
   */
  @NonNull
  public final Object imageView;

  /**
   * Button btnBack in variant 0, EditText edtTextBlackCard1 in 1, ProgressBar pgbLists in 2.
   */
  @NonNull
  public final Object contentView;

  /**
   * CardView cdvPremium in variant 0, EditText edtTextBlackCard2 in 1, RecyclerView
   * rcvSuggestedBlackCards in 2.
   */
  @NonNull
  public final Object cardView;

  /**
   * SwitchCompat swtSoundEffects in variant 0, LinearLayout lltButtons in 1, RecyclerView
   * rcvSuggestedWhiteCards in 2.
   */
  @NonNull
  public final Object switchView;

  /**
   * A TextView in every variant: txtTitle for 0, txtNewBlackCard for 1, txtSuggestedCards for 2.
   */
  @NonNull
  public final TextView titleText;

  /**
   * SwitchCompat swtMusic in variant 0, TextView txtWhiteSpace in 1, TextView txtWithoutWhiteCards
   * in 2.
   */
  @NonNull
  public final Object listView;

  /**
   * 0 for the settings layout, 1 for the black step-one form, 2 for the suggested-cards lists;
   * fixed by which constructor ran.
   */
  public final int variant;

  /**
   * Java selects among the three overloads from the argument types; this one takes a CheckBox
   * fourth and EditTexts fifth and sixth.
   */
  public BlackCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonPrimary,
      @NonNull Button buttonSecondary, @NonNull CheckBox checkBox1, @NonNull EditText editText1,
      @NonNull EditText editText2, @NonNull LinearLayout linearLayout, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.variant = 1;
    this.rootView = rootView;
    this.primaryButton = buttonPrimary;
    this.secondaryButton = buttonSecondary;
    this.imageView = checkBox1;
    this.contentView = editText1;
    this.cardView = editText2;
    this.switchView = linearLayout;
    this.titleText = textView1;
    this.listView = textView2;
  }

  public BlackCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull Button buttonPrimary, @NonNull Button buttonSecondary, @NonNull Button buttonNegative,
      @NonNull CardView cardView, @NonNull SwitchCompat switchCompat1,
      @NonNull SwitchCompat switchCompat2, @NonNull TextView textView1) {
    this.variant = 0;
    this.rootView = rootView;
    this.imageView = imageView;
    this.primaryButton = buttonPrimary;
    this.secondaryButton = buttonSecondary;
    this.contentView = buttonNegative;
    this.cardView = cardView;
    this.switchView = switchCompat1;
    this.listView = switchCompat2;
    this.titleText = textView1;
  }

  public BlackCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout secondaryButton,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView1, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.variant = 2;
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.imageView = linearLayout1;
    this.secondaryButton = secondaryButton;
    this.contentView = progressBar;
    this.cardView = recyclerView;
    this.switchView = recyclerView1;
    this.titleText = textView1;
    this.listView = textView2;
  }

  /**
   * Picks the variant from the views present: the sound switch marks the settings screen, the
   * blank checkbox the black step-one form; anything else is the suggested-cards lists.
   */
  @NonNull
  public static BlackCardBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when every id exists.
    ConstraintLayout root = (ConstraintLayout) rootView;
    if (rootView.findViewById(R.id.swtSoundEffects) != null) {
      ImageView imgLogo = required(rootView, R.id.imgLogo);
      Button btnNewCards = required(rootView, R.id.btnNewCards);
      Button btnLogout = required(rootView, R.id.btnLogout);
      Button btnBack = required(rootView, R.id.btnBack);
      CardView cdvPremium = required(rootView, R.id.cdvPremium);
      SwitchCompat swtSoundEffects = required(rootView, R.id.swtSoundEffects);
      SwitchCompat swtMusic = required(rootView, R.id.swtMusic);
      TextView txtTitle = required(rootView, R.id.txtTitle);
      return new BlackCardBinding(root, imgLogo, btnNewCards, btnLogout, btnBack, cdvPremium,
          swtSoundEffects, swtMusic, txtTitle);
    }
    // Checked only once swtSoundEffects is absent, so a layout holding both markers binds as
    // settings.
    if (rootView.findViewById(R.id.chbSpaceCard) != null) {
      Button btnNext = required(rootView, R.id.btnNext);
      Button btnPrevious = required(rootView, R.id.btnPrevious);
      CheckBox chbSpaceCard = required(rootView, R.id.chbSpaceCard);
      EditText edtTextBlackCard1 = required(rootView, R.id.edtTextBlackCard1);
      EditText edtTextBlackCard2 = required(rootView, R.id.edtTextBlackCard2);
      LinearLayout lltButtons = required(rootView, R.id.lltButtons);
      TextView txtNewBlackCard = required(rootView, R.id.txtNewBlackCard);
      TextView txtWhiteSpace = required(rootView, R.id.txtWhiteSpace);
      return new BlackCardBinding(root, btnNext, btnPrevious, chbSpaceCard, edtTextBlackCard1,
          edtTextBlackCard2, lltButtons, txtNewBlackCard, txtWhiteSpace);
    }
    // Any other root lands here, so an unrelated layout fails on its first missing id in this
    // order, starting with btnBack.
    Button btnBack = required(rootView, R.id.btnBack);
    LinearLayout lltSuggestedCards = required(rootView, R.id.lltSuggestedCards);
    LinearLayout lltWithoutCards = required(rootView, R.id.lltWithoutCards);
    ProgressBar pgbLists = required(rootView, R.id.pgbLists);
    RecyclerView rcvSuggestedBlackCards = required(rootView, R.id.rcvSuggestedBlackCards);
    RecyclerView rcvSuggestedWhiteCards = required(rootView, R.id.rcvSuggestedWhiteCards);
    TextView txtSuggestedCards = required(rootView, R.id.txtSuggestedCards);
    TextView txtWithoutWhiteCards = required(rootView, R.id.txtWithoutWhiteCards);
    return new BlackCardBinding(root, btnBack, lltSuggestedCards, lltWithoutCards, pgbLists,
        rcvSuggestedBlackCards, rcvSuggestedWhiteCards, txtSuggestedCards, txtWithoutWhiteCards);
  }

  // Every view of the layout is required; the first missing one fails with its resource name.
  public static <T extends View> T required(View rootView, int id) {
    // T is inferred from the caller's target type and is not checked here; a view of another class
    // fails with ClassCastException where the result is assigned.
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Each branch returns the same root view, whatever the variant.
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }
}
