/*
 * Binds the activity_referral layout under a LinearLayout root. It exposes an ad container, a coin
 * label, a refer-code text with a copy button, an EditText for entering a code with a submit
 * button, and the referArea LinearLayout. inflate builds the tree, and bind resolves the seven ids
 * in order. If any id is missing, bind throws a NullPointerException with that resource name
 * rather than returning a partly filled binding.
 */
package com.prisario.earn_money.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisario.earn_money.R;

public final class ActivityReferralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final TextView coins;

  @NonNull
  public final Button copyButton;

  /**
   * redeemField is a plain EditText, not a TextInputEditText as in the login and math quiz
   * bindings.
   */
  @NonNull
  public final EditText redeemField;

  /**
   * referArea is itself a LinearLayout found inside the root, so its children can be shown or
   * hidden as one group.
   */
  @NonNull
  public final LinearLayout referArea;

  @NonNull
  public final TextView referCode;

  @NonNull
  public final Button submitButton;

  private ActivityReferralBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adView,
      @NonNull TextView coins, @NonNull Button copyButton, @NonNull EditText redeemField,
      @NonNull LinearLayout referArea, @NonNull TextView referCode, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.adView = adView;
    this.coins = coins;
    this.copyButton = copyButton;
    this.redeemField = redeemField;
    this.referArea = referArea;
    this.referCode = referCode;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller sets or adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_referral, parent, false);
    // The manual addView has the same result as attaching during inflation, while root stays the
    // inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path. Because id is
    // assigned before each search, it names the view that was absent.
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

      id = R.id.copy_button;
      Button copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.redeem_field;
      EditText redeemField = ViewBindings.findChildViewById(rootView, id);
      if (redeemField == null) {
        break missingId;
      }

      // The ids mix camelCase (referArea) and snake_case (refer_code); both become camel-cased
      // field names.
      id = R.id.referArea;
      LinearLayout referArea = ViewBindings.findChildViewById(rootView, id);
      if (referArea == null) {
        break missingId;
      }

      id = R.id.refer_code;
      TextView referCode = ViewBindings.findChildViewById(rootView, id);
      if (referCode == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root element in activity_referral.
      return new ActivityReferralBinding((LinearLayout) rootView, adView, coins, copyButton,
          redeemField, referArea, referCode, submitButton);
    }
    // Throwing here keeps the @NonNull contract: no binding is ever returned with an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
