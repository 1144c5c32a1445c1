/*
 * Binds the activity_main layout, whose root is a ScrollView, to typed fields: an ad container, a
 * coin label and eight MaterialCardView tiles. inflate produces the view tree, attaching it only
 * when asked, and hands it to bind. bind resolves the ten ids in a fixed order inside a labelled
 * block. It either constructs the binding with every view found or throws a NullPointerException
 * carrying the first missing id's resource name.
 */
package com.prisario.earn_money.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prisario.earn_money.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root here is a ScrollView rather than a LinearLayout, and getRoot returns that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout adView;

  /**
   * The eight card fields are typed as MaterialCardView, so callers can use card-specific methods
   * without casting.
   */
  @NonNull
  public final MaterialCardView appsPromo;

  @NonNull
  public final TextView coins;

  @NonNull
  public final MaterialCardView dailyCheckIn;

  @NonNull
  public final MaterialCardView intro;

  @NonNull
  public final MaterialCardView mathQuiz;

  @NonNull
  public final MaterialCardView refer;

  @NonNull
  public final MaterialCardView scratchCard;

  @NonNull
  public final MaterialCardView spinWheel;

  @NonNull
  public final MaterialCardView ticTacToe;

  /**
   * bind passes the views positionally, so this parameter order must match the call at the end of
   * bind.
   */
  private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull FrameLayout adView,
      @NonNull MaterialCardView appsPromo, @NonNull TextView coins,
      @NonNull MaterialCardView dailyCheckIn, @NonNull MaterialCardView intro,
      @NonNull MaterialCardView mathQuiz, @NonNull MaterialCardView refer,
      @NonNull MaterialCardView scratchCard, @NonNull MaterialCardView spinWheel,
      @NonNull MaterialCardView ticTacToe) {
    this.rootView = rootView;
    this.adView = adView;
    this.appsPromo = appsPromo;
    this.coins = coins;
    this.dailyCheckIn = dailyCheckIn;
    this.intro = intro;
    this.mathQuiz = mathQuiz;
    this.refer = refer;
    this.scratchCard = scratchCard;
    this.spinWheel = spinWheel;
    this.ticTacToe = ticTacToe;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the ScrollView. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order; the first null breaks out to the throw below, with id
      // naming that view.
      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.apps_promo;
      MaterialCardView appsPromo = ViewBindings.findChildViewById(rootView, id);
      if (appsPromo == null) {
        break missingId;
      }

      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      // The layout id keeps its mixed case, daily_checkIn, and becomes the field dailyCheckIn.
      id = R.id.daily_checkIn;
      MaterialCardView dailyCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (dailyCheckIn == null) {
        break missingId;
      }

      id = R.id.intro;
      MaterialCardView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.math_quiz;
      MaterialCardView mathQuiz = ViewBindings.findChildViewById(rootView, id);
      if (mathQuiz == null) {
        break missingId;
      }

      id = R.id.refer;
      MaterialCardView refer = ViewBindings.findChildViewById(rootView, id);
      if (refer == null) {
        break missingId;
      }

      id = R.id.scratch_card;
      MaterialCardView scratchCard = ViewBindings.findChildViewById(rootView, id);
      if (scratchCard == null) {
        break missingId;
      }

      id = R.id.spin_wheel;
      MaterialCardView spinWheel = ViewBindings.findChildViewById(rootView, id);
      if (spinWheel == null) {
        break missingId;
      }

      id = R.id.tic_tac_toe;
      MaterialCardView ticTacToe = ViewBindings.findChildViewById(rootView, id);
      if (ticTacToe == null) {
        break missingId;
      }

      // The cast to ScrollView fails with ClassCastException if the layout's root is any other
      // view type.
      return new ActivityMainBinding((ScrollView) rootView, adView, appsPromo, coins, dailyCheckIn,
          intro, mathQuiz, refer, scratchCard, spinWheel, ticTacToe);
    }
    // For example, a layout without the refer card passes six lookups, breaks on refer, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
