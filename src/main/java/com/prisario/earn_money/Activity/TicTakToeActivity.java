/*
 * Runs a tic-tac-toe game between the user and a ComputerLogic opponent on nine buttons, and the
 * text on each button ("X", "O" or empty) is the only record of the board. A tap goes from onClick
 * to placeObject, which marks an X and calls check to set the playerWon, computerWon or draw flag.
 * placeObject then either ends the game or flips the turn, and onClick next asks ComputerLogic for
 * its move. A win pays coins through a dialog that increments the user's Firestore document. Board
 * resets are rationed by a count and limit taken from the launching Intent, and a reset may
 * require a rewarded ad first; AppLovin ads are built once the SDK finishes initializing.
 */
package com.prisario.earn_money.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.prisario.earn_money.ComputerLogic;
import com.prisario.earn_money.R;
import com.prisario.earn_money.databinding.ActivityTicTakToeBinding;

import java.util.Objects;

public class TicTakToeActivity extends AppCompatActivity implements View.OnClickListener
{

    public ActivityTicTakToeBinding binding;
    /**
     * Created only at the end of onCreate, after initViews. Moves are requested by passing this
     * activity, so ComputerLogic works on the same binding and flags.
     */
    public ComputerLogic computerLogic;

    /**
     * Gates taps in onClick: board clicks are ignored while this is false. changeTurn toggles it,
     * and initViews sets it true so the user always opens the first game.
     */
    public boolean playerTurn = false;
    /**
     * The three outcome flags are only ever set by check and are cleared together in resetView, so
     * each stays true until the board is reset.
     */
    public boolean playerWon = false;
    public boolean computerWon = false;
    public boolean draw = false;
    /**
     * Set by onUserRewarded and consumed in onAdHidden, so the board clears only if the reward was
     * granted before the ad closed.
     */
    private boolean isRewarded = false;
    private MediaPlayer mediaPlayer;

    /**
     * Coins paid for a win; a value of 0 (also the default when the extra is missing) skips the
     * reward dialog entirely.
     */
    public int ticTokToe_coins = 0;
    /**
     * Reset limit and count both come from Intent extras defaulting to 0, so with no extras the
     * first reset already hits the limit (count 1 is not below 0).
     */
    private int ticTacToe_limit;
    private int ticTacToe_count = 0;

