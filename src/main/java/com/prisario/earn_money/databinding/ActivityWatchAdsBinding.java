/*
 * Gives typed access to the five views of the activity_watch_ads layout: the adView FrameLayout,
 * three views sharing the applovin prefix (a MaterialCardView, a TextView and a ProgressBar), and
 * the coins TextView. inflate creates the layout and passes its root to bind, which finds each
 * view below the root. bind either builds the binding with all five views or throws a
 * NullPointerException for the first one absent.
 */
package com.prisario.earn_money.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prisario.earn_money.R;

public final class ActivityWatchAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final MaterialCardView applovinAds;

  @NonNull
  public final TextView applovinLeft;

  @NonNull
  public final ProgressBar applovinProgress;

  @NonNull
  public final TextView coins;

  private ActivityWatchAdsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adView,
      @NonNull MaterialCardView applovinAds, @NonNull TextView applovinLeft,
      @NonNull ProgressBar applovinProgress, @NonNull TextView coins) {
    this.rootView = rootView;
    this.adView = adView;
    this.applovinAds = applovinAds;
    this.applovinLeft = applovinLeft;
    this.applovinProgress = applovinProgress;
    this.coins = coins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added to parent only if attachToParent is true;
    // that path requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_watch_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchAdsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips the constructor and leaves id at the view that was
    // not found. adView is checked first and coins last.
    missingId: {
      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.applovinAds;
      MaterialCardView applovinAds = ViewBindings.findChildViewById(rootView, id);
      if (applovinAds == null) {
        break missingId;
      }

      id = R.id.applovinLeft;
      TextView applovinLeft = ViewBindings.findChildViewById(rootView, id);
      if (applovinLeft == null) {
        break missingId;
      }

      id = R.id.applovinProgress;
      ProgressBar applovinProgress = ViewBindings.findChildViewById(rootView, id);
      if (applovinProgress == null) {
        break missingId;
      }

      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      return new ActivityWatchAdsBinding((LinearLayout) rootView, adView, applovinAds, applovinLeft,
          applovinProgress, coins);
    }
    // getResourceName yields the full package:type/entry name, so a missing progress bar is
    // reported with a name ending in id/applovinProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
