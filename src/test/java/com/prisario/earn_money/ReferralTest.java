/*
 * Tests the referral screen, which gets coins, the user's own refer_code, referred_by and a
 * referral reward of 100 through intent extras. A user may redeem another user's code once, after
 * an ad prompt. The redeemer then goes from 50 to 100 coins, the owner goes from 50 to 150 with
 * refer_count 1, and the redeem area hides. Other tests cover refused codes, hiding the area for
 * users already referred, copying the code, and submitting or leaving before the ad SDK is ready.
 */
package com.prisario.earn_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prisario.earn_money.Activity.ReferralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReferralTest {

    /**
     * Each user's own code is read from their stored document.
     */
    private static String code(String uid) {
        return (String) TestSupport.userDoc(uid).get("refer_code");
    }

    /**
     * referral_coins 100 is the amount credited to the code's owner. A null referredBy marks a
     * user who has not yet redeemed.
     */
    private static Intent intent(String uid, String referredBy) {
        return new Intent().putExtra("coins", 50).putExtra("refer_code", code(uid))
                .putExtra("referred_by", referredBy).putExtra("referral_coins", 100);
    }

    private static ReferralActivity beforeAds(String uid) {
        return TestSupport.beforeTheAdSdk(ReferralActivity.class, intent(uid, null));
    }

    private static ReferralActivity start(String uid, String referredBy) {
        ReferralActivity activity = Robolectric.buildActivity(ReferralActivity.class, intent(uid, referredBy)).setup().get();
        TestSupport.idle();
        return activity;
    }

    /**
     * With watchAd set, taps the positive button of the dialog shown after submit, then idles so
     * the code lookup and writes finish.
     */
    private static void redeem(ReferralActivity a, String code, boolean watchAd) {
        ((EditText) a.findViewById(R.id.redeem_field)).setText(code);
        a.findViewById(R.id.submit_button).performClick();
        TestSupport.idle();
        if (watchAd) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.idle();
        }
    }

    @Test
    public void redeemingAnotherUsersCodePaysBoth() {
        // Two users are set up. The owner's code is redeemed while the screen shows uid's data.
        String owner = TestSupport.signedInUser();
        String uid = TestSupport.signedInUser();
        ReferralActivity activity = start(uid, null);

        assertEquals(code(uid), ((TextView) activity.findViewById(R.id.refer_code)).getText().toString());
        activity.findViewById(R.id.copy_button).performClick();
        TestSupport.idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip holds exactly the user's own code.
        assertEquals(code(uid), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Refer code Copied!", ShadowToast.getTextOfLatestToast());

        redeem(activity, code(owner), true);

        assertEquals(code(owner), TestSupport.userDoc(uid).get("referred_by"));
        // The redeemer gets 50 plus 50, and the owner gets 50 plus the 100 referral reward.
        assertEquals(100L, TestSupport.userDoc(uid).get("coins"));
        assertEquals(150L, TestSupport.userDoc(owner).get("coins"));
        assertEquals(1L, TestSupport.userDoc(owner).get("refer_count"));
        assertEquals(View.GONE, activity.findViewById(R.id.referArea).getVisibility());
        // The board shows only the redeemer's +50, and collecting updates the coin text to 100.
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("+50", ((TextView) board.findViewById(R.id.coins)).getText().toString());
        board.findViewById(R.id.collect_coins).performClick();
        TestSupport.idle();
        assertEquals("100", ((TextView) activity.findViewById(R.id.coins)).getText().toString());
    }

    @Test
    public void emptyOwnAndUnknownCodesAreRefused() {
        String uid = TestSupport.signedInUser();
        ReferralActivity activity = start(uid, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.referArea).getVisibility());

        // Empty and own codes are refused before any ad prompt, so no dialog is tapped. An unknown
        // code passes the prompt and then fails the lookup.
        redeem(activity, "", false);
        assertEquals("Enter code to continue!!!", ShadowToast.getTextOfLatestToast());
        redeem(activity, code(uid), false);
        assertEquals("You can not use your own code", ShadowToast.getTextOfLatestToast());
        redeem(activity, "NO" + code(uid), true);
        assertEquals("Refer code not found. Make sure you entered the right code.", ShadowToast.getTextOfLatestToast());

        // After three refusals nothing is stored and the redeem area stays visible.
        assertNull(TestSupport.userDoc(uid).get("referred_by"));
        assertEquals(50L, TestSupport.userDoc(uid).get("coins"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.referArea).getVisibility());
    }

    @Test
    public void referredUserSeesNoRedeemArea() {
        String uid = TestSupport.signedInUser();
        // Any non-null referred_by hides the redeem area on open.
        ReferralActivity activity = start(uid, "SOMECODE00");
        assertEquals(View.GONE, activity.findViewById(R.id.referArea).getVisibility());
    }

    @Test
    public void submitBeforeTheAdSdkIsReadyRedeemsOnce() {
        String owner = TestSupport.signedInUser();
        String uid = TestSupport.signedInUser();
        ReferralActivity activity = beforeAds(uid);
        ((EditText) activity.findViewById(R.id.redeem_field)).setText(code(owner));
        View submit = activity.findViewById(R.id.submit_button);
        // Submit disables itself at once, before idling, so it cannot be tapped again. Without the
        // ad prompt the redeem still goes ahead and pays both users once.
        submit.performClick();
        assertFalse(submit.isEnabled());
        TestSupport.idle();

        assertEquals(100L, TestSupport.userDoc(uid).get("coins"));
        assertEquals(150L, TestSupport.userDoc(owner).get("coins"));
    }

    @Test
    public void copyAndBackBeforeTheAdSdkIsReady() {
        ReferralActivity activity = beforeAds(TestSupport.signedInUser());
        // Copying works without idling, and back finishes the screen.
        activity.findViewById(R.id.copy_button).performClick();
        assertEquals("Refer code Copied!", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
