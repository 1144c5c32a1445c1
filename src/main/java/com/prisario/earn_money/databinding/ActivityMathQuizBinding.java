/*
 * Binds the activity_math_quiz layout: under a LinearLayout root it exposes an ad container, a
 * coin label, a number display, a text input for the answer and a next button. Instances come only
 * from bind, called directly or through inflate. bind verifies all five child ids before calling
 * the private constructor.
 */
package com.prisario.earn_money.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.prisario.earn_money.R;

public final class ActivityMathQuizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adView;

  /**
   * answer is a TextInputEditText, an EditText subclass, and is the only view in this binding that
   * takes typed input.
   */
  @NonNull
  public final TextInputEditText answer;

  @NonNull
  public final TextView coins;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView number;

  private ActivityMathQuizBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adView,
      @NonNull TextInputEditText answer, @NonNull TextView coins, @NonNull Button next,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.adView = adView;
    this.answer = answer;
    this.coins = coins;
    this.next = next;
    this.number = number;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMathQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMathQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_math_quiz, parent, false);
    // Passing false to the inflater and adding the root afterwards means bind always receives the
    // layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMathQuizBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // Ids are checked in the order adView, answer, coins, next, number; whichever is missing
      // first is the one reported.
      id = R.id.answer;
      TextInputEditText answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // All five views are non-null at this point, matching the @NonNull annotations on the
      // fields.
      return new ActivityMathQuizBinding((LinearLayout) rootView, adView, answer, coins, next,
          number);
    }
    // getResourceName maps the int id to its package:type/name form, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
