/*
 * Screen where a signed-in user watches a rewarded video ad to spin a twelve-segment coin wheel
 * and collect the prize. Tapping the spin button opens showAdsDialog, which loads the rewarded ad;
 * onAdLoaded shows it; onUserRewarded raises isRewarded; onAdHidden then spins the wheel to a
 * random index and counts the spin. When the wheel stops, its listener calls updateCash, which
 * turns the index into coins and opens showCoinsDialog. Collecting writes the coins and the spin
 * to the user's Firestore document and updates the on-screen total. spin_count against spin_limit
 * decides when the spin button is disabled, and isSpinning blocks back navigation.
 */
package com.prisario.earn_money.Activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.prisario.earn_money.R;
import com.prisario.earn_money.SpinWheel.LuckyItem;
import com.prisario.earn_money.databinding.ActivitySpinWheelBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class SpinWheelActivity extends AppCompatActivity {

    private ActivitySpinWheelBinding binding;
    private FirebaseAuth firebaseAuth;
    private FirebaseFirestore firebaseFirestore;
    /**
     * spin_limit and spin_count are seeded from intent extras, and spin_count grows locally with
     * each rewarded spin; cash keeps the last prize and is not reset between spins.
     */
    private int spin_limit, spin_count, cash = 0;
    private MediaPlayer mediaPlayer;
    private MaxInterstitialAd maxInterstitialAd;
    private MaxRewardedAd maxRewardedAd;
    private MaxAdView maxAdView;
    /**
     * Set by onUserRewarded and cleared in onAdHidden, so a closed ad leads to a spin only when
     * the reward callback fired for it.
     */
    private boolean isRewarded = false;
    /**
     * True from the moment the wheel starts until updateCash runs when it stops; onBackPressed
     * does nothing while it is true.
     */
    private boolean isSpinning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keep this before setContentView(binding.getRoot)
        setTheme(R.style.Theme_Earn_Money);

        //init binding and set binding as content view
        binding = ActivitySpinWheelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        //init firebase
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();

        // get data
        spin_limit = getIntent().getIntExtra("spin_limit", 0);
        // Only seeds the on-screen counter; later collects add to the displayed text rather than
        // re-reading Firestore.
        int coins = getIntent().getIntExtra("coins", 0);
        // Both extras default to 0, so a missing spin_limit makes spin_count >= spin_limit true at
        // once and onResume disables spinning.
        spin_count = getIntent().getIntExtra("spin_count", 0);

        binding.coins.setText(String.valueOf(coins));

        //init applovin ads sdk
        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        // All three ad objects are created only inside this initialization callback, so they stay
        // null until it runs; showAdsDialog and onBackPressed check for that.
        AppLovinSdk.initializeSdk(this, appLovinSdkConfiguration -> {

            // banner ads
            maxAdView = new MaxAdView(getString(R.string.appLovinBanner), this);
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The adaptive banner height is given in dp and converted to pixels here, while the
            // width fills the parent container.
            int height = AppLovinSdkUtils.dpToPx(this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight());

            maxAdView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            maxAdView.setExtraParameter("adaptive_banner", "true");
            maxAdView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));

            binding.adView.addView(maxAdView);

            maxAdView.loadAd();

            //interstitial ads
            maxInterstitialAd = new MaxInterstitialAd(getString(R.string.appLovinInterstitial), this);
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {

                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    // Reloads after each close so the next showAd call in showCoinsDialog or
                    // onBackPressed finds a ready ad.
                    maxInterstitialAd.loadAd();
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {

                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

                }
            });
            maxInterstitialAd.loadAd();

            //rewarded video ads
            maxRewardedAd = MaxRewardedAd.getInstance(getString(R.string.appLovinRewarded), this);

            maxRewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    // Loading is triggered only from the "Watch Ads" button, so the ad is shown as
                    // soon as it arrives and the progress bar started there is hidden.
                    binding.spinBtn.setEnabled(true);
                    binding.progressBarId.setVisibility(View.GONE);
                    maxRewardedAd.showAd();
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {

                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    // If the user closed the ad without earning the reward, no spin happens and
                    // spin_count is unchanged.
                    if (isRewarded) {
                        // nextInt(12) yields 0..11, one index per item built in wheelItemLists, so
                        // the prize is chosen here before the wheel turns.
                        int random = new Random().nextInt(12);
                        binding.wheelView.startLuckyWheelWithTargetIndex(random);
                        // The player is released when the wheel stops (updateCash) or in
                        // onDestroy.
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.spinner_sound);
                        mediaPlayer.start();
                        isSpinning = true;
                        isRewarded = false;
                        // Counts the spin locally at spin start; the Firestore spin_count is
                        // incremented only when the prize is collected.
                        spin_count = spin_count + 1;
                    }
                    // Runs after every hidden ad, rewarded or not. Example: limit 5, count 4,
                    // rewarded spin makes count 5, so the button is disabled and the "left" view
                    // shown.
                    if (spin_count >= spin_limit) {
                        binding.spinBtn.setEnabled(false);
                        binding.left.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {

                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {
                    // Only hides the progress bar; no retry is made, so the user must tap spin
                    // again.
                    binding.progressBarId.setVisibility(View.GONE);
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

                }

                @Override
                public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                    isRewarded = true;
                }

                @Override
                public void onRewardedVideoStarted(MaxAd maxAd) {

                }

                @Override
                public void onRewardedVideoCompleted(MaxAd maxAd) {

                }
            });
        });

        binding.spinBtn.setOnClickListener(view -> {
            showAdsDialog();
        });

        // The wheel passes the index it stopped on, which updateCash turns into a coin amount.
        binding.wheelView.setLuckyRoundItemSelectedListener(this::updateCash);

        wheelItemLists();
    }

    /**
     * The dialog cannot be cancelled, so the prize is dismissed only through the collect button. A
     * single Firestore update atomically adds cash_random to "coins" and 1 to "spin_count" in the
     * user's document under "users"; requireNonNull throws if no user is signed in. The dialog
     * closes at once without waiting for the write; on failure a toast shows and the displayed
     * total stays the same.
     */
    private void showCoinsDialog(int cash_random) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.coins_board, null);
        builder.setView(view);
        TextView coins = view.findViewById(R.id.coins);
        coins.setText("+" + cash_random);
        TextView collect = view.findViewById(R.id.collect_coins);

        final AlertDialog dialog = builder.create();


        collect.setOnClickListener(v -> {
            firebaseFirestore.collection("users").document(Objects.requireNonNull(firebaseAuth.getUid()))
                    .update("coins", FieldValue.increment(cash_random),
                            "spin_count", FieldValue.increment(1))
                    .addOnSuccessListener(unused -> {
                        // Adds the prize to the displayed number, e.g. "40" plus 6 becomes "46",
                        // and only after the write succeeded.
                        int cr_coins = Integer.parseInt(binding.coins.getText().toString()) + cash_random;
                        binding.coins.setText(String.valueOf(cr_coins));
                        if (maxInterstitialAd.isReady()) {
                            maxInterstitialAd.showAd();
                        }
                    })
                    .addOnFailureListener(e -> Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * Index i and i+6 share a prize of 2 * (i mod 6 + 1), matching the wheel labels. Example:
     * index 9 gives 9 mod 6 = 3, so 8 coins, the "8" on the tenth item. An index outside 0..11
     * falls to default and reuses the previous cash.
     */
    private void updateCash(int i) {
        switch (i) {
            case 0:
                cash = 2;
                break;
            case 6:
                cash = 2;
                break;
            case 1:
                cash = 4;
                break;
            case 7:
                cash = 4;
                break;
            case 2:
                cash = 6;
                break;
            case 8:
                cash = 6;
                break;
            case 3:
                cash = 8;
                break;
            case 9:
                cash = 8;
                break;
            case 4:
                cash = 10;
                break;
            case 10:
                cash = 10;
                break;
            case 5:
                cash = 12;
                break;
            case 11:
                cash = 12;
                break;
            default:
        }

        showCoinsDialog(cash);

        // Clearing the flag here re-enables back navigation once the wheel has stopped.
        isSpinning = false;

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Builds twelve items labelled 2 to 12 twice, alternating two background colours; their order
     * is what the random target index and the switch in updateCash refer to, so reordering them
     * would show one amount and award another.
     */
    private void wheelItemLists() {
        List<LuckyItem> data = new ArrayList<>();
        LuckyItem luckyItem = new LuckyItem();
        luckyItem.topText = "2";
        luckyItem.secondaryText = "COINS";
        luckyItem.color = Color.parseColor("#ffffff");
        luckyItem.textColor = Color.parseColor("#212121");
        data.add(luckyItem);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.topText = "4";
        luckyItem2.secondaryText = "COINS";
        luckyItem2.color = Color.parseColor("#eceff1");
        luckyItem2.textColor = Color.parseColor("#212121");
        data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.topText = "6";
        luckyItem3.secondaryText = "COINS";
        luckyItem3.color = Color.parseColor("#ffffff");
        luckyItem3.textColor = Color.parseColor("#212121");
        data.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.topText = "8";
        luckyItem4.secondaryText = "COINS";
        luckyItem4.color = Color.parseColor("#eceff1");
        luckyItem4.textColor = Color.parseColor("#212121");
        data.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.topText = "10";
        luckyItem5.secondaryText = "COINS";
        luckyItem5.color = Color.parseColor("#ffffff");
        luckyItem5.textColor = Color.parseColor("#212121");
        data.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.topText = "12";
        luckyItem6.secondaryText = "COINS";
        luckyItem6.color = Color.parseColor("#eceff1");
        luckyItem6.textColor = Color.parseColor("#212121");
        data.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.topText = "2";
        luckyItem7.secondaryText = "COINS";
        luckyItem7.color = Color.parseColor("#ffffff");
        luckyItem7.textColor = Color.parseColor("#212121");
        data.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.topText = "4";
        luckyItem8.secondaryText = "COINS";
        luckyItem8.color = Color.parseColor("#eceff1");
        luckyItem8.textColor = Color.parseColor("#212121");
        data.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.topText = "6";
        luckyItem9.secondaryText = "COINS";
        luckyItem9.color = Color.parseColor("#ffffff");
        luckyItem9.textColor = Color.parseColor("#212121");
        data.add(luckyItem9);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.topText = "8";
        luckyItem10.secondaryText = "COINS";
        luckyItem10.color = Color.parseColor("#eceff1");
        luckyItem10.textColor = Color.parseColor("#212121");
        data.add(luckyItem10);

        LuckyItem luckyItem11 = new LuckyItem();
        luckyItem11.topText = "10";
        luckyItem11.secondaryText = "COINS";
        luckyItem11.color = Color.parseColor("#ffffff");
        luckyItem11.textColor = Color.parseColor("#212121");
        data.add(luckyItem11);

        LuckyItem luckyItem12 = new LuckyItem();
        luckyItem12.topText = "12";
        luckyItem12.secondaryText = "COINS";
        luckyItem12.color = Color.parseColor("#eceff1");
        luckyItem12.textColor = Color.parseColor("#212121");
        data.add(luckyItem12);

        binding.wheelView.setData(data);
        binding.wheelView.setRound(8);
    }

    @Override
    public void onResume() {
        // Rechecks the limit each time the screen returns, covering a user who arrives already at
        // the limit, and hides any progress bar left visible.
        if (spin_count >= spin_limit) {
            binding.spinBtn.setEnabled(false);
            binding.progressBarId.setVisibility(View.GONE);
            binding.left.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Each object is released only if created, since the ad SDK callback may not have run
        // before the activity is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (maxAdView != null) {
            maxAdView.destroy();
        }
        if (maxInterstitialAd != null) {
            maxInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // back navigation is blocked while the wheel is spinning
        if (!isSpinning) {
            // An interstitial is shown on exit only if one has finished loading; leaving never
            // waits for an ad.
            if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                maxInterstitialAd.showAd();
            }
            super.onBackPressed();
            // Called after super.onBackPressed so the slide animation applies to this activity's
            // exit.
            overridePendingTransition(R.anim.from_left, R.anim.to_right);
        }
    }

    /**
     * The dialog only starts loading the rewarded ad; showing it and spinning happen later in the
     * rewarded ad listener. If the SDK has not yet created maxRewardedAd, "Watch Ads" just closes
     * the dialog.
     */
    private void showAdsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("You need to watch video ads to spin the wheel, Please choose an option from the below.");
        builder.setCancelable(false);
        builder.setPositiveButton("Watch Ads", (dialogInterface, i) -> {
            if (maxRewardedAd != null) {
                binding.progressBarId.setVisibility(View.VISIBLE);
                maxRewardedAd.loadAd();
            }
            dialogInterface.dismiss();
        });
        builder.setNeutralButton("No! Thanks", (dialogInterface, i) -> {
            dialogInterface.cancel();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
