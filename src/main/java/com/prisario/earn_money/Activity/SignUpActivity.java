/*
 * Registers a new account with Firebase email and password authentication, then stores a User
 * record in the Firestore users collection under the new account's uid. Input checks run in order,
 * and only the first failing field gets an error. After the auth account exists, a non-empty
 * Android device id is looked up among existing users. If it is already used, or the lookup or the
 * profile write fails, the new auth account is deleted and signed out. On success the user is sent
 * to the log-in screen.
 */
package com.prisario.earn_money.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.prisario.earn_money.R;
import com.prisario.earn_money.User;
import com.prisario.earn_money.databinding.ActivitySignUpBinding;

import java.util.Objects;
import java.util.Random;

public class SignUpActivity extends AppCompatActivity
{
    private FirebaseAuth firebaseAuth;
    private FirebaseFirestore firebaseFirestore;
    private ActivitySignUpBinding binding;
    /**
     * Filled in startSignUpProcess and read later by storeNewUserData, which runs from
     * asynchronous callbacks.
     */
    private String name, email, deviceId, refer_code;

    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_Earn_Money);
        binding = ActivitySignUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }

        // The device id limits sign-up to one account per device; an empty value skips that check.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();

        binding.signUp.setOnClickListener(view -> startSignUpProcess());

        binding.logIn.setOnClickListener(view -> {
            startActivity(new Intent(SignUpActivity.this,LogInActivity.class));
            overridePendingTransition(R.anim.from_right,R.anim.to_left);
            finish();
        });
    }

    private void startSignUpProcess()
    {
        // Shown before validation, so it also appears when a field is rejected.
        Toast.makeText(this, "Wait until successfully registered", Toast.LENGTH_SHORT).show();
        name = Objects.requireNonNull(binding.name.getText()).toString();
        email = Objects.requireNonNull(binding.email.getText()).toString();
        String password = Objects.requireNonNull(binding.password.getText()).toString();
        String passwordConfirm = Objects.requireNonNull(binding.passwordConfirm.getText()).toString();

        // A new code is generated on every attempt, including attempts that then fail validation.
        refer_code = generateReferCode();

        if (name.isEmpty()){
            binding.name.setError("Enter your name");
        }else
        if (!email.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+")){
            binding.email.setError("Enter a valid email address");
        }else
        if (password.isEmpty() || password.length()<8){
            binding.password.setError("Enter valid password");
        }else
        if (!passwordConfirm.equals(password)){
            binding.passwordConfirm.setError("Password not matched");
        }else {
            firebaseAuth.createUserWithEmailAndPassword(email,password)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()){
                            // The device lookup runs after the auth account is created, so that
                            // account already exists and must be removed if the device is taken.
                            if (!deviceId.equals("")){
                                firebaseFirestore.collection("users")
                                        .whereEqualTo("deviceId",deviceId)
                                        .limit(1)
                                        .get()
                                        .addOnCompleteListener(task1 -> {
                                            if (task1.isSuccessful()){
                                                // An empty result means no user document holds this
                                                // device id, so the profile can be written.
                                                if (Objects.requireNonNull(task1.getResult()).isEmpty()){
                                                    storeNewUserData();
                                                }else{
                                                    // Deletes the just-created auth account and signs
                                                    // out, so a refused device leaves no account behind.
                                                    Objects.requireNonNull(firebaseAuth.getCurrentUser()).delete();
                                                    firebaseAuth.signOut();
                                                    Toast.makeText(SignUpActivity.this,
                                                            "This device is already associated with an exiting account",
                                                            Toast.LENGTH_SHORT).show();
                                                }
                                            }else{
                                                Objects.requireNonNull(firebaseAuth.getCurrentUser()).delete();
                                                firebaseAuth.signOut();
                                                Toast.makeText(SignUpActivity.this, Objects.requireNonNull(task1.getException()).getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            }else{
                                storeNewUserData();
                            }
                        }else
                            Toast.makeText(SignUpActivity.this, ""+ Objects.requireNonNull(task.getException()).getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    });
        }
    }

    private void storeNewUserData()
    {
        // The document id is the auth uid, linking the profile to the login identity one to one.
        firebaseFirestore.collection("users")
                .document(Objects.requireNonNull(firebaseAuth.getCurrentUser()).getUid())
                .set(new User(name,email,refer_code,deviceId))
                .addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()){
                        // On success the log-in screen opens and this one finishes, so back does
                        // not return to the form.
                        startActivity(new Intent(SignUpActivity.this,LogInActivity.class));
                        overridePendingTransition(R.anim.from_right,R.anim.to_left);
                        finish();
                    }else{
                        // Rolls back the auth account, so a failed profile write leaves no account
                        // without a profile.
                        Objects.requireNonNull(firebaseAuth.getCurrentUser()).delete();
                        firebaseAuth.signOut();
                        Toast.makeText(SignUpActivity.this,
                                Objects.requireNonNull(task1.getException()).getLocalizedMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds a 10-character code, each character drawn uniformly from the 36 digits and uppercase
     * letters, giving 36^10 possible codes.
     */
    private static String generateReferCode() {
        Random random = new Random();
        StringBuilder code = new StringBuilder();

        String characters = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

        for (int i = 0; i < 10; i++) {
            int randomIndex = random.nextInt(characters.length());
            char randomChar = characters.charAt(randomIndex);
            code.append(randomChar);
        }

        return code.toString();
    }
}
