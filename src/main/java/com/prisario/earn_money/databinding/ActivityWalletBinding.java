/*
 * Maps the activity_wallet layout to twelve typed view fields under a LinearLayout root. Besides
 * the adView FrameLayout, these are four MaterialCardView cards, four TextViews, a Button, an
 * ImageView and a ProgressBar. inflate builds the tree and passes its root to bind, which checks
 * each id in declaration order. The private constructor is called only when all twelve views
 * exist; otherwise bind throws a NullPointerException naming the first missing id. Callers then
 * use the public fields directly instead of looking views up again.
 */
package com.prisario.earn_money.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prisario.earn_money.R;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final MaterialCardView bkash;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView dollars;

  @NonNull
  public final ImageView info;

  @NonNull
  public final MaterialCardView nagad;

  @NonNull
  public final TextView paymentComplete;

  @NonNull
  public final MaterialCardView payoneer;

  @NonNull
  public final MaterialCardView paypal;

  @NonNull
  public final Button pending;

  @NonNull
  public final ProgressBar progressBarId;

  @NonNull
  public final TextView textView;

  private ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adView,
      @NonNull MaterialCardView bkash, @NonNull TextView coins, @NonNull TextView dollars,
      @NonNull ImageView info, @NonNull MaterialCardView nagad, @NonNull TextView paymentComplete,
      @NonNull MaterialCardView payoneer, @NonNull MaterialCardView paypal, @NonNull Button pending,
      @NonNull ProgressBar progressBarId, @NonNull TextView textView) {
    this.rootView = rootView;
    this.adView = adView;
    this.bkash = bkash;
    this.coins = coins;
    this.dollars = dollars;
    this.info = info;
    this.nagad = nagad;
    this.paymentComplete = paymentComplete;
    this.payoneer = payoneer;
    this.paypal = paypal;
    this.pending = pending;
    this.progressBarId = progressBarId;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller must place
    // getRoot() in a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater only sets up layout params. Attachment happens in the next
    // step and only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup and never after a failure. On a break it therefore
    // holds the id of the first view not found, which is the value the message below is built
    // from.
    missingId: {
      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bkash;
      MaterialCardView bkash = ViewBindings.findChildViewById(rootView, id);
      if (bkash == null) {
        break missingId;
      }

      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.dollars;
      TextView dollars = ViewBindings.findChildViewById(rootView, id);
      if (dollars == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.nagad;
      MaterialCardView nagad = ViewBindings.findChildViewById(rootView, id);
      if (nagad == null) {
        break missingId;
      }

      // The layout id payment_complete differs in form from the field name paymentComplete;
      // lookups use the R.id name.
      id = R.id.payment_complete;
      TextView paymentComplete = ViewBindings.findChildViewById(rootView, id);
      if (paymentComplete == null) {
        break missingId;
      }

      id = R.id.payoneer;
      MaterialCardView payoneer = ViewBindings.findChildViewById(rootView, id);
      if (payoneer == null) {
        break missingId;
      }

      id = R.id.paypal;
      MaterialCardView paypal = ViewBindings.findChildViewById(rootView, id);
      if (paypal == null) {
        break missingId;
      }

      id = R.id.pending;
      Button pending = ViewBindings.findChildViewById(rootView, id);
      if (pending == null) {
        break missingId;
      }

      id = R.id.progressBarId;
      ProgressBar progressBarId = ViewBindings.findChildViewById(rootView, id);
      if (progressBarId == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // All twelve lookups returned non-null values by this point. The cast to LinearLayout fails
      // with ClassCastException if the layout root is of another type.
      return new ActivityWalletBinding((LinearLayout) rootView, adView, bkash, coins, dollars, info,
          nagad, paymentComplete, payoneer, paypal, pending, progressBarId, textView);
    }
    // For example, a layout without the pending button produces a message ending in id/pending, in
    // the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
