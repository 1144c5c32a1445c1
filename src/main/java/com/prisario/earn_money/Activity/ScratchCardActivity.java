/*
 * Runs a scratch-card reward screen: a rewarded ad unlocks one scratch, scratching reveals a
 * random coin amount, and collecting it adds that amount to the signed-in user's Firestore
 * document. The starting balance, the card limit and the used count arrive as intent extras. The
 * limit and count decide whether another rewarded ad loads after each one closes. All ads are
 * created inside the AppLovin SDK initialization callback, so the ad fields are null until it
 * runs. The card starts locked and is unlocked only from the rewarded ad's hidden callback, once a
 * reward was granted.
 */
package com.prisario.earn_money.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.prisario.earn_money.R;
import com.prisario.earn_money.databinding.ActivityScratchCardBinding;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;
import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

import java.util.Objects;
import java.util.Random;

public class ScratchCardActivity extends AppCompatActivity {
    private ActivityScratchCardBinding binding;
    private FirebaseAuth firebaseAuth;
    private FirebaseFirestore firebaseFirestore;
    private MaxAdView maxAdView;
    private MaxInterstitialAd maxInterstitialAd;
    private MaxRewardedAd maxRewardedAd;
    /**
     * scratchCard_count is the number of cards used so far. It starts from the intent extra, grows
     * by one for each rewarded ad that granted a reward, and is compared with scratchCard_limit
     * each time a rewarded ad closes.
     */
    private int scratchCard_limit, scratchCard_count = 0;
    /**
     * Set by onUserRewarded and consumed in onAdHidden, so a card unlocks only when the ad closes
     * after a reward was granted, not when it was closed without one.
     */
    private boolean isRewarded = false;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_Earn_Money);
        binding = ActivityScratchCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Missing extras default to 0, so with no limit extra no further rewarded ad is loaded
        // after the first one closes.
        int coins = getIntent().getIntExtra("coins",0);
        scratchCard_limit = getIntent().getIntExtra("scratchCard_limit",0);
        scratchCard_count = getIntent().getIntExtra("scratchCard_count",0);
        binding.coins.setText(String.valueOf(coins));

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();

        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        // The ad objects are built in this callback, which runs after SDK initialization, so they
        // can still be null while the screen is already shown; onBackPressed and onDestroy check
        // for that.
        AppLovinSdk.initializeSdk( this, configuration ->
        {
            //banner
            maxAdView = new MaxAdView(getString(R.string.appLovinBanner),this);
            int adViewWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            // The banner height is the device's adaptive banner height, converted from dp to
            // pixels because layout params take pixels.
            int adViewHeight = AppLovinSdkUtils.dpToPx( this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight() );

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(adViewWidth,adViewHeight);
            maxAdView.setLayoutParams(params);
            maxAdView.setExtraParameter( "adaptive_banner", "true" );
            maxAdView.setBackgroundColor( ContextCompat.getColor(this,android.R.color.transparent));
            binding.adView.addView(maxAdView);
            maxAdView.loadAd();

            //interstitial
            maxInterstitialAd = new MaxInterstitialAd(getString(R.string.appLovinInterstitial),this);
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // Reloads after each close so the next showAd, after a coin collection or a
                    // back press, can find an ad ready.
                    maxInterstitialAd.loadAd();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }
            });
            maxInterstitialAd.loadAd();

            //reward
            maxRewardedAd = MaxRewardedAd.getInstance(getString(R.string.appLovinRewarded),this);
            maxRewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    // The show-ads button stays disabled until a rewarded ad has loaded; it is
                    // then enabled and given the active tint.
                    binding.progressBarId.setVisibility(View.GONE);
                    binding.showAds.setEnabled(true);
                    binding.showAds.setCardBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.purple_500));
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // Only a granted reward resets, unlocks and counts the card; an ad closed
                    // without a reward leaves the card locked and the count unchanged.
                    if (isRewarded){
                        isRewarded = false;
                        binding.scratchCard.resetScratch();
                        binding.scratchCard.setScratchEnabled(true);
                        scratchCard_count++;
                    }

                    // Example: with limit 5, the count goes from 4 to 5 above, 5 < 5 fails, no new
                    // ad is loaded, and the left label replaces the spinner.
                    if (scratchCard_count<scratchCard_limit){
                        maxRewardedAd.loadAd();
                        binding.showAds.setEnabled(false);
                        binding.progressBarId.setVisibility(View.VISIBLE);
                    }else{
                        binding.showAds.setEnabled(false);
                        binding.progressBarId.setVisibility(View.GONE);
                        binding.left.setVisibility(View.VISIBLE);
                    }
                    // Both branches leave the button disabled, so it takes the inactive tint until
                    // onAdLoaded restores it.
                    binding.showAds.setCardBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.shadow_color));
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }

                @Override
                public void onRewardedVideoStarted(MaxAd ad) {

                }

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {

                }

                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    // Only records the grant; the card is unlocked later in onAdHidden, once the
                    // ad is closed.
                    isRewarded=true;
                }
            });
            maxRewardedAd.loadAd();
        });

        // The card stays locked until a rewarded ad grants a reward.
        binding.scratchCard.setScratchEnabled(false);
        binding.scratchCard.setScratchListener(new ScratchListener() {
            @Override
            public void onScratchStarted() {
                // The amount is picked when scratching begins, so it is already under the cover;
                // nextInt(16) + 4 gives 4 to 19 inclusive.
                binding.imageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.coins));
                Random random = new Random();
                binding.textView.setText(String.valueOf(random.nextInt(16)+4));
            }

            @Override
            public void onScratchProgress(@NonNull ScratchCardLayout scratchCardLayout, int percent) {

            }

            @Override
            public void onScratchComplete() {
                // Locks the card again, and the collect handler keeps it locked, so another
                // scratch needs another rewarded ad.
                binding.scratchCard.setScratchEnabled(false);

                // The reward is read back from the label set in onScratchStarted; that label is
                // the only place the amount is kept.
                showCoinsDialog(Integer.parseInt(binding.textView.getText().toString()));
            }
        });

        binding.showAds.setOnClickListener(view -> {
            if (maxRewardedAd.isReady()){
                maxRewardedAd.showAd();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void showCoinsDialog(int coins) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog can close only through the collect button.
        builder.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.coins_board,null);
        builder.setView(view);
        ((TextView)view.findViewById(R.id.coins)).setText("+"+coins);
        TextView textView = view.findViewById(R.id.collect_coins);
        AlertDialog dialog = builder.create();
        textView.setOnClickListener(view1 -> {
            binding.scratchCard.resetScratch();
            binding.scratchCard.setScratchEnabled(false);

            // Both fields are incremented on the server in a single update, so the change does not
            // depend on a locally read value. The balance label changes only after the write
            // succeeds.
            firebaseFirestore.collection("users")
                    .document(Objects.requireNonNull(firebaseAuth.getUid()))
                    .update("coins", FieldValue.increment(coins),
                            "scratchCard_count",FieldValue.increment(1))
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()){
                            // The new label is the shown balance plus the collected amount: 120
                            // shown plus 7 collected becomes 127. scratchCard_count is not touched
                            // here because it was already counted when the rewarded ad closed.
                            int old_coins_value = Integer.parseInt(binding.coins.getText().toString());
                            binding.coins.setText(String.valueOf(old_coins_value+coins));

                            if (maxInterstitialAd.isReady()){
                                maxInterstitialAd.showAd();
                            }
                        }else{
                            Toast.makeText(this, Objects.requireNonNull(task.getException()).getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
            // Dismissed at once, without waiting for the write. Its outcome appears later, either
            // in the balance label or in a toast.
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // maxInterstitialAd stays null until SDK initialization finishes, hence the null check
        // before isReady.
        if (maxInterstitialAd != null && maxInterstitialAd.isReady()){
            maxInterstitialAd.showAd();
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.from_left,R.anim.to_right);
    }

    @Override
    protected void onDestroy() {
        // Only ad objects actually created by the init callback are destroyed, so each is checked
        // for null first.
        if (maxAdView != null){
            maxAdView.destroy();
        }
        if (maxInterstitialAd != null){
            maxInterstitialAd.destroy();
        }
        super.onDestroy();
    }
}
