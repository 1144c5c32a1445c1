/*
 * Robolectric tests cover the spin wheel screen and the LuckyWheelView it hosts. open starts the
 * screen with coins, spin_limit and spin_count extras. spin clicks the spin button and confirms
 * the dialog it shows. turn advances the main looper long enough for a spin to end, and
 * underCursor turns the wheel's final angle into a slice index. Payouts are checked against the
 * dialog text, the on-screen coins and the coins and spin_count fields of users/{uid}.
 */
package com.prisario.earn_money;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.prisario.earn_money.Activity.SpinWheelActivity;
import com.prisario.earn_money.SpinWheel.LuckyItem;
import com.prisario.earn_money.SpinWheel.LuckyWheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SpinWheelTest {

    /**
     * limit is the number of spins allowed and count the number already used. playableMedia is
     * needed because Robolectric's MediaPlayer.create returns null for unknown media.
     */
    private static SpinWheelActivity open(int limit, int count) {
        TestSupport.playableMedia();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpinWheelActivity.class)
                .putExtra("coins", 50).putExtra("spin_limit", limit).putExtra("spin_count", count);
        SpinWheelActivity activity = Robolectric.buildActivity(SpinWheelActivity.class, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static void spin(SpinWheelActivity activity) {
        activity.findViewById(R.id.spinBtn).performClick();
        // The spin button first shows a confirmation dialog, and the spin starts only after its
        // positive button is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void turn() {
        // The tests treat five seconds of main-looper time as enough for a spin animation to
        // finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    // The cursor sits at -angle on the wheel; slice i spans [30 i, 30 (i + 1)) degrees clockwise from its top.
    private static int underCursor(LuckyWheelView wheel) {
        // Java's % keeps the sign of the dividend, so adding 360 and taking % 360 again maps any
        // angle into [0, 360). For example, an angle of 400 gives -40, then 320, then 320.
        float turned = ((-wheel.getAngle()) % 360 + 360) % 360;
        // Truncation picks the slice: 320 / 30 = 10.67, which gives slice 10.
        return (int) (turned / 30);
    }

    @Test
    public void spinPaysTheCoinsOfTheSliceUnderTheCursor() {
        String uid = TestSupport.signedInUser();
        SpinWheelActivity activity = open(20, 0);
        LuckyWheelView wheel = activity.findViewById(R.id.wheelView);
        Set<Integer> slices = new HashSet<>();
        long coins = 50;
        // The loop stops once two different slices have come up, or after the 20 spins that the
        // limit allows.
        for (long spins = 1; slices.size() < 2 && spins <= 20; spins++) {
            spin(activity);
            turn();
            int slice = underCursor(wheel);
            slices.add(slice);
            // The twelve slices pay 2, 4, …, 12 and then repeat. For example, slice 10 gives 10 %
            // 6 = 4, so it pays 2 × 5 = 10 coins.
            int value = 2 * (slice % 6 + 1);
            AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("+" + value, ((TextView) board.findViewById(R.id.coins)).getText().toString());
            board.findViewById(R.id.collect_coins).performClick();
            TestSupport.idle();
            coins += value;
            assertEquals(String.valueOf(coins), ((TextView) activity.findViewById(R.id.coins)).getText().toString());
            // Firestore hands back Long values, which is why coins and spins are long locals here.
            assertEquals(coins, TestSupport.userDoc(uid).get("coins"));
            assertEquals(spins, TestSupport.userDoc(uid).get("spin_count"));
        }
        // Two distinct slices within the loop show that the landing slice is not fixed.
        assertEquals(2, slices.size());
    }

    @Test
    public void wheelTurnsItsRoundsAndStopsOnTheAskedIndex() {
        // The view is built on its own, with null attributes, so the wheel can be tested without
        // the activity.
        LuckyWheelView wheel = new LuckyWheelView(RuntimeEnvironment.getApplication(), null);
        List<LuckyItem> items = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            items.add(new LuckyItem());
        }
        wheel.setData(items);
        wheel.setRound(3);
        List<Integer> selected = new ArrayList<>();
        wheel.setLuckyRoundItemSelectedListener(selected::add);
        for (int index : new int[] {7, 2, 11, 0}) {
            // from is the start angle reduced modulo 360. The integer division at 229 truncates,
            // so any turn from 1080 to just under 1440 degrees beyond it counts as 3.
            float from = wheel.getAngle() % 360;
            wheel.startLuckyWheelWithTargetIndex(index);
            turn();
            assertEquals(index, underCursor(wheel));
            assertEquals(3, (int) ((wheel.getAngle() - from) / 360));
        }
        // The listener must report every requested index once, in call order.
        assertEquals(Arrays.asList(7, 2, 11, 0), selected);
    }

    @Test
    public void lastSpinDisablesTheButtonAndBackWaitsForTheWheel() {
        TestSupport.signedInUser();
        // A limit of 3 with 2 already used leaves exactly one spin.
        SpinWheelActivity activity = open(3, 2);
        // A paused Choreographer draws one frame per clock step, so the wheel is still turning after these steps.
        ShadowChoreographer.setPaused(true);
        View button = activity.findViewById(R.id.spinBtn);
        assertTrue(button.isEnabled());
        spin(activity);
        // Ten 100 ms steps draw ten frames, which is not enough for the wheel to stop.
        for (int frame = 0; frame < 10; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The last allowed spin disables the button while the wheel is still turning.
        assertFalse(button.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.left).getVisibility());
        activity.onBackPressed();
        // Back is ignored while the wheel turns.
        assertFalse(activity.isFinishing());
        ShadowChoreographer.setPaused(false);
        // Unpausing and letting five seconds pass ends the spin, after which back finishes the
        // screen.
        turn();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLastFourSlicesCanWinToo() {
        TestSupport.signedInUser();
        SpinWheelActivity activity = open(40, 0);
        LuckyWheelView wheel = activity.findViewById(R.id.wheelView);
        int slice = 0;
        // Spinning continues until slice 8, 9, 10 or 11 lands, up to the 40-spin limit.
        for (int spins = 0; slice < 8 && spins < 40; spins++) {
            spin(activity);
            turn();
            slice = underCursor(wheel);
        }
        assertTrue(slice >= 8);
    }

    @Test
    public void spinAndBackBeforeTheAdSdkIsReady() {
        // Only a spin limit is passed; the coins and spin_count extras are absent in this case.
        Intent intent = new Intent().putExtra("spin_limit", 5);
        SpinWheelActivity activity = TestSupport.beforeTheAdSdk(SpinWheelActivity.class, intent);
        spin(activity);
        TestSupport.idle();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedCoinUpdateIsReported() {
        String uid = TestSupport.signedInUser();
        SpinWheelActivity activity = open(5, 0);
        spin(activity);
        turn();
        // The user document is deleted after the spin so that the collect step's update has no
        // document to write to.
        FirebaseFirestore.getInstance().collection("users").document(uid).delete();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.collect_coins).performClick();
        TestSupport.idle();
        // The toast carries Firestore's error text for the missing document.
        assertEquals("No document to update: users/" + uid + " does not exist.", ShadowToast.getTextOfLatestToast());
    }
}
