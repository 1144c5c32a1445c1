/*
 * Tests the math quiz screen, opened with 50 coins, a daily limit and a count of 0. question
 * splits the shown problem into operand, operator and operand, and solve computes the answer with
 * Java integer arithmetic. answer types a value and taps next; collect reads the coin board and
 * taps collect. Tests check the payout, all four operators, wrong and blank input, the daily
 * limit, back before the ad SDK is ready, and a failed coin update.
 */
package com.prisario.earn_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.prisario.earn_money.Activity.MathQuizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MathQuizTest {

    private MathQuizActivity activity;
    private TextView number;

    private void open(int limit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MathQuizActivity.class)
                .putExtra("coins", 50).putExtra("mathQuiz_limit", limit).putExtra("mathQuiz_count", 0);
        activity = Robolectric.buildActivity(MathQuizActivity.class, intent).setup().get();
        TestSupport.idle();
        number = activity.findViewById(R.id.number);
    }

    private String[] question() {
        // Splits on single spaces, so the text must look like 12 × 3, with spaces around the
        // operator.
        return number.getText().toString().split(" ");
    }

    /**
     * Integer division truncates, so 7 / 2 gives 3. The screen must expect the same value for the
     * answer to count.
     */
    private static int solve(String[] q) {
        int a = Integer.parseInt(q[0]), b = Integer.parseInt(q[2]);
        switch (q[1]) {
            case "+": return a + b;
            case "-": return a - b;
            case "×": return a * b;
            case "/": return a / b;
            // Any other symbol fails the test and names the operator.
            default: throw new AssertionError("operator " + q[1]);
        }
    }

    private void answer(int value) {
        ((TextView) activity.findViewById(R.id.answer)).setText(String.valueOf(value));
        activity.findViewById(R.id.next).performClick();
        TestSupport.idle();
    }

    private int collect() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The board text is parsed as a plain integer, so it must show the amount without a sign.
        int coins = Integer.parseInt(((TextView) dialog.findViewById(R.id.coins)).getText().toString());
        dialog.findViewById(R.id.collect_coins).performClick();
        TestSupport.idle();
        return coins;
    }

    @Test
    public void rightAnswerPaysCoins() {
        String uid = TestSupport.signedInUser();
        open(5);
        answer(solve(question()));

        int coins = collect();
        // A correct answer pays 3 to 9 coins, adds them to 50 on screen and in storage, and counts
        // one quiz.
        assertTrue(coins >= 3 && coins <= 9);
        assertEquals(50L + coins, TestSupport.userDoc(uid).get("coins"));
        assertEquals(1L, TestSupport.userDoc(uid).get("mathQuiz_count"));
        assertEquals(String.valueOf(50 + coins), ((TextView) activity.findViewById(R.id.coins)).getText().toString());
    }

    @Test
    public void everyOperatorIsComputedWithIntegerDivision() {
        TestSupport.signedInUser();
        open(1);
        Set<String> seen = new HashSet<>();
        // Runs up to 300 rounds with limit 1, stopping once all four operators have appeared. Each
        // round's board is dismissed rather than collected, so the stored count never reaches the
        // limit.
        for (int i = 0; i < 300 && seen.size() < 4; i++) {
            String[] q = question();
            seen.add(q[1]);
            answer(solve(q));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The question is the failure message, so a failure shows which problem the screen
            // rejected.
            assertTrue(String.join(" ", q), dialog != null && dialog.isShowing());
            dialog.dismiss();
        }
        assertEquals(Set.of("+", "-", "×", "/"), seen);
    }

    @Test
    public void wrongOrEmptyAnswersPayNothing() {
        TestSupport.signedInUser();
        open(5);
        String shown = number.getText().toString();
        // Tapping next with an empty field keeps the same question and shows no toast.
        activity.findViewById(R.id.next).performClick();
        assertEquals(shown, number.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());

        // One more than the right answer.
        answer(solve(question()) + 1);
        assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void collectingUpToTheLimitEndsTheDay() {
        String uid = TestSupport.signedInUser();
        open(1);
        // With limit 1, collecting once reaches the limit. The next correct answer gets the sorry
        // toast, no board stays open, and the count stays at 1.
        answer(solve(question()));
        collect();

        answer(solve(question()));
        assertEquals("Sorry, No more today, Please come back tomorrow", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1L, TestSupport.userDoc(uid).get("mathQuiz_count"));
    }

    @Test
    public void backBeforeTheAdSdkIsReadyLeaves() {
        // Built through TestSupport.beforeTheAdSdk; back must still finish the screen.
        activity = TestSupport.beforeTheAdSdk(MathQuizActivity.class, new Intent());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedCoinUpdateIsReported() {
        String uid = TestSupport.signedInUser();
        open(5);
        // Deleting the user document before collecting makes the update fail, so the coin text
        // must stay at 50.
        FirebaseFirestore.getInstance().collection("users").document(uid).delete();
        answer(solve(question()));
        collect();
        assertEquals("No document to update: users/" + uid + " does not exist.", ShadowToast.getTextOfLatestToast());
        assertEquals("50", ((TextView) activity.findViewById(R.id.coins)).getText().toString());
    }
}
