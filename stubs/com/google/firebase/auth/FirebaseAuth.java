// Stand-in for Firebase Authentication (not served here): accounts live in a
// static in-process map; results come as already completed Tasks.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Accounts exist only in this process and vanish when it ends, unlike Firebase, which keeps them
 * on its servers.
 */
public class FirebaseAuth {
    static final Map<String, FirebaseUser> ACCOUNTS = new HashMap<>();
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final Random random = new Random();
    private FirebaseUser current;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return current == null ? null : current.getUid();
    }

    public FirebaseUser getCurrentUser() {
        return current;
    }

    public void signOut() {
        current = null;
    }

    /**
     * Unlike Firebase, the email's format is not checked, matching is case-sensitive, and the Task
     * is already complete.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (ACCOUNTS.containsKey(email)) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new Exception("The password must be at least 6 characters."));
        }
        char[] uid = new char[28];
        for (int i = 0; i < uid.length; i++) {
            uid[i] = CHARS.charAt(random.nextInt(CHARS.length()));
        }
        FirebaseUser user = new FirebaseUser(new String(uid), email, password);
        ACCOUNTS.put(email, user);
        return signIn(user);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = ACCOUNTS.get(email);
        if (user == null) {
            return Tasks.forException(new Exception("There is no user record corresponding to this email."));
        }
        if (!user.password.equals(password)) {
            return Tasks.forException(new Exception("The password is invalid."));
        }
        return signIn(user);
    }

    // Nothing is sent: there is no mail server here; only the email is checked.
    public Task<Void> sendPasswordResetEmail(String email) {
        if (!ACCOUNTS.containsKey(email)) {
            return Tasks.forException(new Exception("There is no user record corresponding to this email."));
        }
        return Tasks.forResult(null);
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        current = user;
        return Tasks.forResult(() -> user);
    }
}
