/*
 * Robolectric tests cover the wallet screen's withdrawal flow. The intent sets a minimum of 10
 * dollars and a rate of 100 coins per dollar, so a withdrawal needs at least 1000 coins. request
 * opens a payment method's dialog, fills the coins and the email or number field, then sends. It
 * confirms two successive dialogs, draining the looper after each, and expects a success toast.
 * Results are read from the coins and dollars texts, the coins field of users/{uid} and the
 * pending-payment text.
 */
package com.prisario.earn_money;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.firestore.FirebaseFirestore;
import com.prisario.earn_money.Activity.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * With coins_rate 100, the dollar text is coins / 100; for example, 2500 coins gives " = 25$".
     */
    private static Intent intent(int coins) {
        return new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class)
                .putExtra("coins", coins).putExtra("min_withdraw", 10).putExtra("coins_rate", 100)
                .putExtra("requested_by", "Tester").putExtra("user_email", "t@mail.example");
    }

    private static Activity open(int coins) {
        Activity activity = Robolectric.buildActivity(WalletActivity.class, intent(coins)).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The coins field is returned so the caller can change its text and read the errors it gets.
     */
    private static EditText payoutPage(Activity a, int method, String coins) {
        a.findViewById(method).performClick();
        Dialog page = ShadowDialog.getLatestDialog();
        EditText coinsField = page.findViewById(R.id.coinsField);
        coinsField.setText(coins);
        return coinsField;
    }

    private static void request(Activity a, int method, int field, String to, String coins) {
        payoutPage(a, method, coins);
        Dialog page = ShadowDialog.getLatestDialog();
        // An email-based method shows only the email row, and a number-based one shows only the
        // number row.
        assertEquals(field == R.id.emailField ? View.GONE : View.VISIBLE,
                page.findViewById(R.id.item_number).getVisibility());
        assertEquals(field == R.id.emailField ? View.VISIBLE : View.GONE,
                page.findViewById(R.id.item_email).getVisibility());
        ((EditText) page.findViewById(field)).setText(to);
        page.findViewById(R.id.send_request).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("Request sent successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paypalThenBkashRequestsAreStoredAndShownAsPending() {
        String uid = TestSupport.signedInUser();
        Activity a = open(2500);
        assertEquals(" = 25$", text(a, R.id.dollars));
        a.findViewById(R.id.pending).performClick();
        TestSupport.idle();
        // Before any request, the pending view reports that nothing is pending.
        assertEquals("No pending payment found against your account", text(a, R.id.textView));

        request(a, R.id.paypal, R.id.emailField, "pay@mail.example", "1000");
        // 2500 − 1000 leaves 1500 coins, shown as 15 dollars.
        assertEquals("1500", text(a, R.id.coins));
        assertEquals(" = 15$", text(a, R.id.dollars));
        assertEquals(1500, ((Number) TestSupport.userDoc(uid).get("coins")).intValue());
        a.findViewById(R.id.pending).performClick();
        TestSupport.idle();
        assertEquals("Name: Tester\nEmail: pay@mail.example\nPayment Type: Paypal\nRequested Coins: 1000",
                text(a, R.id.textView));

        request(a, R.id.bkash, R.id.numberField, "01712345678", "1200");
        assertEquals("300", text(a, R.id.coins));
        assertEquals(300, ((Number) TestSupport.userDoc(uid).get("coins")).intValue());
        a.findViewById(R.id.pending).performClick();
        TestSupport.idle();
        // The pending record adds up the requested coins (1000 + 1200 = 2200) and shows the latest
        // method's number in place of the earlier PayPal email.
        assertEquals("Name: Tester\nPayment Number: 01712345678\nPayment Type: Bkash\nRequested Coins: 2200",
                text(a, R.id.textView));
    }

    @Test
    public void belowMinimumTooManyAndTooFewCoinsAreRefused() {
        String uid = TestSupport.signedInUser();
        Activity poor = open(999);
        // 999 coins is 9.99 dollars, below the 10-dollar minimum, so the info icon is tinted red.
        assertEquals(red(), ((ImageView) poor.findViewById(R.id.info)).getImageTintList().getDefaultColor());
        poor.findViewById(R.id.paypal).performClick();
        // The minimum is printed as a decimal, which gives "10.0".
        assertEquals("You need to earn 10.0 dollar to withdraw", ShadowToast.getTextOfLatestToast());

        Activity a = open(1500);
        // 1501 is one coin more than the 1500 balance.
        EditText coins = payoutPage(a, R.id.payoneer, "1501");
        ShadowDialog.getLatestDialog().findViewById(R.id.send_request).performClick();
        assertEquals("Insufficient amount", coins.getError().toString());
        coins.setText("999");
        ShadowDialog.getLatestDialog().findViewById(R.id.send_request).performClick();
        // 999 is below the 1000 coins that 10 dollars at 100 coins each require.
        assertEquals("Minimum 1000 coins required", coins.getError().toString());
        coins.setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.send_request).performClick();
        assertEquals("Enter the coins to withdraw", coins.getError().toString());
        TestSupport.idle();
        // After the three refusals, no withdraws/{uid} document exists and the balance is
        // unchanged.
        assertFalse(FirebaseFirestore.getInstance().collection("withdraws").document(uid).get().getResult().exists());
        assertEquals("1500", text(a, R.id.coins));
    }

    @Test
    public void payoutAndBackBeforeTheAdSdkIsReady() {
        TestSupport.signedInUser();
        Activity a = TestSupport.beforeTheAdSdk(WalletActivity.class, intent(2500));
        a.findViewById(R.id.paypal).performClick();
        // Before the ad SDK is ready, a payment method shows this toast instead of opening its
        // dialog.
        assertEquals("Wait until ads loaded", ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    private static int red() {
        return RuntimeEnvironment.getApplication().getColor(android.R.color.holo_red_light);
    }
}
