/*
 * Lets a user copy their own refer code and, if not yet referred, redeem someone else's code for a
 * bonus. Referral state and amounts come from the intent: a non-null referred_by hides the redeem
 * area and skips the rewarded ad. Submitting a valid code either offers a rewarded video, whose
 * completion leads to redeemCodeAndAddBalance through onAdHidden, or redeems at once when no video
 * is ready. Redeeming finds the code in Firestore, credits the current user and then the code's
 * owner, and ends with showCoinsDialog, which only updates the on-screen total.
 */
package com.prisario.earn_money.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.prisario.earn_money.databinding.ActivityReferralBinding;

import java.util.Objects;

public class ReferralActivity extends AppCompatActivity {

    private ActivityReferralBinding binding;
    private FirebaseAuth firebaseAuth;
    private FirebaseFirestore firebaseFirestore;
    private int referral_coins;
    /**
     * Set by onUserRewarded and read, then cleared, in onAdHidden; it carries the reward across
     * those two callbacks so redeeming runs only after the user has earned the reward.
     */
    private boolean isRewarded = false;
    private MaxAdView maxAdView;
    private MaxInterstitialAd maxInterstitialAd;
    /**
     * Created only for users with no referred_by, so it stays null otherwise and the submit
     * handler then redeems without a video.
     */
    private MaxRewardedAd maxRewardedAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before inflating so the layout uses this theme.
        setTheme(R.style.Theme_Earn_Money);

        // initialize view binding
        binding = ActivityReferralBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // hide action bar
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        int coins = getIntent().getIntExtra("coins", 0);
        String refer_code = getIntent().getStringExtra("refer_code");
        // Only whether the extra exists matters; its value is never read.
        boolean isReferred = getIntent().getStringExtra("referred_by") != null;

        // Bonus base, defaulting to 0; the redeeming user later gets this minus 50 and the code's
        // owner the full amount.
        referral_coins = getIntent().getIntExtra("referral_coins", 0);

        // set coins text in toolbar
        binding.coins.setText(String.valueOf(coins));

        // initialize firebase
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();

        // initialize appLovin ads
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        // Ad setup runs only after the SDK starts, so the ad fields may still be null when the
        // buttons below are pressed.
        AppLovinSdk.initializeSdk(this, configuration -> {

            // initialize appLovin Banner ads
            maxAdView = new MaxAdView(getString(R.string.appLovinBanner), this);

            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = AppLovinSdkUtils.dpToPx(this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);

            maxAdView.setLayoutParams(layoutParams);
            maxAdView.setExtraParameter("adaptive_banner", "true");
            // banner background colour
            maxAdView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
            // show the banner on the activity
            binding.adView.addView(maxAdView);
            // load banner ads
            maxAdView.loadAd();

            // initialize appLovin interstitial ads
            maxInterstitialAd = new MaxInterstitialAd(getString(R.string.appLovinInterstitial), this);
            // Only onAdHidden acts, loading the next interstitial for later copy, collect or back
            // presses.
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // load ads once hidden
                    maxInterstitialAd.loadAd();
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
            });
            // load interstitial ads
            maxInterstitialAd.loadAd();

