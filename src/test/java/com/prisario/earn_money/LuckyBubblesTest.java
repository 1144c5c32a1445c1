/*
 * Plays the lucky bubbles screen, opened with 50 coins. Opening it must set the user's stored
 * luckyBubbles_count to 1. Each of the 16 bubbles hides when tapped and plays a sound. A bubble
 * worth coins also shows a board whose collect button adds its coins to the coin text and the
 * stored balance. A second test opens the screen for a deleted user and checks that the failed
 * count update gives one error toast and leaves the looper idle rather than repeating.
 */
package com.prisario.earn_money;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.prisario.earn_money.Activity.LuckyBubblesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LuckyBubblesTest {

    @Test
    public void eachTappedBubblePopsWithASoundAndItsCoinsAreCollected() {
        String uid = TestSupport.signedInUser();
        TestSupport.playableMedia();
        // A create listener records the shadow of every MediaPlayer the screen makes, so the
        // number and source of pop sounds can be checked after all taps.
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LuckyBubblesActivity.class).putExtra("coins", 50);
        Activity a = Robolectric.buildActivity(LuckyBubblesActivity.class, intent).setup().get();
        TestSupport.idle();
        // Opening the screen alone counts as one play; the count is read once the stored update
        // has finished.
        assertEquals(1, ((Number) TestSupport.userDoc(uid).get("luckyBubbles_count")).intValue());

        RecyclerView bubbles = a.findViewById(R.id.recyclerviewId);
        assertEquals(16, bubbles.getChildCount());
        int collected = 0;
        for (int i = 0; i < 16; i++) {
            View item = bubbles.getChildAt(i);
            // The coin value is read before tapping. A value of 0 means no board should appear,
            // which is checked by comparing the dialog count before and after the tap.
            int coins = Integer.parseInt(((TextView) item.findViewById(R.id.number)).getText().toString());
            int dialogs = ShadowDialog.getShownDialogs().size();
            item.findViewById(R.id.bubble).performClick();
            assertEquals(View.GONE, item.findViewById(R.id.bubble).getVisibility());
            if (coins == 0) {
                assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
                continue;
            }
            Dialog board = ShadowDialog.getLatestDialog();
            assertEquals("+" + coins, ((TextView) board.findViewById(R.id.coins)).getText().toString());
            board.findViewById(R.id.collect_coins).performClick();
            TestSupport.idle();
            collected += coins;
            // Running total, for example bubbles worth 5 and then 3 make the text 55 and then 58.
            assertEquals(String.valueOf(50 + collected), ((TextView) a.findViewById(R.id.coins)).getText().toString());
        }
        DocumentSnapshot user = TestSupport.userDoc(uid);
        assertEquals(50 + collected, ((Number) user.get("coins")).intValue());
        TestSupport.checkMenuAndNetwork(a);
        // One sound per tap, 16 in all, each ending in the END state.
        assertEquals(16, sounds.size());
        for (ShadowMediaPlayer sound : sounds) {
            assertEquals(R.raw.bubble_sound, sound.getSourceResId());
            assertEquals(ShadowMediaPlayer.State.END, sound.getState());
        }
    }

    @Test
    public void aFailedCountUpdateIsReportedOnceNotRepeated() {
        String uid = TestSupport.signedInUser();
        // Deleting the user's document makes the screen's count update fail.
        FirebaseFirestore.getInstance().collection("users").document(uid).delete();
        Robolectric.buildActivity(LuckyBubblesActivity.class).create();
        // Ten tasks are run one at a time. If the failure kept posting new work, the looper would
        // not be idle afterwards.
        for (int i = 0; i < 10; i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        assertTrue(shadowOf(getMainLooper()).isIdle());
        // The toast carries Firestore's own message for a missing document.
        assertEquals("No document to update: users/" + uid + " does not exist.", ShadowToast.getTextOfLatestToast());
    }
}
