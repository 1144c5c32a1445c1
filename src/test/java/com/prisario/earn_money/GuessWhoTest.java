/*
 * Drives GuessWhoActivity under Robolectric with a signed-in test user and checks the quiz round
 * trip. A wrong option gives a toast. A right one opens a reward dialog whose collect button shows
 * a progress dialog, updates the user document in Firestore and refreshes the on-screen coin
 * count. The second test deletes the user document before collecting and checks that the failure
 * is shown and the coins stay unchanged. Both tests find their answers through option, which
 * identifies the shown picture by comparing its bitmap with the app's assets.
 */
package com.prisario.earn_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.prisario.earn_money.Activity.GuessWhoActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuessWhoTest {

    @Test
    public void rightNamePaysWrongNameSaysSoAndTheLimitStops() throws Exception {
        String uid = TestSupport.signedInUser();
        // Sets up Picasso's content provider before the activity is built, so the library is
        // available when the activity loads its picture.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuessWhoActivity.class)
                .putExtra("coins", 50).putExtra("guessWho_count", 3).putExtra("guessWho_limit", 4);
        Activity a = Robolectric.buildActivity(GuessWhoActivity.class, intent).setup().get();

        option(a, false).performClick();
        assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast());
        option(a, true).performClick();
        Dialog board = ShadowDialog.getLatestDialog();
        // substring(1) drops the first character of the reward text before parsing, and the
        // assertion accepts rewards from 3 to 9.
        int won = Integer.parseInt(((TextView) board.findViewById(R.id.coins)).getText().toString().substring(1));
        assertTrue(won >= 3 && won <= 9);
        board.findViewById(R.id.collect_coins).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The progress dialog stays up until TestSupport.idle runs the pending work.
        TestSupport.idle();
        assertFalse(progress.isShowing());
        assertEquals(String.valueOf(50 + won), ((TextView) a.findViewById(R.id.coins)).getText().toString());
        DocumentSnapshot user = TestSupport.userDoc(uid);
        assertEquals(50 + won, ((Number) user.get("coins")).intValue());
        // After one win the stored guessWho_count is expected to be 1, not the 3 passed in the
        // intent.
        assertEquals(1, ((Number) user.get("guessWho_count")).intValue());

        option(a, true).performClick();
        assertEquals("Sorry, No more today, Please come back tomorrow", ShadowToast.getTextOfLatestToast());
        TestSupport.checkMenuAndNetwork(a);
    }

    @Test
    public void aFailedCoinUpdateIsReported() throws Exception {
        String uid = TestSupport.signedInUser();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuessWhoActivity.class)
                .putExtra("coins", 50).putExtra("guessWho_limit", 1);
        Activity a = Robolectric.buildActivity(GuessWhoActivity.class, intent).setup().get();
        option(a, true).performClick();
        // Deleting the user document before collecting makes the coin update fail with Firestore's
        // not-found message, which the activity must show as a toast.
        FirebaseFirestore.getInstance().collection("users").document(uid).delete();
        ShadowDialog.getLatestDialog().findViewById(R.id.collect_coins).performClick();
        TestSupport.idle();
        assertEquals("No document to update: users/" + uid + " does not exist.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("50", ((TextView) a.findViewById(R.id.coins)).getText().toString());
    }

    /** Waits for the picture, finds it among the assets, and returns the option naming it (or one that does not). */
    private static RadioButton option(Activity a, boolean naming) throws Exception {
        ImageView image = a.findViewById(R.id.imageViewId);
        // Polls up to 100 times, sleeping 10 ms of real time and advancing the main looper by 100
        // ms each round, because the picture arrives asynchronously.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        String picture = null;
        for (String name : a.getAssets().list("")) {
            // Only asset names containing a dot are tried as image files, and if several match,
            // the last one wins.
            if (name.contains(".") && BitmapFactory.decodeStream(a.getAssets().open(name)).sameAs(shown)) {
                picture = name;
            }
        }
        for (int id : new int[] {R.id.option1, R.id.option2, R.id.option3, R.id.option4}) {
            RadioButton option = a.findViewById(id);
            // Turns option text into an asset name stem, e.g. "Some Name." becomes some_name, to
            // match a file such as some_name.png.
            String said = option.getText().toString().toLowerCase().replace(".", "").replace(' ', '_');
            // With naming true this returns the first option matching the picture; with false, the
            // first one that does not.
            if (picture.startsWith(said + ".") == naming) {
                return option;
            }
        }
        throw new AssertionError("no option for " + picture);
    }
}
