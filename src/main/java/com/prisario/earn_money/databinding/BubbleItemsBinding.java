/*
 * Binds the bubble_items layout, whose root is a FrameLayout, to its two child views: the bubble
 * ImageView and the number TextView. inflate builds the layout and passes the root to bind. bind
 * looks up both ids below the root and either constructs the binding or throws a
 * NullPointerException naming the missing id.
 */
package com.prisario.earn_money.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisario.earn_money.R;

public final class BubbleItemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bubble;

  @NonNull
  public final TextView number;

  private BubbleItemsBinding(@NonNull FrameLayout rootView, @NonNull ImageView bubble,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.number = number;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to parent happens only when attachToParent is true, so a null parent is allowed only
    // with false.
    View root = inflater.inflate(R.layout.bubble_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bubble;
      ImageView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // Unlike the activity bindings, this one casts the root to FrameLayout, so a different root
      // type raises ClassCastException.
      return new BubbleItemsBinding((FrameLayout) rootView, bubble, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
