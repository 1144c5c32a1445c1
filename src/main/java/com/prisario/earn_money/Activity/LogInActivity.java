/*
 * Email-and-password sign-in screen backed by Firebase Authentication. onCreate inflates the
 * binding and hides the action bar. When FirebaseAuth already has a current user, it jumps
 * straight to MainActivity before any click handler is wired. Otherwise the log-in, forget and
 * sign-up views route to startLogInProcess, sendPasswordResetEmail or SignUpActivity. Both
 * Firebase calls finish asynchronously: the completion listener either opens MainActivity or
 * toasts the exception's localized message. Every route away from this screen calls finish, so it
 * is not kept behind the next screen.
 */
package com.prisario.earn_money.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.prisario.earn_money.R;
import com.prisario.earn_money.databinding.ActivityLogInBinding;

import java.util.Objects;

public class LogInActivity extends AppCompatActivity
{
    private FirebaseAuth firebaseAuth;
    private ActivityLogInBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme has to run before inflation so the inflated views pick up Theme_Earn_Money
        // attributes.
        setTheme(R.style.Theme_Earn_Money);
        binding = ActivityLogInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }

        firebaseAuth = FirebaseAuth.getInstance();

        // a signed in user goes straight to the home screen
        if (firebaseAuth.getCurrentUser() != null){
            openMainActivity();
            // The return is needed because finish inside openMainActivity does not stop the rest
            // of onCreate, which would otherwise still wire the listeners.
            return;
        }

        binding.logIn.setOnClickListener(view -> startLogInProcess());

        binding.forget.setOnClickListener(view -> sendPasswordResetEmail());

        binding.signUp.setOnClickListener(view -> {
            startActivity(new Intent(LogInActivity.this,SignUpActivity.class));
            overridePendingTransition(R.anim.from_right,R.anim.to_left);
            // finish drops the login screen, so it is not kept underneath the sign-up screen.
            finish();
        });
    }

    private void startLogInProcess()
    {
        // requireNonNull throws at once if getText returns null. Values are not trimmed, so a
        // field holding only spaces passes the emptiness checks below and is sent to Firebase as
        // is.
        String email = Objects.requireNonNull(binding.email.getText()).toString();
        String password = Objects.requireNonNull(binding.password.getText()).toString();

        // Only one error is shown per tap: the password is checked only once an email is present.
        if (email.isEmpty()){
            binding.email.setError("Enter your email");
        }else
        if (password.isEmpty()){
            binding.password.setError("Enter your password");
        }else {
            firebaseAuth.signInWithEmailAndPassword(email,password)
                    .addOnCompleteListener(task -> {
                        // On failure the toast shows the exception's localized message, relying on
                        // getException being set whenever isSuccessful is false.
                        if (task.isSuccessful()){
                            openMainActivity();
                        }else
                            Toast.makeText(LogInActivity.this, ""+ Objects.requireNonNull(task.getException()).getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    });
        }
    }

    private void sendPasswordResetEmail()
    {
        // Only the email field is read here; whatever is in the password field plays no part in a
        // reset request.
        String email = Objects.requireNonNull(binding.email.getText()).toString();

        if (email.isEmpty()){
            binding.email.setError("Enter your email");
        }else {
            firebaseAuth.sendPasswordResetEmail(email)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()){
                            Toast.makeText(LogInActivity.this, "Password reset email sent to "+email, Toast.LENGTH_SHORT).show();
                        }else
                            Toast.makeText(LogInActivity.this, ""+ Objects.requireNonNull(task.getException()).getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    });
        }
    }

    /**
     * Shared by the signed-in shortcut and a successful login, with the same slide transition as
     * the sign-up route.
     */
    private void openMainActivity()
    {
        startActivity(new Intent(LogInActivity.this,MainActivity.class));
        overridePendingTransition(R.anim.from_right,R.anim.to_left);
        finish();
    }
}
