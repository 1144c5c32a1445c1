/*
 * Shows the user's coin balance and its dollar value, and lets them file a withdrawal request to
 * Firestore only after they watch a rewarded video ad. A payout button opens an entry dialog, then
 * a confirmation dialog; confirming stores the request in the `data`, `pay_type`, `type` and
 * `pay_coins` fields and offers the rewarded ad. The ad listener sets `isRewarded` when the reward
 * is granted and, once the ad is closed, calls storePaymentDetails. That method writes the request
 * under the user's uid in "withdraws" and then sets the new balance in "users". Banner,
 * interstitial and rewarded ads exist only after the ad SDK finishes initializing, which is why
 * the handlers check the ad objects for null or readiness.
 */
package com.prisario.earn_money.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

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
import com.prisario.earn_money.PaymentDatabase;
import com.prisario.earn_money.R;
import com.prisario.earn_money.databinding.ActivityWalletBinding;
import com.prisario.earn_money.databinding.WithdrawPageBinding;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class WalletActivity extends AppCompatActivity {
    private ActivityWalletBinding binding;
    private MaxRewardedAd maxRewardedAd;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    /**
     * `type` is the payout method code 1 to 4 chosen in showPayoutDialog, `pay_coins` is the
     * amount typed by the user, and `min_withdraw_coins` is the minimum converted from dollars to
     * coins; storePaymentDetails reads these later from the rewarded-ad callback.
     */
    private int pay_coins, min_withdraw_coins, coins_rate, type;
    private String pay_type;
    /**
     * The request map built when the user confirms. It is written as-is with set() only when the
     * user has no document in "withdraws" yet.
     */
    private Map<String, Object> data;
    private float min_withdraw;
    private FirebaseFirestore firebaseFirestore;
    private FirebaseAuth firebaseAuth;
    private WithdrawPageBinding withdrawPage;
    /**
     * Set by onUserRewarded and cleared in onAdHidden, so each reward triggers one submission.
     */
    private boolean isRewarded = false;
    /**
     * Counts failed reads in getPendingPayment. The shown code only ever increases it, so at most
     * two retries run per activity instance.
     */
    private int count = 0;
    private MaxInterstitialAd maxInterstitialAd;
    private ProgressDialog progressDialog;
    private MaxAdView maxAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_Earn_Money);
        binding = ActivityWalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();
        // Copies the "setting" preference into the label; onBackPressed writes the label text back
        // to the same key.
        binding.paymentComplete.setText(getSharedPreferences("setting", Context.MODE_PRIVATE).getString("dollar", "3478"));
        int coins = getIntent().getIntExtra("coins", 0);
        min_withdraw = getIntent().getIntExtra("min_withdraw", 0);
        coins_rate = getIntent().getIntExtra("coins_rate", 0);
        // Converts the dollar minimum to coins, e.g. min_withdraw 5 and coins_rate 1000 give 5000
        // coins; any fractional part is truncated by the int cast.
        min_withdraw_coins = (int) (min_withdraw * coins_rate);
        binding.coins.setText(String.valueOf(coins));
        // Float division, e.g. 3456 coins at rate 1000 gives 3.456, which "#.##" shows as "3.46".
        // With coins_rate 0 this yields Infinity or NaN rather than an exception.
        float dollar = (float) coins / coins_rate;
        binding.dollars.setText(" = " + new DecimalFormat("#.##").format(dollar) + "$");
        // A red icon tint signals the balance is below the withdrawal minimum; grey means it meets
        // it.
        if (dollar < min_withdraw) {
            binding.info.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, android.R.color.holo_red_light)));
        }
        else {
            binding.info.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, android.R.color.darker_gray)));
        }

        AppLovinSdk.getInstance(WalletActivity.this).setMediationProvider("max");
        // Every ad object is created inside this callback, so the click handlers below may run
        // while `maxRewardedAd` and `maxInterstitialAd` are still null.
        AppLovinSdk.initializeSdk(WalletActivity.this, configuration -> {
            maxAdView = new MaxAdView(getString(R.string.appLovinBanner), this);
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Get the adaptive banner height.
            int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight();
            int heightPx = AppLovinSdkUtils.dpToPx( this, heightDp );
            maxAdView.setLayoutParams(new FrameLayout.LayoutParams( width, heightPx ));
            // Asks the SDK to size the banner adaptively, matching the adaptive height computed
            // above.
            maxAdView.setExtraParameter("adaptive_banner", "true");
            maxAdView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
            binding.adView.addView(maxAdView);
            maxAdView.loadAd();

            maxInterstitialAd = new MaxInterstitialAd(getString(R.string.appLovinInterstitial), WalletActivity.this);
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // Loads the next interstitial as soon as one is closed, so later isReady()
                    // checks can succeed.
                    maxInterstitialAd.loadAd();
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }
            });
            maxInterstitialAd.loadAd();

            maxRewardedAd = MaxRewardedAd.getInstance(getString(R.string.appLovinRewarded), WalletActivity.this);
            maxRewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    // The progress bar stays visible while a rewarded ad is loading and is hidden
                    // once one is ready.
                    binding.progressBarId.setVisibility(View.GONE);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // The flag is cleared before submitting, so closing a later ad without a
                    // reward does not send the request again.
                    if (isRewarded) {
                        isRewarded = false;
                        storePaymentDetails(pay_coins, type, pay_type);
                    }
                    // A fresh rewarded ad is loaded after every close, whether or not a reward was
                    // earned, and the progress bar shows until it arrives.
                    maxRewardedAd.loadAd();
                    binding.progressBarId.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    // Only records the reward. Submission waits for onAdHidden so it runs after
                    // the ad screen is gone.
                    isRewarded = true;

                }

                @Override
                public void onRewardedVideoStarted(MaxAd ad) {

                }

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {

                }
            });
            maxRewardedAd.loadAd();
        });

        // The four payout buttons differ only in the method code passed on: codes 1 and 2 collect
        // an email, and codes 3 and 4 collect a phone number. `dollar` is the value computed when
        // the activity was created; later balance refreshes do not change it.
        binding.paypal.setOnClickListener(v -> {
            // The rewarded ad must be ready before the dialog opens, because the flow ends by
            // showing it.
            if (maxRewardedAd != null && maxRewardedAd.isReady()) {
                if (dollar < min_withdraw) {
                    Toast.makeText(this, "You need to earn " + min_withdraw + " dollar to withdraw", Toast.LENGTH_SHORT).show();
                }
                else {
                    showPayoutDialog(1);
                }
            }
            else {
                Toast.makeText(this, "Wait until ads loaded", Toast.LENGTH_SHORT).show();
            }
        });

        binding.payoneer.setOnClickListener(v -> {
            if (maxRewardedAd != null && maxRewardedAd.isReady()) {
                if (dollar < min_withdraw) {
                    Toast.makeText(this, "You need to earn " + min_withdraw + " dollar to withdraw", Toast.LENGTH_SHORT).show();
                }
                else {
                    showPayoutDialog(2);
                }
            }
            else {
                Toast.makeText(this, "Wait until ads loaded", Toast.LENGTH_SHORT).show();
            }
        });

        binding.bkash.setOnClickListener(v -> {
            if (maxRewardedAd != null && maxRewardedAd.isReady()) {
                if (dollar < min_withdraw) {
                    Toast.makeText(this, "You need to earn " + min_withdraw + " dollar to withdraw", Toast.LENGTH_SHORT).show();
                }
                else {
                    showPayoutDialog(3);
                }
            }
            else {
                Toast.makeText(this, "Wait until ads loaded", Toast.LENGTH_SHORT).show();
            }
        });

        binding.nagad.setOnClickListener(v -> {
           if (maxRewardedAd != null && maxRewardedAd.isReady()) {
               if (dollar < min_withdraw) {
                   Toast.makeText(this, "You need to earn " + min_withdraw + " dollar to withdraw", Toast.LENGTH_SHORT).show();
               }
               else {
                   showPayoutDialog(4);
               }
           }
           else {
               Toast.makeText(this, "Wait until ads loaded", Toast.LENGTH_SHORT).show();
           }
        });

        binding.pending.setOnClickListener(v -> {
           // Loads and displays the stored request for the signed-in user.
           getPendingPayment();
        });
    }

    /**
     * Offers the rewarded ad for a request already built into the fields. Only "Watch Ads" leads
     * to storePaymentDetails, through the ad listener; "No! Thanks" drops the request. The dialog
     * cannot be dismissed by tapping outside it.
     */
    private void showAdsDialog() {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setMessage("You need to watch video ads to request your payment, Please choose an option from the below.");
        alert.setCancelable(false);

        alert.setPositiveButton("Watch Ads", (dialogInterface, i) -> {
            maxRewardedAd.showAd();
            dialogInterface.dismiss();
        });

        alert.setNeutralButton("No! Thanks", (dialogInterface, i) -> {
            dialogInterface.cancel();
        });
        android.app.AlertDialog ad = alert.create();
        ad.show();
    }

    /**
     * Builds the withdrawal entry dialog for a method code and stores the code in `type` for the
     * later store step. The send button validates the amount, then opens a second confirmation
     * dialog whose positive button assembles the request map.
     */
    private void showPayoutDialog(int method) {
        type = method;
        builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        withdrawPage = WithdrawPageBinding.inflate(getLayoutInflater());

        // Codes 1 and 2 show only the email field and codes 3 and 4 only the number field; any
        // other code leaves both fields at their layout defaults.
        if (method == 1 || method == 2) {
            withdrawPage.itemNumber.setVisibility(View.GONE);
            withdrawPage.itemEmail.setVisibility(View.VISIBLE);
        }
        else if (method == 3 || method == 4) {
            withdrawPage.itemNumber.setVisibility(View.VISIBLE);
            withdrawPage.itemEmail.setVisibility(View.GONE);
        }

        withdrawPage.sendRequest.setOnClickListener(view -> {
            try {
                // Empty or non-numeric input throws NumberFormatException, and the dialog stays
                // open with a field error.
                pay_coins = Integer.parseInt(Objects.requireNonNull(withdrawPage.coinsField.getText()).toString());
            } catch (NumberFormatException e) {
                withdrawPage.coinsField.setError("Enter the coins to withdraw");
                return;
            }
            // The balance check uses the coins label, which storePaymentDetails updates after each
            // successful request.
            if (pay_coins > Integer.parseInt(binding.coins.getText().toString())) {
                withdrawPage.coinsField.setError("Insufficient amount");
            }
            else if (pay_coins < min_withdraw_coins) {
                withdrawPage.coinsField.setError("Minimum " + min_withdraw_coins + " coins required");
            }
            else {
                Toast.makeText(this, "Min: "+ min_withdraw_coins, Toast.LENGTH_SHORT).show();
                builder = new AlertDialog.Builder(WalletActivity.this);
                builder.setCancelable(false);
                builder.setTitle("Do you Complete App Installation Offer?");
                builder.setMessage("Without completing our app installation offer your payment request will not be accepted. " +
                        "So please complete the app installation offer from the home page and then send your payment request to us. " +
                        "Your payment is granted within 7 days if you completed our app installation offer. " +
                        "Give us a screenshot via email if you already completed 50 levels of this offer. Our email address is: payments@mail.example");

                builder.setPositiveButton("Already Completed", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    data = new HashMap<>();
                    // Reset each time, so `pay_type` stays null if the method code is outside 1 to
                    // 4.
                    pay_type = null;
                    if (method == 1) {
                        pay_type = "Paypal";
                        data.put("pay_number", "");
                        data.put("pay_email", Objects.requireNonNull(withdrawPage.emailField.getText()).toString());
                    }
                    if (method == 2) {
                        pay_type = "Payoneer";
                        data.put("pay_number", "");
                        data.put("pay_email", Objects.requireNonNull(withdrawPage.emailField.getText()).toString());
                    }
                    if (method == 3) {
                        pay_type = "Bkash";
                        data.put("pay_number", Objects.requireNonNull(withdrawPage.numberField.getText()).toString());
                        data.put("pay_email", "");
                    }
                    if (method == 4) {
                        pay_type = "Nagad";
                        data.put("pay_number", Objects.requireNonNull(withdrawPage.numberField.getText()).toString());
                        data.put("pay_email", "");
                    }
                    data.put("pay_coins", pay_coins);
                    data.put("pay_type", pay_type);
                    // Name and email come from the launching intent's extras and are null if the
                    // caller did not supply them.
                    data.put("requested_by", getIntent().getStringExtra("requested_by"));
                    data.put("user_email", getIntent().getStringExtra("user_email"));
                    // A placeholder that the Firestore server replaces with its own write time.
                    data.put("createdAt", FieldValue.serverTimestamp());

                    // If the rewarded ad is not ready, the map is built but nothing is sent; the
                    // user has to press "Already Completed" again.
                    if (maxRewardedAd.isReady()) {
                        showAdsDialog();
                    }
                    else {
                        Toast.makeText(this, "Wait until ads loaded", Toast.LENGTH_SHORT).show();
                    }
                });

                builder.setNeutralButton("No! Thanks", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                });
                AlertDialog ad = builder.create();
                ad.show();
            }
        });

        builder.setView(withdrawPage.getRoot());
        alertDialog = builder.create();

        // Closing the payout dialog shows an interstitial only when one is already loaded.
        withdrawPage.close.setOnClickListener(v -> {
            alertDialog.dismiss();
            if (maxInterstitialAd.isReady()) {
                maxInterstitialAd.showAd();
            }
        });
        alertDialog.show();
    }

    /**
     * Runs after a rewarded ad is closed with a reward earned. It reads the user's "withdraws"
     * document: if the document exists, only the payout fields are updated and `pay_coins` is
     * incremented, otherwise the full `data` map is created with set(). Only after that write
     * succeeds is the reduced balance written to "users" and shown in the labels. Nothing is sent
     * when there is no signed-in uid.
     */
    private void storePaymentDetails(int pay_coins, int type, String pay_type) {
        progressDialog = new ProgressDialog(WalletActivity.this);
        progressDialog.setMessage("Please wait until a successful payment request");
        progressDialog.setCancelable(false);
        // The dialog cannot be cancelled, so each Firestore completion path below dismisses it
        // itself.
        progressDialog.show();

        if (firebaseAuth.getUid() != null) {
            firebaseFirestore.collection("withdraws").document(firebaseAuth.getUid())
                    .get().addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            // The new balance is the displayed coins minus the requested amount,
                            // e.g. 8000 − 5000 = 3000. It is written as an absolute value, not as
                            // an increment.
                            int coins = Integer.parseInt(binding.coins.getText().toString()) - pay_coins;
                            if (Objects.requireNonNull(task.getResult()).exists()) {
                                // This local map shadows the `data` field. It leaves out
                                // requested_by and user_email, so those keep their stored values
                                // on update.
                                Map<String, Object> data = new HashMap<>();
                                if (type == 1) {
                                    data.put("pay_number", "");
                                    data.put("pay_email", Objects.requireNonNull(withdrawPage.emailField.getText()).toString());
                                    data.put("pay_type", pay_type);
                                    // Increment adds to the stored total, so a second request of
                                    // 2000 on top of a pending 5000 leaves pay_coins at 7000. The
                                    // contact and type fields are overwritten with the latest
                                    // choice.
                                    data.put("pay_coins", FieldValue.increment(pay_coins));
                                    data.put("createdAt", FieldValue.serverTimestamp());
                                }
                                if (type == 2) {
                                    data.put("pay_number", "");
                                    data.put("pay_email", Objects.requireNonNull(withdrawPage.emailField.getText()).toString());
                                    data.put("pay_type", pay_type);
                                    data.put("pay_coins", FieldValue.increment(pay_coins));
                                    data.put("createdAt", FieldValue.serverTimestamp());
                                }
                                if (type == 3) {
                                    data.put("pay_number", Objects.requireNonNull(withdrawPage.numberField.getText()).toString());
                                    data.put("pay_email", "");
                                    data.put("pay_type", pay_type);
                                    data.put("pay_coins", FieldValue.increment(pay_coins));
                                    data.put("createdAt", FieldValue.serverTimestamp());
                                }
                                if (type == 4) {
                                    data.put("pay_number", Objects.requireNonNull(withdrawPage.numberField.getText()).toString());
                                    data.put("pay_email", "");
                                    data.put("pay_type", pay_type);
                                    data.put("pay_coins", FieldValue.increment(pay_coins));
                                    data.put("createdAt", FieldValue.serverTimestamp());
                                }

                                firebaseFirestore.collection("withdraws").document(firebaseAuth.getUid())
                                        .update(data).addOnCompleteListener(task1 -> {
                                            if (task1.isSuccessful()) {
                                                firebaseFirestore.collection("users").document(firebaseAuth.getUid())
                                                        .update("coins", coins).addOnSuccessListener(unused -> {
                                                            if (progressDialog.isShowing()) {
                                                                progressDialog.dismiss();
                                                            }
                                                            // Recomputes the dollar label from the new balance
                                                            // in the same way onCreate does.
                                                            float dollar = (float) coins / coins_rate;
                                                            binding.coins.setText(String.valueOf(coins));
                                                            binding.dollars.setText(" = " + new DecimalFormat("#.##").format(dollar) + "$");

                                                            if (maxInterstitialAd.isReady()) {
                                                                maxInterstitialAd.showAd();
                                                            }
                                                            Toast.makeText(this, "Request sent successfully.", Toast.LENGTH_SHORT).show();
                                                            // The payout dialog closes only on success; on
                                                            // failure it stays open so the user can see their
                                                            // entries.
                                                            if (alertDialog.isShowing()) {
                                                                alertDialog.dismiss();
                                                            }
                                                        }).addOnFailureListener(e -> {
                                                            if (progressDialog.isShowing()) {
                                                                progressDialog.dismiss();
                                                            }
                                                            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                                        });
                                            }
                                    else {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        Toast.makeText(this, "" + Objects.requireNonNull(task1.getException()).getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                            else {
                                // With no existing document, the `data` field assembled in the
                                // confirmation dialog is stored whole, including the raw pay_coins
                                // and the requester fields.
                                firebaseFirestore.collection("withdraws").document(Objects.requireNonNull(firebaseAuth.getUid())).set(data).addOnCompleteListener(task1 -> {
                                    if (task1.isSuccessful()) {
                                        firebaseFirestore.collection("users").document(firebaseAuth.getUid())
                                                .update("coins", coins).addOnSuccessListener(unused -> {
                                                    if (progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                    }
                                                    float dollar = (float) coins / coins_rate;
                                                    binding.coins.setText(String.valueOf(coins));
                                                    binding.dollars.setText(" = " + new DecimalFormat("#.##").format(dollar) + "$");

                                                    if (maxInterstitialAd.isReady()) {
                                                        maxInterstitialAd.showAd();
                                                    }
                                                    Toast.makeText(this, "Request sent successfully.", Toast.LENGTH_SHORT).show();
                                                    if (alertDialog.isShowing()) {
                                                        alertDialog.dismiss();
                                                    }
                                                }).addOnFailureListener(e -> {
                                                    if (progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                    }
                                                    Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                                });
                                    }
                                    else {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        Toast.makeText(this, "" + Objects.requireNonNull(task1.getException()).getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                        else {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(this, "" + Objects.requireNonNull(task.getException()).getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Shows the user's stored withdrawal document as HTML in the text view, or a notice when none
     * exists. Failed reads retry recursively until `count` reaches 3.
     */
    private void getPendingPayment() {
        if (firebaseAuth.getUid() != null) {
            firebaseFirestore.collection("withdraws").document(firebaseAuth.getUid()).get()
                    .addOnSuccessListener(documentSnapshot -> {
                        if (documentSnapshot.exists()) {
                            PaymentDatabase paymentDatabase = documentSnapshot.toObject(PaymentDatabase.class);
                            if (paymentDatabase!=null) {
                                String email = "", mobile = "";
                                // Email and number lines are omitted when their stored value is
                                // the empty string, as written for the unused contact kind.
                                if (!Objects.equals(paymentDatabase.getPay_email(), "")) {
                                    email = "<b>Email:</b> " + paymentDatabase.getPay_email() + "<br/>";
                                }
                                if (!Objects.equals(paymentDatabase.getPay_number(), "")) {
                                    mobile = "<b>Payment Number:</b> " + paymentDatabase.getPay_number() + "<br/>";
                                }
                                String html = "<b>Name:</b> " + paymentDatabase.getRequested_by() +
                                        "<br/>" + email + mobile +"<b>Payment Type:</b> " + paymentDatabase.getPay_type() +
                                        "<br/><b>Requested Coins:</b> " + paymentDatabase.getPay_coins();
                                // Compact mode renders the bold labels and line breaks.
                                binding.textView.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT));
                            }
                        }
                        else {
                            binding.textView.setText("No pending payment found against your account");
                        }

                        // An interstitial is shown after every successful read, whether or not a
                        // request was found.
                        if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                            maxInterstitialAd.showAd();
                        }
                    }).addOnFailureListener(e -> {
                        count++;
                        // count goes 1 and then 2 on the first two failures, each triggering a
                        // retry; the third failure stops.
                        if (count < 3) {
                            getPendingPayment();
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putString("dollar", binding.paymentComplete.getText().toString()).apply();
        if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
            maxInterstitialAd.showAd();
        }
        super.onBackPressed();
        // Must follow super.onBackPressed(), which starts the finish, so the custom exit animation
        // replaces the default one.
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }
}
