/*
 * Tests the scratch card screen, opened with 50 coins, a daily limit and a count of 0. The showAds
 * button unlocks a card, then scratch drags a touch over the whole card. That reveals a prize of 4
 * to 19 coins with an image, and a board whose collect button adds the prize on screen and in
 * storage. A locked card shows nothing when scratched, and tapping showAds for the last card of
 * the limit greys and disables that button and shows the left view.
 */
package com.prisario.earn_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.prisario.earn_money.Activity.ScratchCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest {

    private static ScratchCardActivity open(int limit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScratchCardActivity.class)
                .putExtra("coins", 50).putExtra("scratchCard_limit", limit).putExtra("scratchCard_count", 0);
        ScratchCardActivity activity = Robolectric.buildActivity(ScratchCardActivity.class, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    // A finger down, across the centre of each of the card's 10x10 cells, and up.
    private static void scratch(View card) {
        long t = SystemClock.uptimeMillis();
        // Cell size is a tenth of the view's laid-out size, so the view must already be measured.
        // The down and up events sit in the centre of the first cell.
        float w = card.getWidth() / 10f, h = card.getHeight() / 10f;
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 2, h / 2, 0));
        for (int i = 0; i < 100; i++) {
            // i runs row by row: i = 23 gives column 3 and row 2, so x is 3.5 w and y is 2.5 h.
            float x = (i % 10 + 0.5f) * w, y = (i / 10 + 0.5f) * h;
            // Each move is 1 ms after the previous one, all sharing the same down time.
            card.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w / 2, h / 2, 0));
    }

    private static int color(ScratchCardActivity activity, int id) {
        return ContextCompat.getColor(activity, id);
    }

    @Test
    public void watchScratchAndCollectTheShownCoins() {
        String uid = TestSupport.signedInUser();
        ScratchCardActivity activity = open(5);
        MaterialCardView showAds = activity.findViewById(R.id.showAds);
        assertTrue(showAds.isEnabled());
        // purple_500 is the colour of the button while it can be used.
        assertEquals(color(activity, R.color.purple_500), showAds.getCardBackgroundColor().getDefaultColor());
        showAds.performClick();
        TestSupport.idle();
        scratch(activity.findViewById(R.id.scratchCard));
        int shown = Integer.parseInt(((TextView) activity.findViewById(R.id.textView)).getText().toString());
        // The prize is shown as a plain number from 4 to 19.
        assertTrue(shown >= 4 && shown <= 19);
        assertNotNull(((ImageView) activity.findViewById(R.id.imageView)).getDrawable());
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("+" + shown, ((TextView) board.findViewById(R.id.coins)).getText().toString());
        board.findViewById(R.id.collect_coins).performClick();
        TestSupport.idle();
        assertEquals(String.valueOf(50 + shown), ((TextView) activity.findViewById(R.id.coins)).getText().toString());
        assertEquals(50L + shown, TestSupport.userDoc(uid).get("coins"));
        // One card is counted toward the day.
        assertEquals(1L, TestSupport.userDoc(uid).get("scratchCard_count"));
    }

    @Test
    public void lockedCardDoesNotScratchAndTheLastCardDisablesTheAds() {
        TestSupport.signedInUser();
        ScratchCardActivity activity = open(1);
        scratch(activity.findViewById(R.id.scratchCard));
        // Without tapping showAds the card stays locked: empty text, no image, no board.
        assertEquals("", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        assertNull(((ImageView) activity.findViewById(R.id.imageView)).getDrawable());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        MaterialCardView showAds = activity.findViewById(R.id.showAds);
        // With limit 1, tapping showAds already uses the day's only card, so the button turns
        // shadow_color, is disabled, and the left view shows.
        showAds.performClick();
        TestSupport.idle();
        assertFalse(showAds.isEnabled());
        assertEquals(color(activity, R.color.shadow_color), showAds.getCardBackgroundColor().getDefaultColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.left).getVisibility());
    }

    @Test
    public void backBeforeTheAdSdkIsReadyLeaves() {
        // Built through TestSupport.beforeTheAdSdk; back must still finish the screen.
        ScratchCardActivity activity = TestSupport.beforeTheAdSdk(ScratchCardActivity.class, new Intent());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