    /**
     * The three ad objects stay null until the SDK initialization callback runs, which is why
     * every use is guarded by a null check.
     */
    private MaxInterstitialAd maxInterstitialAd;
    private MaxRewardedAd maxRewardedAd;
    private MaxAdView maxAdView;
    private FirebaseFirestore firebaseFirestore;
    private FirebaseAuth firebaseAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTheme(R.style.Theme_Earn_Money);
        binding = ActivityTicTakToeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().hide();
        }

        // The displayed balance is kept only in the TextView from here on; showCoinsDialog later
        // parses it back to add winnings.
        int coins = getIntent().getIntExtra("coins", 0);
        ticTokToe_coins = getIntent().getIntExtra("ticTokToe_coins", 0);
        ticTacToe_limit = getIntent().getIntExtra("ticTacToe_limit", 0);
        ticTacToe_count = getIntent().getIntExtra("ticTacToe_count", 0);
        binding.coins.setText(String.valueOf(coins));

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();

        // SDK initialization is asynchronous, so all ad views and loads happen inside the callback
        // while the board is usable immediately.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, configuration ->
        {
            maxAdView = new MaxAdView(getString(R.string.appLovinBanner), this);

            // Adaptive banner height is reported in dp and converted to pixels for the layout
            // params.
            int height = AppLovinSdkUtils.dpToPx(this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight());

            maxAdView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            maxAdView.setExtraParameter("adaptive_banner", "true");
            maxAdView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));

            binding.adView.addView(maxAdView);
            maxAdView.loadAd();

            maxInterstitialAd = new MaxInterstitialAd(getString(R.string.appLovinInterstitial), this);
            maxInterstitialAd.setListener(new MaxAdListener()
            {
                @Override
                public void onAdLoaded(MaxAd maxAd)
                {
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd)
                {
                }

                @Override
                public void onAdHidden(MaxAd maxAd)
                {
                    // Loads the next interstitial as soon as one closes, so isReady can be true
                    // the next time a win or back press shows one.
                    maxInterstitialAd.loadAd();
                }

                @Override
                public void onAdClicked(MaxAd maxAd)
                {
                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError)
                {
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError)
                {
                }
            });
            maxInterstitialAd.loadAd();

            maxRewardedAd = MaxRewardedAd.getInstance(getString(R.string.appLovinRewarded), this);
            maxRewardedAd.setListener(new MaxRewardedAdListener()
            {
                @Override
                public void onAdLoaded(MaxAd maxAd)
                {

                }

                @Override
                public void onUserRewarded(MaxAd maxAd, MaxReward maxReward)
                {
                    isRewarded = true;
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd)
                {

                }

                @Override
                public void onAdHidden(MaxAd maxAd)
                {
                    // Closing the ad without earning the reward leaves the board as it was; the
                    // reset attempt has still been counted in onClick.
                    if (isRewarded)
                    {
                        isRewarded = false;
                        resetView();
                        enableButtons();
                    }
                }

                @Override
                public void onAdClicked(MaxAd maxAd)
                {

                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError)
                {
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError)
                {

                }

                @Override
                public void onRewardedVideoStarted(MaxAd maxAd)
                {
                }

                @Override
                public void onRewardedVideoCompleted(MaxAd maxAd)
                {
                }
            });
            maxRewardedAd.loadAd();
        });

        // Listeners are attached before ComputerLogic exists, which is fine because nextMove is
        // only reached from a tap or a reset.
        initViews();
        computerLogic = new ComputerLogic();
    }

    /**
     * Called at every game end so no further marks can be placed; only enableButtons, run after a
     * reset, makes the cells usable again.
     */
    public void disableButtons()
    {
        binding.button1.setEnabled(false);
        binding.button2.setEnabled(false);
        binding.button3.setEnabled(false);
        binding.button4.setEnabled(false);
        binding.button5.setEnabled(false);
        binding.button6.setEnabled(false);
        binding.button7.setEnabled(false);
        binding.button8.setEnabled(false);
        binding.button9.setEnabled(false);
    }

    private void enableButtons()
    {
        binding.button1.setEnabled(true);
        binding.button2.setEnabled(true);
        binding.button3.setEnabled(true);
        binding.button4.setEnabled(true);
        binding.button5.setEnabled(true);
        binding.button6.setEnabled(true);
        binding.button7.setEnabled(true);
        binding.button8.setEnabled(true);
        binding.button9.setEnabled(true);
    }

    /**
     * Shows the win reward and credits it only when the user taps collect; the dialog is not
     * cancelable, so that tap is the only way out.
     */
    public void showCoinsDialog(int coins)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        View view = getLayoutInflater().inflate(R.layout.coins_board, null);
        builder.setView(view);

        TextView coinsTextView = view.findViewById(R.id.coins);
        coinsTextView.setText("+" + coins);

        TextView collectCoinsView = view.findViewById(R.id.collect_coins);

        AlertDialog dialog = builder.create();
        collectCoinsView.setOnClickListener(view1 ->
        {
            // Firestore increments the stored coins on the server side. requireNonNull throws if
            // no user is signed in.
            firebaseFirestore.collection("users").document(Objects.requireNonNull(firebaseAuth.getUid())).update("coins", FieldValue.increment(coins)).addOnCompleteListener(task ->
            {
                if (task.isSuccessful())
                {
                    // Updates the shown balance locally instead of re-reading Firestore: a display
                    // of 120 with coins 5 becomes 125.
                    int c = Integer.parseInt(binding.coins.getText().toString()) + coins;
                    binding.coins.setText(String.valueOf(c));

                    if (maxInterstitialAd != null && maxInterstitialAd.isReady())
                    {
                        maxInterstitialAd.showAd();
                    }
                } else
                {
                    Toast.makeText(this, Objects.requireNonNull(task.getException()).getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            // Dismisses right away without waiting for the write, so a failure only surfaces as
            // the toast.
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Offers a rewarded ad as the price of a reset; the board is not cleared here but in the
     * rewarded listener's onAdHidden.
     */
    private void resetDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        builder.setMessage("To reset the game board you must need to watch a video ad. If you agree, please click the 'Yes' button otherwise click the 'Cancel' button to cancel the dialog.");
        builder.setPositiveButton("Yes!", (dialogInterface, i) ->
        {
            maxRewardedAd.showAd();
            dialogInterface.dismiss();
        });

        builder.setNeutralButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void initViews()
    {
        binding.button1.setOnClickListener(this);
        binding.button2.setOnClickListener(this);
        binding.button3.setOnClickListener(this);
        binding.button4.setOnClickListener(this);
        binding.button5.setOnClickListener(this);
        binding.button6.setOnClickListener(this);
        binding.button7.setOnClickListener(this);
        binding.button8.setOnClickListener(this);
        binding.button9.setOnClickListener(this);
        binding.reset.setOnClickListener(this);

        binding.text.setText("Player's turn");
        playerTurn = true;
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.reset)
        {
            // The count rises locally and in Firestore before the limit check, so every tap on
            // reset uses up an attempt even if the ad is declined. With limit 3 and count 2, count
            // becomes 3, 3 < 3 fails, and the limit dialog appears.
            ticTacToe_count++;
            firebaseFirestore.collection("users").document(Objects.requireNonNull(firebaseAuth.getUid())).update("ticTacToe_count", FieldValue.increment(1L));
            if (ticTacToe_count < ticTacToe_limit)
            {
                // When no rewarded ad is loaded, the reset happens for free rather than blocking
                // the user.
                if (maxRewardedAd != null && maxRewardedAd.isReady())
                {
                    resetDialog();
                } else
                {
                    resetView();
                    enableButtons();
                }
            } else
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);

                builder.setMessage("Daily Limit reached, To earn unlimited coins install our Tic Tac Toe - Play with Ai app. Coins will be added to this account when you will use that app by logging in with this account. You can play as more as you want in a day. You need to use that app by connecting to a VPN app.");

                builder.setPositiveButton("Earn More", (dialogInterface, i) -> openTicTacToeApp());
                builder.setNeutralButton("No thanks", (dialogInterface, i) -> dialogInterface.dismiss());
                builder.create().show();
            }
        } else
        {
            // Board taps do nothing unless it is the user's turn. After placing the X, the
            // computer is asked to move regardless of outcome, so ComputerLogic must cope with a
            // finished game or a tap on an occupied cell.
            if (playerTurn)
            {
                placeObject(view.getId());
                computerLogic.nextMove(this);
            }
        }
    }

    /**
     * Clears the outcome flags and all nine cells, and flips the turn via changeTurn. If the flip
     * hands the turn to the computer, it moves at once so the user sees its opening mark.
     */
    private void resetView()
    {
        playerWon = false;
        computerWon = false;
        changeTurn();

        draw = false;
        binding.button1.setText("");
        binding.button2.setText("");
        binding.button3.setText("");
        binding.button4.setText("");
        binding.button5.setText("");
        binding.button6.setText("");
        binding.button7.setText("");
        binding.button8.setText("");
        binding.button9.setText("");

        // Runs after the cells are cleared so the computer moves on an empty board.
        if (!playerTurn)
        {
            computerLogic.nextMove(this);
        }
    }

    /**
     * Places the user's X in the tapped cell, then evaluates the board and either ends the game or
     * passes the turn.
     */
    public void placeObject(int id)
    {
        // Only one click sound plays at a time; the completion listener releases the player and
        // nulls the field so the next tap can create a new one.
        if (mediaPlayer == null)
        {
            mediaPlayer = MediaPlayer.create(this, R.raw.player);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(player ->
            {
                mediaPlayer.release();
                mediaPlayer = null;
            });
        }

        Button button = findViewById(id);

        // An occupied cell is left untouched and the turn does not change.
        if (!button.getText().equals(""))
        {
            return;
        }
        button.setText("X");
        check();

        // The user's win is checked first, and coins are offered only when the configured reward
        // is non-zero. Every finishing outcome disables the grid, and changeTurn runs only when
        // the game continues.
        if (playerWon && !draw)
        {
            binding.text.setText("Player Won!");
            if (ticTokToe_coins != 0)
            {
                showCoinsDialog(ticTokToe_coins);
            }
            disableButtons();
        } else if (computerWon && !draw)
        {
            binding.text.setText("Computer Won!");
            disableButtons();
        } else if (draw)
        {
            binding.text.setText("It's a draw!");
            disableButtons();
        } else
        {
            changeTurn();
        }
    }

    public void changeTurn()
    {
        // The assignment inside the condition flips playerTurn and then tests the new value, so
        // the label always matches the side now to move.
        if (playerTurn = !playerTurn)
        {
            binding.text.setText("Player's Turn");
        } else
        {
            binding.text.setText("Computer's Turn");
        }
    }

    /**
     * X lines are tested before O lines, and a draw is recorded only when all nine cells are
     * filled with no line for either side. Flags are only set here, never cleared.
     */
    public void check()
    {
        if (crossHorizontal() || crossVertical() || crossDiagonal())
        {
            playerWon = true;
        } else if (naughtsHorizontal() || naughtsVertical() || naughtsDiagonal())
        {
            computerWon = true;
        } else if (full() && !playerWon && !computerWon)
        {
            draw = true;
        }
    }

    public boolean full()
    {
        // True only when no cell is empty; used by check for draw detection.
        return !binding.button1.getText().equals("") && !binding.button2.getText().equals("") && !binding.button3.getText().equals("") && !binding.button4.getText().equals("") && !binding.button5.getText().equals("") && !binding.button6.getText().equals("") && !binding.button7.getText().equals("") && !binding.button8.getText().equals("") && !binding.button9.getText().equals("");
    }

    /**
     * Rows are cells 1-2-3, 4-5-6 and 7-8-9. Because && binds tighter than ||, each triple is
     * tested as a unit.
     */
    public boolean crossHorizontal()
    {
        return binding.button1.getText().equals("X") && binding.button2.getText().equals("X") && binding.button3.getText().equals("X") || binding.button4.getText().equals("X") && binding.button5.getText().equals("X") && binding.button6.getText().equals("X") || binding.button7.getText().equals("X") && binding.button8.getText().equals("X") && binding.button9.getText().equals("X");
    }

    public boolean naughtsHorizontal()
    {
        return binding.button1.getText().equals("O") && binding.button2.getText().equals("O") && binding.button3.getText().equals("O") || binding.button4.getText().equals("O") && binding.button5.getText().equals("O") && binding.button6.getText().equals("O") || binding.button7.getText().equals("O") && binding.button8.getText().equals("O") && binding.button9.getText().equals("O");
    }

    /**
     * Columns are cells 1-4-7, 2-5-8 and 3-6-9.
     */
    public boolean crossVertical()
    {
        return binding.button1.getText().equals("X") && binding.button4.getText().equals("X") && binding.button7.getText().equals("X") || binding.button2.getText().equals("X") && binding.button5.getText().equals("X") && binding.button8.getText().equals("X") || binding.button3.getText().equals("X") && binding.button6.getText().equals("X") && binding.button9.getText().equals("X");
    }

    public boolean naughtsVertical()
    {
        return binding.button1.getText().equals("O") && binding.button4.getText().equals("O") && binding.button7.getText().equals("O") || binding.button2.getText().equals("O") && binding.button5.getText().equals("O") && binding.button8.getText().equals("O") || binding.button3.getText().equals("O") && binding.button6.getText().equals("O") && binding.button9.getText().equals("O");
    }

    /**
     * Diagonals are 1-5-9 and 3-5-7, so the centre cell takes part in both.
     */
    public boolean crossDiagonal()
    {
        return binding.button1.getText().equals("X") && binding.button5.getText().equals("X") && binding.button9.getText().equals("X") || binding.button3.getText().equals("X") && binding.button5.getText().equals("X") && binding.button7.getText().equals("X");
    }

    public boolean naughtsDiagonal()
    {
        return binding.button1.getText().equals("O") && binding.button5.getText().equals("O") && binding.button9.getText().equals("O") || binding.button3.getText().equals("O") && binding.button5.getText().equals("O") && binding.button7.getText().equals("O");
    }

    /**
     * Opens another app by package name if it is installed, or otherwise an ACTION_VIEW store page
     * for it. Failures to start either activity are caught and only logged.
     */
    private void openTicTacToeApp()
    {
        if (isInternetFound())
        {
            try
            {
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.example.tic_tac_toe");
                if (intent != null)
                {
                    startActivity(intent);
                } else
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.tic_tac_toe")));
                }
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        } else
        {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isInternetFound()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Counts the device as online only if an active network exists and reports both connected
        // and available.
        return info != null && info.isConnected() && info.isAvailable();
    }

    @Override
    public void onBackPressed()
    {
        // The interstitial is requested before super finishes the activity, and the slide
        // transition overrides the default exit animation.
        if (maxInterstitialAd != null && maxInterstitialAd.isReady())
        {
            maxInterstitialAd.showAd();
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }
}
