package com.prisario.earn_money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.prisario.earn_money.Activity.WatchAdsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WatchAdsTest {

    @Test
    public void theLastAdOfTheDayPaysItsCoinsThenNoMore() {
        String uid = TestSupport.signedInUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchAdsActivity.class)
                .putExtra("coins", 50).putExtra("videoAds_count", 2).putExtra("videoAds_limit", 3)
                .putExtra("videoAds_coins", 10);
        Activity a = Robolectric.buildActivity(WatchAdsActivity.class, intent).setup().get();
        View card = a.findViewById(R.id.applovinAds);
        assertTrue(card.isEnabled());

        card.performClick();
        TestSupport.idle();
        Dialog board = ShadowDialog.getLatestDialog();
        int won = Integer.parseInt(((TextView) board.findViewById(R.id.coins)).getText().toString().substring(1));
        assertTrue(won >= 5 && won <= 9);
        assertFalse(card.isEnabled());
        assertEquals("Sorry! No more today, please come back tomorrow",
                ((TextView) a.findViewById(R.id.applovinLeft)).getText().toString());

        board.findViewById(R.id.collect_coins).performClick();
        TestSupport.idle();
        assertEquals(String.valueOf(50 + won), ((TextView) a.findViewById(R.id.coins)).getText().toString());
        DocumentSnapshot user = TestSupport.userDoc(uid);
        assertEquals(50 + won, ((Number) user.get("coins")).intValue());
        assertEquals(1, ((Number) user.get("videoAds_count")).intValue());
        TestSupport.checkMenuAndNetwork(a);
    }
}
