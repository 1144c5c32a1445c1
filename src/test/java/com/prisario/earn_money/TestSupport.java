package com.prisario.earn_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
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

    /** Starts a screen as a device shows it before the ad SDK is ready: the SDK's posted init is dropped. */
    public static <T extends Activity> T beforeTheAdSdk(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).create().start().resume().get();
        shadowOf(Looper.getMainLooper().getQueue()).reset();
        return activity;
    }

    /** The host knows every media file (Robolectric's MediaPlayer.create returns null otherwise). */
    public static void playableMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** A UiClass screen: its action bar's share and rating items, and the network dialog while offline. */
    public static void checkMenuAndNetwork(Activity activity) {
        String store = "http://play.google.com/store/apps/details?id=com.prisario.earn_money";
        Intent share = pickMenuItem(activity, R.id.share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
        Intent rating = pickMenuItem(activity, R.id.rating);
        assertEquals(Intent.ACTION_VIEW, rating.getAction());
        assertEquals(Uri.parse(store), rating.getData());

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No internet connection was found. To use this app, you must have a proper internet connection."
                + " So please connect and try again.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(dialog.isShowing());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(dialog.isShowing());
    }

    private static Intent pickMenuItem(Activity activity, int itemId) {
        Toolbar actionBar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        actionBar.getMenu().performIdentifierAction(itemId, 0);
        return shadowOf(activity).getNextStartedActivity();
    }
}
