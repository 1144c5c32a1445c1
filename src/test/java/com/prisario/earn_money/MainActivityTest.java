/*
 * Tests the home screen against a Firestore admin/database settings document holding coin rate,
 * app version, tic-tac-toe coins, update type and promo count. open writes those settings, builds
 * and idles the activity, and binds a view binding so tests can reach views. reopen pauses and
 * resumes the same activity so its loading runs again. Tests cover the coin display, task
 * launches, the double-back exit, the once-daily check-in, daily limits and their reset on a new
 * date, the update prompt, the rating prompt, a promo app bonus and its reversal, and closing an
 * account after repeated sessions without a VPN.
 */
package com.prisario.earn_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.prisario.earn_money.Activity.MainActivity;
import com.prisario.earn_money.Activity.SignUpActivity;
import com.prisario.earn_money.Activity.TicTakToeActivity;
import com.prisario.earn_money.databinding.ActivityMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The date in the format the screen stores in last_active_date, computed once when the class
     * loads.
     */
    private static final String TODAY = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
    /**
     * The settings document the screen reads. open overwrites it in each test, and the promo test
     * reads promo_count back from it.
     */
    private final DocumentReference admin = FirebaseFirestore.getInstance().collection("admin").document("database");
    private ActivityController<MainActivity> controller;
    private MainActivity a;
    private ActivityMainBinding v;

    /**
     * appVersion is set against the installed app: 1 gives no update prompt in these tests and 2
     * shows one.
     */
    private void open(int appVersion) {
        admin.set(Map.of("coins_rate", 1000, "app_version", appVersion, "ticTokToe_coins", 7,
                "update_type_flexible", false, "promo_count", 40));
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        TestSupport.idle();
        a = controller.get();
        // Binds to the already inflated layout under android.R.id.content, so fields such as
        // v.coins refer to the live views.
        v = ActivityMainBinding.bind(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Pausing and resuming, rather than recreating, keeps the same views bound in v while the
     * screen reloads user data.
     */
    private void reopen() {
        controller.pause().resume();
        TestSupport.idle();
    }

    /**
     * Reads one field of the user's stored document afresh on each call.
     */
    private static Object field(String uid, String name) {
        return TestSupport.userDoc(uid).get(name);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void homeShowsCoinsOpensTasksAndLeavesOnSecondBack() {
        String uid = TestSupport.signedInUser();
        open(1);

        assertEquals("50", v.coins.getText().toString());
        assertEquals(TODAY, field(uid, "last_active_date"));
        // The latest dialog after launch carries a Close App neutral button.
        assertEquals("Close App", dialog().getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        v.ticTacToe.performClick();
        Intent game = shadowOf(a).getNextStartedActivity();
        assertEquals(TicTakToeActivity.class.getName(), game.getComponent().getClassName());
        // The extras carry the game reward, 7 from ticTokToe_coins in the settings, and the
        // current 50 coins.
        assertEquals(7, game.getIntExtra("ticTokToe_coins", 0));
        assertEquals(50, game.getIntExtra("coins", 0));
        v.intro.performClick();
        assertEquals(1000, shadowOf(a).getNextStartedActivity().getIntExtra("coins_rate", 0));

        // The first back only warns; the second, right after, finishes the activity.
        a.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void dailyCheckInPaysThirtyOnce() {
        String uid = TestSupport.signedInUser();
        open(1);

        // Check-in pays 30. The board shows +30 and daily_checked is stored at once, but coins
        // rise from 50 to 80 only when collect is tapped.
        v.dailyCheckIn.performClick();
        TestSupport.idle();
        AlertDialog board = dialog();
        assertEquals("+30", ((TextView) board.findViewById(R.id.coins)).getText().toString());
        assertEquals(true, field(uid, "daily_checked"));
        assertFalse(v.dailyCheckIn.isEnabled());
        board.findViewById(R.id.collect_coins).performClick();
        TestSupport.idle();
        assertFalse(board.isShowing());
        assertEquals(80L, field(uid, "coins"));
        assertEquals("80", v.coins.getText().toString());
    }

    @Test
    public void aFailedCheckInCollectIsReported() {
        String uid = TestSupport.signedInUser();
        open(1);
        v.dailyCheckIn.performClick();
        TestSupport.idle();
        // Deleting the user between showing the board and collecting makes the coin update fail,
        // and the Firestore error becomes the toast.
        FirebaseFirestore.getInstance().collection("users").document(uid).delete();
        dialog().findViewById(R.id.collect_coins).performClick();
        TestSupport.idle();
        assertEquals("No document to update: users/" + uid + " does not exist.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyCheckInWaitsForTheUserRecord() {
        String uid = TestSupport.signedInUser();
        admin.delete(); // without settings the user record is not loaded
        a = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Even after idling, the stored record still reads false and 50, so the tap did nothing
        // without a loaded record.
        a.findViewById(R.id.daily_checkIn).performClick();
        TestSupport.idle();
        assertEquals(false, field(uid, "daily_checked"));
        assertEquals(50L, field(uid, "coins"));
    }

    @Test
    public void tasksGreyAtDailyLimitAndResetOnNewDay() {
        String uid = TestSupport.signedInUser();
        DocumentReference user = FirebaseFirestore.getInstance().collection("users").document(uid);
        // spin_count 10 is enough to disable spinning, while scratchCard_count 9 still opens the
        // scratch card and passes 9 on.
        user.update("last_active_date", TODAY, "spin_count", 10, "scratchCard_count", 9, "daily_checked", true);
        open(1);

        assertFalse(v.spinWheel.isEnabled());
        assertFalse(v.dailyCheckIn.isEnabled());
        v.spinWheel.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        v.scratchCard.performClick();
        assertEquals(9, shadowOf(a).getNextStartedActivity().getIntExtra("scratchCard_count", 0));

        // An old date makes the next resume treat the day as new. It zeroes spin_count, clears
        // daily_checked and enables both tasks again.
        user.update("last_active_date", "31/12/1999");
        reopen();
        assertTrue(v.spinWheel.isEnabled());
        assertTrue(v.dailyCheckIn.isEnabled());
        assertEquals(0L, field(uid, "spin_count"));
        assertEquals(false, field(uid, "daily_checked"));
    }

    @Test
    public void newerVersionAsksToUpdate() {
        TestSupport.signedInUser();
        open(2);
        AlertDialog update = dialog();

        assertEquals("New Version Available!",
                ((TextView) update.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // With update_type_flexible false the negative button is hidden.
        assertEquals(View.GONE, update.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        // Positive opens this package's store listing and finishes the screen.
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.prisario.earn_money",
                shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void ratingDialogOnThirdOpen() {
        TestSupport.signedInUser();
        // totalOpen starts at 2, so this launch is the third. The rating dialog shows only after
        // the clock advances two seconds.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit().putInt("totalOpen", 2).commit();
        open(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        AlertDialog rating = dialog();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
        assertFalse(rating.isShowing());
        assertEquals("Thanks for your rating", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        // The saved count is read after the activity is destroyed.
        assertEquals(3, a.getSharedPreferences("setting", 0).getInt("totalOpen", 0));
    }

    @Test
    public void promoAppPaysOnceAndIsTakenBack() {
        String uid = TestSupport.signedInUser();
        // Installing the promoted package makes the launch pay 500 coins, from 50 to 550, and
        // raise promo_count from 40 to 41.
        PackageInfo promo = new PackageInfo();
        promo.packageName = "com.prisario.word_search_puzzle";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(promo);
        open(1);

        assertEquals("550", v.coins.getText().toString());
        assertEquals(41L, admin.get().getResult().get("promo_count"));
        // A second resume must not pay again, and the promo area is hidden.
        reopen();
        assertEquals(550L, field(uid, "coins"));
        assertEquals(View.GONE, v.appsPromo.getVisibility());

        // Uninstalling takes the 500 back, returns promo_count to 40 and shows the promo area
        // again.
        shadowOf(a.getPackageManager()).deletePackage(promo.packageName);
        reopen();
        assertEquals("50", v.coins.getText().toString());
        assertEquals(50L, field(uid, "coins"));
        assertEquals(40L, admin.get().getResult().get("promo_count"));
        assertEquals(View.VISIBLE, v.appsPromo.getVisibility());
    }

    @Test
    public void thirtiethSessionWithoutVpnClosesAccount() {
        String uid = TestSupport.signedInUser();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // 29 earlier sessions without VPN, so this launch is the 30th. A withdraws entry is stored
        // so its deletion can be checked.
        db.collection("users").document(uid).update("vpnWasNotConnected", 29);
        db.collection("withdraws").document(uid).set(Map.of("pay_coins", 5000));
        open(1);
        // Advances the clock 60 seconds so any delayed check has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

        assertEquals("Your Account closing permanently for abnormal activity.", ShadowToast.getTextOfLatestToast());
        // The user document and the withdraws entry are both deleted, the user is signed out and
        // sent to sign-up.
        assertFalse(TestSupport.userDoc(uid).exists());
        assertFalse(db.collection("withdraws").document(uid).get().getResult().exists());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(SignUpActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
