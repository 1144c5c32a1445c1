/*
 * Connects the activity_spin_wheel layout to six typed fields, including the app's own
 * LuckyWheelView, and exposes the LinearLayout root through getRoot. inflate creates the view tree
 * and delegates to bind, which resolves each id beneath the root in turn. The binding is
 * constructed only when every lookup succeeds; a missing view ends in a NullPointerException
 * naming it.
 */
package com.prisario.earn_money.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisario.earn_money.SpinWheel.LuckyWheelView;
import com.prisario.earn_money.R;

public final class ActivitySpinWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView left;

  @NonNull
  public final ProgressBar progressBarId;

  @NonNull
  public final Button spinBtn;

  @NonNull
  public final LuckyWheelView wheelView;

  private ActivitySpinWheelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adView,
      @NonNull TextView coins, @NonNull TextView left, @NonNull ProgressBar progressBarId,
      @NonNull Button spinBtn, @NonNull LuckyWheelView wheelView) {
    this.rootView = rootView;
    this.adView = adView;
    this.coins = coins;
    this.left = left;
    this.progressBarId = progressBarId;
    this.spinBtn = spinBtn;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpinWheelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root comes back detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpinWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params. The root is added to it separately, and only
    // when attachToParent is set, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_spin_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpinWheelBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the descendants of rootView, so an id placed on the root itself
    // would not be found. The order of the checks decides which id is reported when more than one
    // is missing.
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

      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.progressBarId;
      ProgressBar progressBarId = ViewBindings.findChildViewById(rootView, id);
      if (progressBarId == null) {
        break missingId;
      }

      id = R.id.spinBtn;
      Button spinBtn = ViewBindings.findChildViewById(rootView, id);
      if (spinBtn == null) {
        break missingId;
      }

      id = R.id.wheelView;
      LuckyWheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Casting to LinearLayout relies on the layout's root element. wheelView is the last check,
      // so reaching this line means all six views were found.
      return new ActivitySpinWheelBinding((LinearLayout) rootView, adView, coins, left,
          progressBarId, spinBtn, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
