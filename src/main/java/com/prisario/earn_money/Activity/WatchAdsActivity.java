/*
 * Lets the user watch rewarded video ads for coins, up to a daily limit. The limit, the current
 * count, the coin bound and the balance all come from intent extras. The watch button stays
 * disabled with a spinner until the AppLovin SDK has initialised and a rewarded ad has loaded.
 * Closing an ad after its reward callback has fired opens a dialog offering a random amount.
 * Collecting that amount increments both coins and videoAds_count on the user's Firestore
 * document. After each ad, another one is loaded while the local count is under the limit;
 * otherwise the button is locked with a come-back-tomorrow message.
 */
package com.prisario.earn_money.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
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
import com.prisario.earn_money.UiClass;
import com.prisario.earn_money.databinding.ActivityWatchAdsBinding;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.Objects;
import java.util.Random;

public class WatchAdsActivity extends UiClass {

    private FirebaseAuth firebaseAuth;
    private FirebaseFirestore firebaseFirestore;
    private ActivityWatchAdsBinding binding;
    private MaxAdView maxAdView;
    private MaxInterstitialAd maxInterstitialAd;
    private MaxRewardedAd applovinRewardedAds;
    /**
     * Set in onUserRewarded and cleared in onAdHidden, so each rewarded view grants at most one
     * dialog, and only once the ad is closed.
     */
    private boolean isRewarded = false;
    /**
     * videoAds_count advances locally in onAdHidden, while the stored count advances through the
     * collect write. videoAds_coins is the exclusive upper bound of the reward.
     */
    private int videoAds_count, videoAds_limit, videoAds_coins;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_Earn_Money);

        binding = ActivityWatchAdsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null){
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setLogo(R.drawable.ic_baseline_blur_on_24);
            getSupportActionBar().setTitle(" Watch Video Ads");
        }

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();

        //START APP SDK
        StartAppSDK.init(this, getString(R.string.startAppId), true);
        StartAppAd.disableSplash();
        // Turns off the StartApp splash ad, then shows an ad as soon as the screen opens.
        StartAppAd.showAd(this);
        //END APP SDK


        int coins = getIntent().getIntExtra("coins", 0);
        // Each extra defaults to 0. With a limit of 0, the check in onResume locks the button
        // straight away.
        videoAds_count = getIntent().getIntExtra("videoAds_count", 0);
        videoAds_limit = getIntent().getIntExtra("videoAds_limit", 0);
        videoAds_coins = getIntent().getIntExtra("videoAds_coins", 0);

        binding.coins.setText(String.valueOf(coins));

        //region APPLOVIN MAX(App Lovin) AND INTERSTITIAL ADS
        binding.applovinAds.setEnabled(false);
        // The button stays disabled until onAdLoaded enables it, so a tap cannot reach
        // applovinRewardedAds before it has been created in the init callback.
        binding.applovinProgress.setVisibility(View.VISIBLE);

        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, configuration -> {

            //BANNER
            maxAdView = new MaxAdView(getString(R.string.appLovinBanner), this);

            // Converts the adaptive banner height from dp to pixels; the width fills the
            // container.
            int height = AppLovinSdkUtils.dpToPx(this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            maxAdView.setLayoutParams(layoutParams);
            maxAdView.setExtraParameter("adaptive_banner", "true");
            maxAdView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
            binding.adView.addView(maxAdView);
            maxAdView.loadAd();


            //INTERSTITIAL
            maxInterstitialAd = new MaxInterstitialAd(getString(R.string.appLovinInterstitial), this);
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
                    // Reloads after each dismissal so an interstitial is ready for the next
                    // collect or back press.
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


            //REWARDED ADS
            loadApplovinRewardedAds();

        });

        // Relies on the disabled state set above, since applovinRewardedAds is null until the SDK
        // initialises.
        binding.applovinAds.setOnClickListener(v ->
                applovinRewardedAds.showAd());
        //endregion

    }

    private void loadApplovinRewardedAds(){

        // The listener below drives the whole cycle: loaded enables the button, rewarded sets the
        // flag, and hidden grants the reward and decides whether to load again.
        applovinRewardedAds = MaxRewardedAd.getInstance(getString(R.string.appLovinRewarded), this);
        applovinRewardedAds.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Enables the button, hides the spinner and switches to the active colour once an
                // ad is ready.
                binding.applovinAds.setEnabled(true);
                binding.applovinProgress.setVisibility(View.GONE);
                binding.applovinAds.setCardBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.purple_500));
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (isRewarded){
                    // nextInt(videoAds_coins - 5) + 5 gives 5 up to videoAds_coins - 1; for
                    // example, 20 gives 5 to 19. videoAds_coins must be above 5, since
                    // Random.nextInt throws for a bound of zero or less.
                    showCoinsDialog(new Random().nextInt(videoAds_coins - 5) + 5);
                    // The local count moves here, when the dialog appears, while the stored
                    // videoAds_count moves with the collect write in showCoinsDialog.
                    videoAds_count++;
                    isRewarded = false;
                }

                // For example, with a count of 4 and a limit of 5, one more reward makes the count
                // 5 and the else branch locks the button.
                if (videoAds_count < videoAds_limit){
                    // Starts the next load and shows the spinner on a disabled button until
                    // onAdLoaded enables it again.
                    applovinRewardedAds.loadAd();
                    binding.applovinAds.setEnabled(false);
                    binding.applovinProgress.setVisibility(View.VISIBLE);
                    binding.applovinAds.setCardBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.shadow_color));
                }
                else {
                    // The limit is reached: the button is locked and the spinner hidden, because
                    // no further load is started.
                    binding.applovinAds.setEnabled(false);
                    binding.applovinProgress.setVisibility(View.GONE);
                    binding.applovinAds.setCardBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.shadow_color));
                    binding.applovinLeft.setText("Sorry! No more today, please come back tomorrow");
                }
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
                // Only records the reward; the dialog waits for onAdHidden so it does not appear
                // over the ad.
                isRewarded = true;
            }
        });
        // Starts the first load; the button stays disabled until it completes.
        applovinRewardedAds.loadAd();
    }


    private void showCoinsDialog(int coins) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the collect button is the only way to dismiss the dialog.
        builder.setCancelable(false);
        View alertDialogView = getLayoutInflater().inflate(R.layout.coins_board, null);
        builder.setView(alertDialogView);

        TextView coinsText = alertDialogView.findViewById(R.id.coins);
        coinsText.setText("+" + coins);
        TextView collectCoins = alertDialogView.findViewById(R.id.collect_coins);

        AlertDialog alertDialog = builder.create();
        collectCoins.setOnClickListener(v -> {
            progressDialog("Please wait, we are trying to add these coins to your account.");
            progress.show();

            // Both fields change in one update, and Firestore applies a single-document update
            // entirely or not at all. requireNonNull throws if no user is signed in.
            firebaseFirestore.collection("users")
                    .document(Objects.requireNonNull(firebaseAuth.getUid()))
                        .update("coins", FieldValue.increment(coins),
                                "videoAds_count", FieldValue.increment(1))
                        .addOnSuccessListener(unused -> {
                            // The progress dialog is dismissed on both the success and the failure
                            // paths.
                            progress.dismiss();

                            // The balance is recomputed from the label text, not fetched again; a
                            // label of 100 plus 12 coins shows 112.
                            int balanceCoins = Integer.parseInt(binding.coins.getText().toString()) + coins;
                            binding.coins.setText(String.valueOf(balanceCoins));
                            // The interstitial already exists here because it was created before
                            // the rewarded ad that led to this dialog.
                            if (maxInterstitialAd.isReady()){
                                maxInterstitialAd.showAd();
                            }
                        })
                        .addOnFailureListener(e -> {
                            progress.dismiss();
                            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        });

            // The coin dialog closes right away; the progress dialog covers the pending write.
            alertDialog.dismiss();
        });
        alertDialog.show();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.shorts_menu,  menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Shares a plain-text link to this app's store listing, built from the package name.
        if (item.getItemId() == R.id.share){
            startActivity(new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName())
            );
        }

        // Opens the same store listing in a viewer app.
        if (item.getItemId() == R.id.rating){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        // Drops the inherited network dialog and any pending callback of runnable while the screen
        // is paused.
        if (networkDialog != null){
            networkDialog.dismiss();
            networkDialog = null;
        }
        if (handler != null)
            handler.removeCallbacks(runnable);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Re-checks connectivity, then locks the button if the count passed in or reached locally
        // is already at or over the limit.
        checkNetworkConnection();
        if (videoAds_count >= videoAds_limit){
            binding.applovinAds.setEnabled(false);
            binding.applovinAds.setCardBackgroundColor(ContextCompat.getColor(this, R.color.shadow_color));
            binding.applovinLeft.setText("Sorry! No more video ads today, please come back tomorrow to watch again.");
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (networkDialog != null){
            networkDialog.dismiss();
            networkDialog = null;
        }
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        // A collect write may still be pending, so its progress dialog is dismissed with the
        // activity.
        if (progress != null)
            progress.dismiss();
        // Releases the banner and interstitial; both are null if the SDK never finished
        // initialising.
        if (maxAdView != null)
            maxAdView.destroy();
        if (maxInterstitialAd != null)
            maxInterstitialAd.destroy();

        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // If an interstitial is ready it is shown before super.onBackPressed finishes the
        // activity.
        if (maxInterstitialAd != null && maxInterstitialAd.isReady())
            maxInterstitialAd.showAd();
        super.onBackPressed();
        // Applied right after finishing, so the exit uses the slide animation.
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }
}
