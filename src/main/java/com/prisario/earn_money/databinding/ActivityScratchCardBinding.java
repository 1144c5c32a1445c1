/*
 * Gives an activity typed, non-null access to the views of the activity_scratch_card layout. The
 * inflate overloads build that layout and pass its root to bind, and bind can also be called on a
 * root that already exists. bind looks up eight required views under the root and throws on the
 * first one it cannot find. Otherwise it hands them all to the private constructor, so an instance
 * only exists once every field is set.
 */
package com.prisario.earn_money.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;
import com.prisario.earn_money.R;

public final class ActivityScratchCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final TextView coins;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView left;

  @NonNull
  public final ProgressBar progressBarId;

  @NonNull
  public final ScratchCardLayout scratchCard;

  @NonNull
  public final MaterialCardView showAds;

  @NonNull
  public final TextView textView;

  private ActivityScratchCardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adView,
      @NonNull TextView coins, @NonNull ImageView imageView, @NonNull TextView left,
      @NonNull ProgressBar progressBarId, @NonNull ScratchCardLayout scratchCard,
      @NonNull MaterialCardView showAds, @NonNull TextView textView) {
    this.rootView = rootView;
    this.adView = adView;
    this.coins = coins;
    this.imageView = imageView;
    this.left = left;
    this.progressBarId = progressBarId;
    this.scratchCard = scratchCard;
    this.showAds = showAds;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScratchCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScratchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which still gets layout
    // params from parent when one is given. Adding it is then done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scratch_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScratchCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id naming the view that was not
    // found. Lookups run in field order, so only the first missing view is reported.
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

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.scratchCard;
      ScratchCardLayout scratchCard = ViewBindings.findChildViewById(rootView, id);
      if (scratchCard == null) {
        break missingId;
      }

      id = R.id.showAds;
      MaterialCardView showAds = ViewBindings.findChildViewById(rootView, id);
      if (showAds == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails with
      // ClassCastException instead of the message below.
      return new ActivityScratchCardBinding((LinearLayout) rootView, adView, coins, imageView, left,
          progressBarId, scratchCard, showAds, textView);
    }
    // getResourceName returns the package:type/entry form, so a missing scratch card view is
    // reported with a name ending in id/scratchCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
