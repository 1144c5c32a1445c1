/*
 * Robolectric tests play tic-tac-toe as X against the computer's O and check the result text, the
 * cell locks, the reward dialog and the stored coins and game count. Before each test, media is
 * made playable and a fresh user is signed in. open then passes coins 50, a reward of 25, the
 * daily limit and a count of 0, and keeps the activity's view binding. Boards are read as
 * nine-character strings in cell order, with "." for an empty cell; the computer's reply is
 * already on the board after each click.
 */
package com.prisario.earn_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.prisario.earn_money.Activity.TicTakToeActivity;
import com.prisario.earn_money.databinding.ActivityTicTakToeBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TicTakToeTest {

    /**
     * These are set by start() and open(), or directly by the ad-SDK test, before any helper uses
     * them.
     */
    private String uid;
    private TicTakToeActivity activity;
    private ActivityTicTakToeBinding b;

    @Before
    public void start() {
        TestSupport.playableMedia();
        uid = TestSupport.signedInUser();
    }

    private void open(int limit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicTakToeActivity.class)
                .putExtra("coins", 50).putExtra("ticTokToe_coins", 25)
                .putExtra("ticTacToe_limit", limit).putExtra("ticTacToe_count", 0);
        activity = Robolectric.buildActivity(TicTakToeActivity.class, intent).setup().get();
        TestSupport.idle();
        b = activity.binding;
    }

    /**
     * Index 0 to 8 maps to button1 to button9, so play(0) clicks button1.
     */
    private Button[] cells() {
        return new Button[]{b.button1, b.button2, b.button3, b.button4, b.button5,
                b.button6, b.button7, b.button8, b.button9};
    }

    private void play(int... cells) {
        for (int c : cells) {
            cells()[c].performClick();
        }
    }

    private String board() {
        StringBuilder s = new StringBuilder();
        for (Button cell : cells()) {
            // An empty cell shows as "." so that every board string is exactly nine characters
            // long.
            s.append(cell.getText().length() == 0 ? "." : cell.getText());
        }
        return s.toString();
    }

    private boolean anyEnabled() {
        for (Button cell : cells()) {
            if (cell.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void playerWinsByForkAndCollects() {
        open(5);
        // X takes cells 0, 8, 6 and 3 while the computer places O on 4, 2 and 7. X finishes on 0,
        // 3 and 6.
        play(0, 8, 6, 3);

        assertEquals("X.OXO.XOX", board());
        assertEquals("Player Won!", b.text.getText().toString());
        assertFalse(anyEnabled());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The reward shown equals the ticTokToe_coins extra of 25.
        assertEquals("+25", ((TextView) dialog.findViewById(R.id.coins)).getText().toString());
        dialog.findViewById(R.id.collect_coins).performClick();
        TestSupport.idle();
        // The stored value is 50 + 25 = 75, read back as a Long.
        assertEquals(75L, TestSupport.userDoc(uid).get("coins"));
        assertEquals("75", b.coins.getText().toString());
    }

    @Test
    public void computerBlocksThenTakesItsWinOverABlock() {
        open(5);
        play(8, 7);
        // The computer opened on cell 4, then answered X on 8 and 7 by taking 6.
        assertEquals("....O.OXX", board());
        play(2, 0);

        // The computer placed O on 5, completing 3, 4 and 5, even though X on 0 and 2 threatened
        // cell 1.
        assertEquals("X.XOOOOXX", board());
        assertEquals("Computer Won!", b.text.getText().toString());
        assertFalse(anyEnabled());
    }

    @Test
    public void resetStartsAFreshGameUntilTheDailyLimit() {
        // A limit of 2 allows two games.
        open(2);
        play(0, 8, 6, 3);
        // The reward dialog is dismissed without collecting.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        b.reset.performClick();
        // While games remain, reset asks for confirmation first, and only the positive button
        // starts the new game.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // A fresh game again starts with the computer's O on cell 4.
        assertEquals("....O....", board());
        assertEquals("Player's Turn", b.text.getText().toString());
        assertTrue(b.button1.isEnabled());

        play(0, 6, 5, 1);
        // The four moves fill the board with no line, so the second game ends drawn.
        assertEquals("XXOOOXXOO", board());
        assertEquals("It's a draw!", b.text.getText().toString());

        b.reset.performClick();
        TestSupport.idle();
        // Once two games are played, reset shows the daily-limit dialog instead of a new game.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("Daily Limit reached"));
        // The stored count is 2 even though the first game's reward was never collected.
        assertEquals(2L, TestSupport.userDoc(uid).get("ticTacToe_count"));
    }

    @Test
    public void resetAndBackBeforeTheAdSdkIsReady() {
        Intent intent = new Intent().putExtra("ticTacToe_limit", 5);
        activity = TestSupport.beforeTheAdSdk(TicTakToeActivity.class, intent);
        b = activity.binding;
        play(0);
        // With the ad SDK not ready, reset clears the board at once and no confirmation dialog is
        // clicked.
        b.reset.performClick();
        assertEquals("....O....", board());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedCoinUpdateIsReported() {
        open(5);
        play(0, 8, 6, 3);
        // The user document is deleted before collecting so that the coin update fails.
        FirebaseFirestore.getInstance().collection("users").document(uid).delete();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.collect_coins).performClick();
        TestSupport.idle();
        assertEquals("No document to update: users/" + uid + " does not exist.", ShadowToast.getTextOfLatestToast());
        // After the failure, the on-screen coins keep their opening 50.
        assertEquals("50", b.coins.getText().toString());
    }
}
