/*
 * Poses random arithmetic questions and pays coins for right answers, up to a limit passed in by
 * the launching screen. onCreate reads the starting coins, count and limit from the intent, starts
 * the AppLovin SDK and shows the first question. Each Next click recomputes the answer from the
 * operands and operator that generateNumber left in fields, compares it with the typed one, then
 * draws a new question. A right answer opens showCoinsDialog, whose collect button writes the
 * reward and one quiz use to the user's Firestore document and, only on success, raises the local
 * count and toolbar total.
 */
package com.prisario.earn_money.Activity;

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
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.prisario.earn_money.R;
import com.prisario.earn_money.databinding.ActivityMathQuizBinding;

import java.util.Objects;
import java.util.Random;

public class MathQuizActivity extends AppCompatActivity {

    private ActivityMathQuizBinding binding;
    private FirebaseFirestore firebaseFirestore;
    private FirebaseAuth firebaseAuth;
    /**
     * Quiz uses so far and the cap. The Next handler compares them before checking an answer, and
     * only a successful Firestore write in showCoinsDialog raises the count, so wrong answers
     * never use up the quota.
     */
    private int mathQuiz_count;
    private int mathQuiz_limit;
    /**
     * The current question, written by generateNumber and read by the Next handler; operator is
     * always one of the four characters in generateNumber's operator string.
     */
    private int firstOperand;
    private int secondOperand;
    private String operator;
    private int systemAnswer;
    private int userAnswer;
    /**
     * Both ad objects stay null until AppLovinSdk.initializeSdk calls back, so code outside that
     * callback checks them before use.
     */
    private MaxAdView maxAdView;
    private MaxInterstitialAd maxInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated so the inflated views use this theme.
        setTheme(R.style.Theme_Earn_Money);

        // initialize view binding
        binding = ActivityMathQuizBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // hide action bar on starting
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // initialize firebase
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();

        // get extra data from intent
        int coins = getIntent().getIntExtra("coins", 0);
        // Missing extras default to 0, which makes count and limit equal, so every Next click then
        // shows the quota message.
        mathQuiz_count = getIntent().getIntExtra("mathQuiz_count", 0);
        mathQuiz_limit = getIntent().getIntExtra("mathQuiz_limit", 0);

        // set coins text in toolbar
        binding.coins.setText(String.valueOf(coins));

        // initialize appLovin ads
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        // All ad setup waits for this callback; the quiz below is set up at once without waiting
        // for the SDK.
        AppLovinSdk.initializeSdk(this, configuration -> {
            // initialize appLovin Banner ads
            maxAdView = new MaxAdView(getString(R.string.appLovinBanner), this);

            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The banner height is the adaptive banner size in dp, converted to pixels for the
            // layout params; the width fills the container.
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
            // Only onAdHidden does work, loading the next interstitial so one can be ready for the
            // next collect or back press.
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
        });

        // generate a quiz once the activity launches
        generateNumber();

