/*
 * Binds the activity_lucky_bubbles layout: a LinearLayout root holding an ad container, a coin
 * counter and a RecyclerView. bind checks the three ids in turn and builds the binding only when
 * all three exist. Otherwise it throws with the missing view's resource name.
 */
package com.prisario.earn_money.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;
import com.prisario.earn_money.R;

public final class ActivityLuckyBubblesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final TextView coins;

  /**
   * This binding sets neither an adapter nor a layout manager on the RecyclerView; it only hands
   * over the view.
   */
  @NonNull
  public final RecyclerView recyclerviewId;

  private ActivityLuckyBubblesBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adView,
      @NonNull TextView coins, @NonNull RecyclerView recyclerviewId) {
    this.rootView = rootView;
    this.adView = adView;
    this.coins = coins;
    this.recyclerviewId = recyclerviewId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLuckyBubblesBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, ready to pass to setContentView through getRoot, as LogInActivity
    // does with its own binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLuckyBubblesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lucky_bubbles, parent, false);
    // The root is added to parent only after inflation, so the value passed to bind is always the
    // layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLuckyBubblesBinding bind(@NonNull View rootView) {
    int id;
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

      // recyclerviewId is searched last, so a layout lacking both it and coins reports coins.
      id = R.id.recyclerviewId;
      RecyclerView recyclerviewId = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewId == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root element to be a LinearLayout.
      return new ActivityLuckyBubblesBinding((LinearLayout) rootView, adView, coins,
          recyclerviewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
