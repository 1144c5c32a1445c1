/*
 * Runs a bubble-popping screen: a 4-column grid of 16 bubbles, each showing a random coin value
 * from 0 to 2. Tapping a bubble hides it and plays a sound. A non-zero value opens a dialog whose
 * collect button adds that amount to the signed-in user's coins field in the Firestore users
 * collection. The on-screen balance starts from the "coins" intent extra and rises only after a
 * write succeeds. Each creation of the activity also increments luckyBubbles_count. Banner and
 * interstitial ads are built once the AppLovin SDK finishes initialising; the interstitial is
 * shown after a successful collect and on back press.
 */
package com.prisario.earn_money.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.prisario.earn_money.R;
import com.prisario.earn_money.UiClass;
import com.prisario.earn_money.databinding.ActivityLuckyBubblesBinding;
import com.prisario.earn_money.databinding.BubbleItemsBinding;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.Objects;
import java.util.Random;

public class LuckyBubblesActivity extends UiClass {

    private FirebaseAuth firebaseAuth;
    private FirebaseFirestore firebaseFirestore;
    private ActivityLuckyBubblesBinding binding;
    /**
     * Both ad fields stay null until the AppLovin init callback in onCreate runs, which is why
     * every later use checks them for null.
     */
    private MaxAdView maxAdView;
    private MaxInterstitialAd maxInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before the layout is inflated so the inflated views pick it up.
        setTheme(R.style.Theme_Earn_Money);

        binding = ActivityLuckyBubblesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null){
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setLogo(R.drawable.ic_baseline_blur_on_24);
            getSupportActionBar().setTitle(" Lucky Bubbles");
        }

        // Defaults to 0 when the caller passes no extra. This value is only the displayed figure
        // and is never re-read from Firestore here.
        int coins = getIntent().getIntExtra("coins", 0);
        binding.coins.setText(String.valueOf(coins));

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();

        //START APP SDK
        StartAppSDK.init(this, getString(R.string.startAppId), true);
        // Turns off the StartApp splash ad after initialising the SDK, then asks it to show an ad
        // immediately on entering the screen.
        StartAppAd.disableSplash();
        StartAppAd.showAd(this);
        //END APP SDK

        storeBubblesCounts();

        //region MAX(AppLovin) BANNER, INTERSTITIAL
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        // The banner and interstitial are created inside this callback, so they exist only after
        // the SDK reports it is initialised.
        AppLovinSdk.initializeSdk(this, configuration -> {

            //BANNER
            maxAdView = new MaxAdView(getString(R.string.appLovinBanner), this);

            // The SDK gives the adaptive banner height in dp, and it is converted to pixels here;
            // the width fills the parent container.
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
                    // Reloads after every dismissal so a fresh interstitial is ready for the next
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

        });
        //endregion

        binding.recyclerviewId.setLayoutManager(new GridLayoutManager(this, 4));
        // Safe to declare because the adapter always reports exactly 16 items.
        binding.recyclerviewId.setHasFixedSize(true);
        // Zero-value bubbles are popped without a dialog; any other value, 1 or 2, opens the
        // collect dialog.
        BubbleAdapter bubbleAdapter = new BubbleAdapter(this, coins1 -> {
         if (coins1 != 0){
             showCoinsDialog(coins1);
         }
        });
        binding.recyclerviewId.setAdapter(bubbleAdapter);
    }


    /**
     * Adds 1 with FieldValue.increment, so concurrent writes add up instead of overwriting each
     * other. requireNonNull throws if no user is signed in. update needs the document to exist
     * already, so a missing document shows up as a failed task. A failure only shows a toast, and
     * the game still runs.
     */
    private void storeBubblesCounts(){
        firebaseFirestore.collection("users")
                .document(Objects.requireNonNull(firebaseAuth.getUid()))
                .update("luckyBubbles_count", FieldValue.increment(1))
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful())
                        Toast.makeText(this, Objects.requireNonNull(task.getException()).getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                });

    }
    /**
     * The dialog is not cancelable, so the collect button is the only way to close it.
     */
    private void showCoinsDialog(int coins) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View alertDialogView = getLayoutInflater().inflate(R.layout.coins_board, null);
        builder.setView(alertDialogView);

        TextView coinsText = alertDialogView.findViewById(R.id.coins);
        coinsText.setText("+" + coins);
        TextView collectCoins = alertDialogView.findViewById(R.id.collect_coins);

        AlertDialog alertDialog = builder.create();
        collectCoins.setOnClickListener(v -> {

            // The inherited progress dialog covers the Firestore write and is dismissed in the
            // completion callback on both success and failure.
            progressDialog("Please wait, we are trying to add these coins to your account.");
            progress.show();

            firebaseFirestore.collection("users")
                    .document(Objects.requireNonNull(firebaseAuth.getUid()))
                    .update("coins", FieldValue.increment(coins))
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()){
                            // The balance is recomputed from the label's current text rather than
                            // fetched again. For example, a label of 40 plus 2 collected coins
                            // shows 42.
                            int balanceCoins = Integer.parseInt(binding.coins.getText().toString()) + coins;
                            binding.coins.setText(String.valueOf(balanceCoins));
                            // The interstitial is shown only after a successful write.
                            if (maxInterstitialAd != null && maxInterstitialAd.isReady()){
                                maxInterstitialAd.showAd();
                            }
                        } else {
                            Toast.makeText(this, Objects.requireNonNull(task.getException()).getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                        progress.dismiss();
                    });

            // The coin dialog closes as soon as the button is tapped, before the write completes;
            // the progress dialog covers the wait.
            alertDialog.dismiss();
        });
        alertDialog.show();

    }


    /**
     * Holds a Context for creating the sound player and a callback that receives each tapped
     * bubble's value.
     */
    public static class BubbleAdapter extends RecyclerView.Adapter<BubbleAdapter.BubbleViewHolder>{

        private final Context context;
        OnBubbleClickListener onBubbleClickListener;

        public BubbleAdapter(Context context, OnBubbleClickListener onBubbleClickListener) {
            this.context = context;
            this.onBubbleClickListener = onBubbleClickListener;
        }

        public interface OnBubbleClickListener{
            void addOnBubbleClick(int coins);
        }

        @NonNull
        @Override
        public BubbleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BubbleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bubble_items, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BubbleViewHolder holder, int position) {
            // The label is set position + 1 times and only the last value remains, so each bound
            // bubble shows a uniformly random 0, 1 or 2. The value is rolled again whenever a
            // holder is rebound.
            for (int i = 0; i <= position; i++)
                holder.binding.number.setText(String.valueOf(new Random().nextInt(3)));

            holder.binding.bubble.setOnClickListener(v -> {
                // Hides the tapped bubble so it cannot be tapped a second time.
                holder.binding.bubble.setVisibility(View.GONE);

                try{
                    // MediaPlayer.create returns null when it cannot prepare the sound; the catch
                    // absorbs that and any start error. The player releases itself once playback
                    // completes.
                    MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.bubble_sound);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                } catch (Exception e){
                    e.printStackTrace();
                }

                // Reads the value back from the label, so the reward is exactly the number the
                // bubble showed.
                onBubbleClickListener.addOnBubbleClick(Integer.parseInt(holder.binding.number.getText().toString()));
            });

        }

        @Override
        public int getItemCount() {
            // 16 bubbles fill four rows in the 4-column grid.
            return 16;
        }

        public static class BubbleViewHolder extends RecyclerView.ViewHolder{

            private final BubbleItemsBinding binding;

            public BubbleViewHolder(@NonNull View itemView) {
                super(itemView);
                binding = BubbleItemsBinding.bind(itemView);
            }
        }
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
        // Drops the inherited network dialog and any pending callback of runnable so neither fires
        // while the screen is paused.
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
        // Re-checks connectivity on every return to the screen.
        checkNetworkConnection();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (networkDialog != null){
            networkDialog.dismiss();
            networkDialog = null;
        }
        if (handler != null)
            handler.removeCallbacks(runnable);
        // A collect write may still be pending, so its progress dialog is dismissed with the
        // activity.
        if (progress != null)
            progress.dismiss();
        if (maxAdView != null)
            maxAdView.destroy();
        if (maxInterstitialAd != null)
            maxInterstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // If an interstitial is ready it is shown, then super.onBackPressed finishes the activity.
        if (maxInterstitialAd != null && maxInterstitialAd.isReady())
            maxInterstitialAd.showAd();
        super.onBackPressed();
        // Applied right after finishing, so the exit uses the slide animation.
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }
}
