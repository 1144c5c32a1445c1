/*
 * Binds the activity_tic_tak_toe layout to thirteen typed views: the adView FrameLayout, nine
 * Buttons named button1 to button9, a reset Button and two TextViews. inflate creates the tree
 * from the layout resource and hands its root to bind, which resolves the views in a fixed order
 * under the root. The private constructor receives them only after all thirteen lookups succeed,
 * so every public field is non-null for the life of the object.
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

import com.prisario.earn_money.R;

public final class ActivityTicTakToeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final TextView coins;

  @NonNull
  public final Button reset;

  @NonNull
  public final TextView text;

  private ActivityTicTakToeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adView,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull Button button4, @NonNull Button button5, @NonNull Button button6,
      @NonNull Button button7, @NonNull Button button8, @NonNull Button button9,
      @NonNull TextView coins, @NonNull Button reset, @NonNull TextView text) {
    this.rootView = rootView;
    this.adView = adView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.coins = coins;
    this.reset = reset;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicTakToeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. The returned root is not attached anywhere and has
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicTakToeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root and not parent. When
    // attachToParent is true the root is added afterwards, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tic_tak_toe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicTakToeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first assigns id, then breaks on null, leaving id at the failed view. The order
    // is adView, button1 to button9, coins, reset, text, so a layout missing both button4 and
    // reset is reported as missing button4 only.
    missingId: {
      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button8;
      Button button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when none of the thirteen checks broke out. The cast assumes the layout root
      // is a LinearLayout and throws ClassCastException otherwise.
      return new ActivityTicTakToeBinding((LinearLayout) rootView, adView, button1, button2,
          button3, button4, button5, button6, button7, button8, button9, coins, reset, text);
    }
    // The resource name has the package:type/entry shape, so the message for the example above
    // ends in id/button4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
