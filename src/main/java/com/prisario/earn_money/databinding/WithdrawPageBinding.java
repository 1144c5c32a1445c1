/*
 * Holds typed references to the views of the withdraw_page layout, so callers get each required
 * view without repeated id lookups. The inflate overloads inflate the layout unattached, add it to
 * the parent themselves when asked, then pass the root to bind. bind looks up each required child
 * by id and builds the holder. If any view is absent, construction stops with an exception naming
 * the missing id.
 */
package com.prisario.earn_money.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prisario.earn_money.R;

public final class WithdrawPageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextInputEditText coinsField;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputLayout itemEmail;

  @NonNull
  public final TextInputLayout itemNumber;

  @NonNull
  public final TextInputEditText numberField;

  @NonNull
  public final MaterialCardView sendRequest;

  private WithdrawPageBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull TextInputEditText coinsField, @NonNull TextInputEditText emailField,
      @NonNull TextInputLayout itemEmail, @NonNull TextInputLayout itemNumber,
      @NonNull TextInputEditText numberField, @NonNull MaterialCardView sendRequest) {
    this.rootView = rootView;
    this.close = close;
    this.coinsField = coinsField;
    this.emailField = emailField;
    this.itemEmail = itemEmail;
    this.itemNumber = itemNumber;
    this.numberField = numberField;
    this.sendRequest = sendRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added manually afterwards, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.withdraw_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawPageBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view not found, e.g.
    // the emailField id when only that view is missing.
    int id;
    // Labelled block: each failed lookup breaks out to the error path below, skipping
    // construction.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.coinsField;
      TextInputEditText coinsField = ViewBindings.findChildViewById(rootView, id);
      if (coinsField == null) {
        break missingId;
      }

      id = R.id.emailField;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.item_email;
      TextInputLayout itemEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemEmail == null) {
        break missingId;
      }

      id = R.id.item_number;
      TextInputLayout itemNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemNumber == null) {
        break missingId;
      }

      id = R.id.numberField;
      TextInputEditText numberField = ViewBindings.findChildViewById(rootView, id);
      if (numberField == null) {
        break missingId;
      }

      id = R.id.send_request;
      MaterialCardView sendRequest = ViewBindings.findChildViewById(rootView, id);
      if (sendRequest == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new WithdrawPageBinding((LinearLayout) rootView, close, coinsField, emailField,
          itemEmail, itemNumber, numberField, sendRequest);
    }
    // getResourceName turns the numeric id held in id into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
