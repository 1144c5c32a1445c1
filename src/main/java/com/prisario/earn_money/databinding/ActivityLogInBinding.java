/*
 * Binds the activity_log_in layout for LogInActivity, which reads the two text inputs and attaches
 * click handlers to the log-in button and the forget and sign-up labels. inflate creates the view
 * tree, and bind resolves the five child views by id. If any one is absent, bind throws a
 * NullPointerException naming the first id it could not find.
 */
package com.prisario.earn_money.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.prisario.earn_money.R;

public final class ActivityLogInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextView forget;

  /**
   * Field names are camel-cased from the layout ids: log_in becomes logIn and sign_up becomes
   * signUp.
   */
  @NonNull
  public final Button logIn;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextView signUp;

  private ActivityLogInBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText email,
      @NonNull TextView forget, @NonNull Button logIn, @NonNull TextInputEditText password,
      @NonNull TextView signUp) {
    this.rootView = rootView;
    this.email = email;
    this.forget = forget;
    this.logIn = logIn;
    this.password = password;
    this.signUp = signUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_log_in, parent, false);
    // attachToParent is honoured by an explicit addView rather than by the inflater, so bind
    // always receives the inflated root itself, never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order email, forget, log_in, password, sign_up, and only the first
      // missing one is reported.
      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.forget;
      TextView forget = ViewBindings.findChildViewById(rootView, id);
      if (forget == null) {
        break missingId;
      }

      id = R.id.log_in;
      Button logIn = ViewBindings.findChildViewById(rootView, id);
      if (logIn == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.sign_up;
      TextView signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, which is what backs the @NonNull field
      // annotations.
      return new ActivityLogInBinding((LinearLayout) rootView, email, forget, logIn, password,
          signUp);
    }
    // id still holds the failed lookup's id, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