        // next button click
        binding.next.setOnClickListener(v -> {

            // The count is checked before the answer, so once the quota is reached no answer is
            // read or judged.
            if (mathQuiz_count < mathQuiz_limit) {

                // An empty field is ignored with no message and no new question.
                if (!Objects.requireNonNull(binding.answer.getText()).toString().isEmpty()) {

                    // get user's answer and convert it as integer
                    userAnswer = Integer.parseInt(binding.answer.getText().toString());

                    // compute the right answer for the current quiz
                    switch (operator) {
                        case "+":
                            systemAnswer = firstOperand + secondOperand;
                            break;
                        case "-":
                            systemAnswer = firstOperand - secondOperand;
                            break;
                        case "×":
                            systemAnswer = firstOperand * secondOperand;
                            break;
                        case "/":
                            // Divides exactly, because generateNumber lowers the first operand to
                            // a multiple of the second for this operator; secondOperand is at
                            // least 2, so it is never zero.
                            systemAnswer = firstOperand / secondOperand;
                            break;
                    }

                    // For example, 20 / 5 with a typed 4 matches systemAnswer 4 and opens the
                    // dialog; any other number only shows the toast.
                    if (systemAnswer == userAnswer) {
                        // if the user answered correct
                        // show coins dialog
                        int earnedCoins = new Random().nextInt(7) + 3;
                        // nextInt(7) gives 0 to 6, so the reward is 3 to 9 coins.
                        showCoinsDialog(earnedCoins);
                    } else {
                        Toast.makeText(this, "Wrong Answer", Toast.LENGTH_SHORT).show();
                    }
                    // reset the answer text
                    binding.answer.setText("");
                    // generate new quiz
                    generateNumber();
                }
            } else {
                // user reach the daily quota
                Toast.makeText(this, "Sorry, No more today, Please come back tomorrow", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Draws a new question into the shared fields and shows it; called once in onCreate and after
     * each answered question.
     */
    private void generateNumber() {
        // Operands span 15–30 and 2–10, and the × here must match the switch case in the Next
        // handler. For division, say 23 and 5, the first operand drops by 23 % 5 = 3 to 20, giving
        // 20 / 5 = 4; with 15 and 10 it becomes 10, so the quotient is at least 1.
        String operators = "+-×/";
        // generate number between 15 to 30
        firstOperand = new Random().nextInt(16) + 15;
        // generate number between 2 to 10
        secondOperand = new Random().nextInt(9) + 2;
        // generate operator randomly
        operator = String.valueOf(operators.charAt(new Random().nextInt(4)));
        // a division quiz divides evenly: lower the first number to a multiple of the second
        if (operator.equals("/")) firstOperand -= firstOperand % secondOperand;

        // show the quiz on the screen
        binding.number.setText(firstOperand + " " + operator + " " + secondOperand + " = ?");
    }

    /**
     * Shows the earned amount and sends it to Firestore only when the user collects it.
     */
    private void showCoinsDialog(int coins) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through the collect button, which is what
        // sends the reward.
        builder.setCancelable(false);


        View coinsBoard = getLayoutInflater().inflate(R.layout.coins_board, null);
        builder.setView(coinsBoard);

        TextView coinsText = coinsBoard.findViewById(R.id.coins);
        coinsText.setText("+" + coins);

        TextView btn_ok = coinsBoard.findViewById(R.id.collect_coins);

        AlertDialog alertDialog = builder.create();

        // One update raises both fields together; the dialog is dismissed at once without waiting
        // for the write.
        btn_ok.setOnClickListener(v -> {
            // increment the user's coins and math quiz count
            firebaseFirestore.collection("users").document(Objects.requireNonNull(firebaseAuth.getUid()))
                    .update("coins", FieldValue.increment(coins),
                            "mathQuiz_count", FieldValue.increment(1))
                    .addOnCompleteListener(task1 -> {
                        if (task1.isSuccessful()) {
                            // The local count follows the server only after a successful write,
                            // keeping the quota check in step with the stored mathQuiz_count.
                            mathQuiz_count++;
                            // Parses the toolbar text, which this activity set from an int, and
                            // adds the reward; e.g. 120 shown plus 7 earned gives 127.
                            int totalCoins = Integer.parseInt(binding.coins.getText().toString()) + coins;
                            // increment the local coins amount by the earned coins
                            binding.coins.setText(String.valueOf(totalCoins));

                            // Shown only if the SDK has started and an ad has loaded; otherwise
                            // nothing is shown.
                            if (maxInterstitialAd != null && maxInterstitialAd.isReady())
                                maxInterstitialAd.showAd();
                        } else {
                            // On failure the local count and total stay as they were and only the
                            // error text is shown.
                            Toast.makeText(this, Objects.requireNonNull(task1.getException()).getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });

            alertDialog.dismiss();
        });

        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The interstitial is started before the activity finishes, and only if one is loaded.
        if (maxInterstitialAd != null && maxInterstitialAd.isReady())
            maxInterstitialAd.showAd();
        super.onBackPressed();
        // Applied after finishing so the exit uses the slide animations.
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }

    @Override
    protected void onDestroy() {
        // Releases both ad objects; either may still be null if the SDK never finished starting.
        if (maxAdView != null)
            maxAdView.destroy();
        if (maxInterstitialAd != null)
            maxInterstitialAd.destroy();
        super.onDestroy();
    }
}
