/*
 * Robolectric tests drive the sign-up screen from a signed-out state. Each test writes a device id
 * into Settings.Secure, fills the four fields, clicks sign up and drains the main looper so
 * Firebase Task listeners run before anything is asserted. Results are checked in three places:
 * the next started activity, the users/{uid} document read through TestSupport.userDoc, and
 * whether the email and password can sign in. Random suffixes keep each test's emails and device
 * ids apart from those of every other test.
 */
package com.prisario.earn_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.prisario.earn_money.Activity.LogInActivity;
import com.prisario.earn_money.Activity.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Signing out first makes the later null current-user checks reflect only this sign-up. The
     * ANDROID_ID written here is the value the test at 73 expects back as the stored deviceId.
     */
    private SignUpActivity start(String deviceId) {
        FirebaseAuth.getInstance().signOut();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, deviceId);
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and can be clicked.
        return Robolectric.buildActivity(SignUpActivity.class, new Intent()).setup().get();
    }

    private static EditText field(SignUpActivity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Each field is overwritten on every call, so one activity can be resubmitted with a single
     * field changed.
     */
    private static void submit(SignUpActivity a, String name, String email, String password, String confirm) {
        field(a, R.id.name).setText(name);
        field(a, R.id.email).setText(email);
        field(a, R.id.password).setText(password);
        field(a, R.id.passwordConfirm).setText(confirm);
        a.findViewById(R.id.sign_up).performClick();
        // Without draining the main looper, the asynchronous auth and Firestore callbacks started
        // by the click would not have run before the caller asserts.
        TestSupport.idle();
    }

    private static String unique() {
        // Takes the first eight characters of a random UUID, such as the eight hex digits before
        // its first hyphen.
        return UUID.randomUUID().toString().substring(0, 8);
    }

    private static boolean accountExists(String email, String password) {
        // isSuccessful is read straight away, so this relies on the sign-in Task having already
        // finished; a Task still pending reads as false.
        boolean ok = FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).isSuccessful();
        // Signing out here keeps the probe from leaving a user signed in, which would break the
        // later getCurrentUser null checks.
        FirebaseAuth.getInstance().signOut();
        return ok;
    }

    @Test
    public void signUpStoresUserAndOpensLogIn() {
        String device = "dev-" + unique();
        String email = "s" + unique() + "@mail.example";
        SignUpActivity activity = start(device);
        submit(activity, "Ann", email, "secret123", "secret123");

        assertEquals(LogInActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The new user is still signed in after sign-up, so its uid names the document that was
        // written.
        DocumentSnapshot doc = TestSupport.userDoc(FirebaseAuth.getInstance().getUid());
        assertEquals("Ann", doc.get("name"));
        assertEquals(email, doc.get("email"));
        assertEquals(device, doc.get("deviceId"));
        // Firestore returns stored integers as Long, so the expected value is 50L; an Integer 50
        // would not be equal.
        assertEquals(50L, doc.get("coins"));
        // The referral code must be exactly ten characters, each a digit or an uppercase letter.
        assertTrue(((String) doc.get("refer_code")).matches("[0-9A-Z]{10}"));
    }

    @Test
    public void addressWithSubdomainDigitsHyphenAndCapitalsIsAccepted() {
        // The domain mixes capitals, a hyphen, a digit and a three-level suffix, and must still
        // pass the email check.
        String email = "s" + unique() + "@Mail-2.example.co.uk";
        submit(start("dev-" + unique()), "Ann", email, "secret123", "secret123");
        assertTrue(accountExists(email, "secret123"));
    }

    @Test
    public void eachFieldCheckShowsItsErrorAndCreatesNothing() {
        String email = "f" + unique() + "@mail.example";
        SignUpActivity activity = start("dev-" + unique());

        // Each submit leaves one field invalid and the others valid, so every assertion pins a
        // single check to its own field error.
        submit(activity, "", email, "secret123", "secret123");
        assertEquals("Enter your name", field(activity, R.id.name).getError().toString());
        submit(activity, "Ann", "bad-email", "secret123", "secret123");
        assertEquals("Enter a valid email address", field(activity, R.id.email).getError().toString());
        // A seven-character password is refused here, while the nine-character one used elsewhere
        // passes.
        submit(activity, "Ann", email, "secret1", "secret1");
        assertEquals("Enter valid password", field(activity, R.id.password).getError().toString());
        submit(activity, "Ann", email, "secret123", "secret124");
        assertEquals("Password not matched", field(activity, R.id.passwordConfirm).getError().toString());

        // After four refused submits, no screen was started, no user is signed in, and no account
        // exists for the email.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(accountExists(email, "secret123"));
    }

    @Test
    public void usedDeviceOrEmailIsRefused() {
        String uid = TestSupport.signedInUser();
        String usedEmail = (String) TestSupport.userDoc(uid).get("email");
        String email = "d" + unique() + "@mail.example";

        // start() signs the helper's user out, so only the device id ties this attempt to the
        // existing account.
        SignUpActivity sameDevice = start("device-" + uid);
        submit(sameDevice, "Bob", email, "secret123", "secret123");
        assertEquals("This device is already associated with an exiting account",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sameDevice).getNextStartedActivity());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(accountExists(email, "secret123"));

        SignUpActivity sameEmail = start("dev-" + unique());
        // The second attempt uses a fresh device but the existing account's email, so the auth
        // backend rejects it and its message is toasted.
        submit(sameEmail, "Bob", usedEmail, "secret123", "secret123");
        assertEquals("The email address is already in use by another account.",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sameEmail).getNextStartedActivity());
    }
}
