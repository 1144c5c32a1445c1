/*
 * Gives typed, non-null handles to the views of the activity_guess_who layout: a LinearLayout
 * root, an ad container, a coin label, an image and four radio options. Callers get an instance
 * only through inflate or bind. inflate builds the view tree and delegates to bind, which finds
 * each view by id and passes them all to the private constructor, so every field is set once and
 * never null.
 */
package com.prisario.earn_money.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisario.earn_money.R;

public final class ActivityGuessWhoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final TextView coins;

  @NonNull
  public final ImageView imageViewId;

  @NonNull
  public final RadioButton option1;

  @NonNull
  public final RadioButton option2;

  @NonNull
  public final RadioButton option3;

  @NonNull
  public final RadioButton option4;

  /**
   * Private, so an instance exists only after bind has found all seven views.
   */
  private ActivityGuessWhoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adView,
      @NonNull TextView coins, @NonNull ImageView imageViewId, @NonNull RadioButton option1,
      @NonNull RadioButton option2, @NonNull RadioButton option3, @NonNull RadioButton option4) {
    this.rootView = rootView;
    this.adView = adView;
    this.coins = coins;
    this.imageViewId = imageViewId;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuessWhoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes that need a parent are not applied during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessWhoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view itself when asked. Passing attachToParent true
    // with a null parent therefore throws at parent.addView.
    View root = inflater.inflate(R.layout.activity_guess_who, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuessWhoBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the absent view's id, so
    // the error names the first missing view in lookup order.
    missingId: {
      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.imageViewId;
      ImageView imageViewId = ViewBindings.findChildViewById(rootView, id);
      if (imageViewId == null) {
        break missingId;
      }

      id = R.id.option1;
      RadioButton option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      RadioButton option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      RadioButton option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      RadioButton option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityGuessWhoBinding((LinearLayout) rootView, adView, coins, imageViewId,
          option1, option2, option3, option4);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
