package com.prisario.earn_money;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.UUID;

/** What the tests share: a signed-in user as sign-up leaves it, the main looper, media the host can play. */
public final class TestSupport {

    private TestSupport() {}

    /** Creates and signs in a new account with a users/{uid} document as sign-up stores it; returns the uid. */
    public static String signedInUser() {
        String email = "u" + UUID.randomUUID().toString().substring(0, 8) + "@mail.example";
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "password1");
        String uid = FirebaseAuth.getInstance().getUid();
        FirebaseFirestore.getInstance().collection("users").document(uid)
                .set(new User("Tester", email, uid.substring(0, 10).toUpperCase(), "device-" + uid));
        idle();
        return uid;
    }

    /** The stored users/{uid} document. */
    public static DocumentSnapshot userDoc(String uid) {
        return FirebaseFirestore.getInstance().collection("users").document(uid).get().getResult();
    }

    /** Runs what is due on the main looper: Task listeners and ad callbacks. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host knows every media file (Robolectric's MediaPlayer.create returns null otherwise). */
    public static void playableMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }
}
