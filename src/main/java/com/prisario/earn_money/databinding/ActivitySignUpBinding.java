/*
 * Holds typed references to the six views of the activity_sign_up layout under a LinearLayout
 * root: four TextInputEditText fields, a TextView and a Button. inflate builds the layout and
 * forwards its root to bind. bind finds each view by id and builds the instance only when all six
 * are present; otherwise it throws.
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

public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextView logIn;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputEditText passwordConfirm;

  @NonNull
  public final Button signUp;

  private ActivitySignUpBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText email,
      @NonNull TextView logIn, @NonNull TextInputEditText name, @NonNull TextInputEditText password,
      @NonNull TextInputEditText passwordConfirm, @NonNull Button signUp) {
    this.rootView = rootView;
    this.email = email;
    this.logIn = logIn;
    this.name = name;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.signUp = signUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself. When attachToParent is true the root is added
    // to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for failures. Every null lookup breaks out with id
    // still set to the searched id, skipping the constructor call.
    missingId: {
      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // The snake_case ids log_in and sign_up map to the fields logIn and signUp.
      id = R.id.log_in;
      TextView logIn = ViewBindings.findChildViewById(rootView, id);
      if (logIn == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordConfirm;
      TextInputEditText passwordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.sign_up;
      Button signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      return new ActivitySignUpBinding((LinearLayout) rootView, email, logIn, name, password,
          passwordConfirm, signUp);
    }
    // The message carries the full resource name, for example one ending in id/passwordConfirm if
    // that field is absent. email is checked first, so it is the one named when several views are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