            // initialize appLovin rewarded video ads
            if (!isReferred) {
                // Uses isReferred captured in onCreate, so referred users never get a rewarded ad
                // object.
                maxRewardedAd = MaxRewardedAd.getInstance(getString(R.string.appLovinRewarded), this);
                maxRewardedAd.setListener(new MaxRewardedAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {

                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        // Redeems with the field's current text, read again here rather than the
                        // text checked at submit.
                        if (isRewarded) {
                            // user watched full length video
                            isRewarded = false;
                            redeemCodeAndAddBalance(binding.redeemField.getText().toString());
                        } else {
                            // The video was closed without a reward, so a fresh one is loaded for
                            // the next submit to offer.
                            maxRewardedAd.loadAd();
                        }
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
                    public void onUserRewarded(MaxAd ad, MaxReward reward) {
                        // Only records the reward; the redeem waits until the ad is closed in
                        // onAdHidden.
                        isRewarded = true;
                    }

                    @Override
                    public void onRewardedVideoStarted(MaxAd ad) {

                    }

                    @Override
                    public void onRewardedVideoCompleted(MaxAd ad) {

                    }
                });
                // load rewarded video ads
                maxRewardedAd.loadAd();
            }
        });

        // The redeem area shows only for users with no referred_by extra.
        if (!isReferred) {
            // referred by is null
            // so show the refer area to the user
            binding.referArea.setVisibility(View.VISIBLE);
        } else {
            // referred by is not null
            // so we will not show refer area
            binding.referArea.setVisibility(View.GONE);
        }
        // This text is also what the submit handler compares against to block redeeming one's own
        // code.
        binding.referCode.setText(refer_code);

        // copy button
        binding.copyButton.setOnClickListener(v -> {
            // Copies the shown code as plain text under the clip description "label".
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("label", binding.referCode.getText().toString());
            clipboardManager.setPrimaryClip(data);

            // show interstitial ads
            if (maxInterstitialAd != null && maxInterstitialAd.isReady())
                maxInterstitialAd.showAd();

            // after copy show a message to the user
            Toast.makeText(this, "Refer code Copied!", Toast.LENGTH_SHORT).show();
        });

        // submit button
        binding.submitButton.setOnClickListener(v -> {
            // Checks run in order: empty field, own code, then whether a rewarded video is ready.
            String redeemText = binding.redeemField.getText().toString();

            if (redeemText.isEmpty()) {
                Toast.makeText(this, "Enter code to continue!!!", Toast.LENGTH_SHORT).show();
            } else if (redeemText.equals(binding.referCode.getText().toString())) {
                Toast.makeText(this, "You can not use your own code", Toast.LENGTH_SHORT).show();
            } else if (maxRewardedAd != null && maxRewardedAd.isReady()) {
                // A ready video puts the redeem behind the ads dialog.
                showAdsDialog();
            } else {
                // Reached when maxRewardedAd is null, as before the SDK starts or for referred
                // users, or when no video has loaded.
                redeemCodeAndAddBalance(redeemText);
            }
        });
    }

    /**
     * Asks the user to watch a rewarded video before the bonus is granted.
     */
    private void showAdsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        //set message for alert dialog
        builder.setMessage("You need to watch video ads to get your referral bonus, Please choose an option from the below.");

        builder.setCancelable(false);

        // Redeeming happens later in the listener's onAdHidden, and only if onUserRewarded fired.
        builder.setPositiveButton("Watch Ads", (dialogInterface, which) -> maxRewardedAd.showAd());

        // Cancelling does nothing else; pressing submit again shows the dialog once more.
        builder.setNeutralButton("No! Thanks", (dialogInterface, which) -> dialogInterface.cancel());

        builder.create().show();

    }

    /**
     * Validates the code against Firestore and, if it exists, credits both users. The submit
     * button stays disabled on success, since the refer area is then hidden, and is re-enabled on
     * every failure path.
     */
    private void redeemCodeAndAddBalance(String redeemText) {
        // no second submit until this redeem ends
        binding.submitButton.setEnabled(false);
        // Finds the code's owner by matching refer_code across users; an empty result means no
        // such code.
        firebaseFirestore.collection("users").whereEqualTo("refer_code", redeemText).get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // A successful query with no documents means the code is unknown, not that
                        // the lookup failed.
                        if (Objects.requireNonNull(task.getResult()).isEmpty()) {
                            // refer code does not exist
                            if (maxRewardedAd != null)
                                maxRewardedAd.loadAd();
                            binding.submitButton.setEnabled(true);
                            Toast.makeText(this, "Refer code not found. Make sure you entered the right code.", Toast.LENGTH_SHORT).show();
                        } else {
                            // refer code found
                            // add referral coins to the user and hide referral area
                            firebaseFirestore.collection("users").document(Objects.requireNonNull(firebaseAuth.getUid()))
                                    .update("referred_by", redeemText,
                                            // the user gets 50 coins less than the referral coins
                                            "coins", FieldValue.increment(referral_coins - 50))
                                    .addOnCompleteListener(task1 -> {
                                        // Success means the user's referred_by and coins are
                                        // stored, e.g. referral_coins 100 adds 50. The owner at
                                        // the first matching document then gets the full 100 and
                                        // one more refer_count, and only a failure of that write
                                        // is reported.
                                        if (task1.isSuccessful()) {
                                            // hide the referral area
                                            binding.referArea.setVisibility(View.GONE);

                                            // increment the referrer's coins and refer count
                                            firebaseFirestore.collection("users").document(
                                                    task.getResult().getDocuments().get(0).getId()
                                            ).update("coins", FieldValue.increment(referral_coins),
                                                    "refer_count", FieldValue.increment(1))
                                                    .addOnFailureListener(e -> Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());

                                            // show coins dialog if the bonus is not zero
                                            int coins = referral_coins - 50;
                                            // No dialog when the bonus is zero, as when
                                            // referral_coins is 50.
                                            if (coins != 0) {
                                                showCoinsDialog(coins);
                                            }
                                        } else {
                                            // failure
                                            binding.submitButton.setEnabled(true);
                                            // The user update failed, so submit is enabled again
                                            // for a retry.
                                            Toast.makeText(this, Objects.requireNonNull(task1.getException()).getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    } else {
                        // unable to check
                        // refer code exist or not
                        binding.submitButton.setEnabled(true);
                        // The lookup itself failed; submit is enabled again and the error text
                        // shown.
                        Toast.makeText(this, Objects.requireNonNull(task.getException()).getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shows a bonus that redeemCodeAndAddBalance has already stored; collecting only updates the
     * toolbar total and may show an interstitial.
     */
    private void showCoinsDialog(int coins) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);


        View coinsBoard = getLayoutInflater().inflate(R.layout.coins_board, null);
        builder.setView(coinsBoard);

        TextView coinsText = coinsBoard.findViewById(R.id.coins);
        coinsText.setText("+" + coins);

        TextView btn_ok = coinsBoard.findViewById(R.id.collect_coins);

        AlertDialog alertDialog = builder.create();

        btn_ok.setOnClickListener(v -> {
            // increment the local coins amount by the earned coins
            int totalCoins = Integer.parseInt(binding.coins.getText().toString()) + coins;
            // Adds the bonus to the shown total, e.g. 200 shown plus a 50 bonus shows 250.
            binding.coins.setText(String.valueOf(totalCoins));

            if (maxInterstitialAd != null && maxInterstitialAd.isReady())
                maxInterstitialAd.showAd();

            alertDialog.dismiss();
        });

        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The interstitial starts before the activity finishes, and only if one is loaded.
        if (maxInterstitialAd != null && maxInterstitialAd.isReady())
            maxInterstitialAd.showAd();
        super.onBackPressed();
        // Applied after finishing so the exit uses the slide animations.
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }
}
