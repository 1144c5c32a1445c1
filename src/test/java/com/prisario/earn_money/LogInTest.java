/*
 * Drives the login screen under Robolectric against Firebase Auth. It checks that valid
 * credentials open the home screen, and that wrong, unknown or blank credentials are refused with
 * toasts or field errors. It also checks the forgot-password and sign-up buttons, and that a user
 * who is already signed in is sent straight home. Each test gets a user through start, fills both
 * fields and taps a button through click, and reads the screen that was launched through next.
 */
package com.prisario.earn_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.prisario.earn_money.Activity.LogInActivity;
import com.prisario.earn_money.Activity.MainActivity;
import com.prisario.earn_money.Activity.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogInTest {

    /**
     * Email and uid of the user set up in start; tests reuse them to build correct and altered
     * credentials.
     */
    private String email;
    private String uid;

    /**
     * The activity is built only after the user exists. With signedIn true it finds a current user
     * when created and goes home; signing out first leaves it waiting for input.
     */
    private LogInActivity start(boolean signedIn) {
        uid = TestSupport.signedInUser();
        email = (String) TestSupport.userDoc(uid).get("email");
        if (!signedIn) {
            FirebaseAuth.getInstance().signOut();
        }
        return Robolectric.buildActivity(LogInActivity.class, new Intent()).setup().get();
    }

    /**
     * Both fields are filled even for buttons that ignore the password. The call then idles so
     * asynchronous auth callbacks and toasts finish before the caller asserts.
     */
    private static void click(LogInActivity a, int id, String email, String password) {
        ((EditText) a.findViewById(R.id.email)).setText(email);
        ((EditText) a.findViewById(R.id.password)).setText(password);
        a.findViewById(id).performClick();
        TestSupport.idle();
    }

    /**
     * Gives the class name of the next started activity, or null when none was started. Each call
     * takes that intent off the shadow's queue, so a second call sees only later launches.
     */
    private static String next(LogInActivity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void logInOpensHome() {
        LogInActivity activity = start(false);
        // password1 is the password that works for this user in these tests.
        click(activity, R.id.log_in, email, "password1");

        assertEquals(MainActivity.class.getName(), next(activity));
        assertEquals(uid, FirebaseAuth.getInstance().getUid());
    }

    @Test
    public void badOrEmptyCredentialsAreRefused() {
        LogInActivity activity = start(false);

        click(activity, R.id.log_in, email, "password2");
        assertEquals("The password is invalid.", ShadowToast.getTextOfLatestToast());
        // Prefixing x gives an address with no account while the password stays correct.
        click(activity, R.id.log_in, "x" + email, "password1");
        assertEquals("There is no user record corresponding to this email.", ShadowToast.getTextOfLatestToast());
        // Blank fields show as EditText errors rather than toasts.
        click(activity, R.id.log_in, "", "password1");
        assertEquals("Enter your email", ((EditText) activity.findViewById(R.id.email)).getError().toString());
        click(activity, R.id.log_in, email, "");
        assertEquals("Enter your password", ((EditText) activity.findViewById(R.id.password)).getError().toString());

        // None of the four attempts may start another screen or leave a user signed in.
        assertNull(next(activity));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void forgotPasswordAndSignUpLinks() {
        LogInActivity activity = start(false);

        // The password is blank here, so the reset request needs only the email.
        click(activity, R.id.forget, email, "");
        assertEquals("Password reset email sent to " + email, ShadowToast.getTextOfLatestToast());
        click(activity, R.id.forget, "x" + email, "");
        assertEquals("There is no user record corresponding to this email.", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.sign_up, "", "");
        assertEquals(SignUpActivity.class.getName(), next(activity));
    }

    @Test
    public void signedInUserGoesStraightHome() {
        LogInActivity activity = start(true);

        assertEquals(MainActivity.class.getName(), next(activity));
        // The screen both opens home and finishes itself.
        assertTrue(activity.isFinishing());
    }
}
