/*
 * Robolectric tests cover the video-ad reward screen, which starts with coins 50, 2 of 3 daily ads
 * used and a videoAds_coins extra of 10. Clicking the ad card and draining the looper shows a
 * reward dialog. Collecting from it updates the coin text and the users/{uid} document. The tests
 * also run the shared menu and offline checks, and check that the network check stops once the
 * screen is destroyed.
 */
package com.prisario.earn_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.prisario.earn_money.Activity.WatchAdsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WatchAdsTest {

    /**
     * The controller is returned instead of the activity so that one test can drive pause, stop
     * and destroy itself.
     */
    private static ActivityController<WatchAdsActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchAdsActivity.class)
                .putExtra("coins", 50).putExtra("videoAds_count", 2).putExtra("videoAds_limit", 3)
                .putExtra("videoAds_coins", 10);
        return Robolectric.buildActivity(WatchAdsActivity.class, intent).setup();
    }

    @Test
    public void theLastAdOfTheDayPaysItsCoinsThenNoMore() {
        String uid = TestSupport.signedInUser();
        Activity a = start().get();
        View card = a.findViewById(R.id.applovinAds);
        assertTrue(card.isEnabled());

        card.performClick();
        TestSupport.idle();
        Dialog board = ShadowDialog.getLatestDialog();
        // The reward text has a leading sign, such as "+7", so substring(1) leaves the number.
        int won = Integer.parseInt(((TextView) board.findViewById(R.id.coins)).getText().toString().substring(1));
        // The reward is checked only to fall between 5 and 9 inclusive.
        assertTrue(won >= 5 && won <= 9);
        // This click uses the third of three daily ads, so the card is disabled and the day's-end
        // message is shown.
        assertFalse(card.isEnabled());
        assertEquals("Sorry! No more today, please come back tomorrow",
                ((TextView) a.findViewById(R.id.applovinLeft)).getText().toString());

        board.findViewById(R.id.collect_coins).performClick();
        TestSupport.idle();
        assertEquals(String.valueOf(50 + won), ((TextView) a.findViewById(R.id.coins)).getText().toString());
        DocumentSnapshot user = TestSupport.userDoc(uid);
        assertEquals(50 + won, ((Number) user.get("coins")).intValue());
        // The stored count reads 1 after this single ad, even though the intent passed a count of
        // 2.
        assertEquals(1, ((Number) user.get("videoAds_count")).intValue());
        TestSupport.checkMenuAndNetwork(a);
    }

    @Test
    public void aFailedCollectIsReported() {
        String uid = TestSupport.signedInUser();
        WatchAdsActivity a = start().get();
        a.findViewById(R.id.applovinAds).performClick();
        TestSupport.idle();
        // The user document is deleted before collecting so that the update fails.
        FirebaseFirestore.getInstance().collection("users").document(uid).delete();
        ShadowDialog.getLatestDialog().findViewById(R.id.collect_coins).performClick();
        TestSupport.idle();
        // The progress dialog must be closed even when the update fails.
        assertFalse(a.progress.isShowing());
        assertEquals("No document to update: users/" + uid + " does not exist.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkCheckEndsWhenTheScreenClosesRightAfterTryAgain() {
        TestSupport.signedInUser();
        ActivityController<WatchAdsActivity> c = start();
        // A null active network makes the device look offline. Half a second then lets the
        // screen's check show its dialog.
        shadowOf(c.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // The screen is destroyed right after the positive button is clicked.
        c.pause().stop().destroy();
        int shown = ShadowDialog.getShownDialogs().size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // No new dialog may appear in the two seconds after the screen is destroyed.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
