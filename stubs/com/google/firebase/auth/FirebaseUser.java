// Stand-in for Firebase Authentication's FirebaseUser (not served here):
// an account kept in FirebaseAuth's in-process account map.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String email;
    final String password;

    FirebaseUser(String uid, String email, String password) {
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public Task<Void> delete() {
        FirebaseAuth.ACCOUNTS.remove(email);
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }
}
