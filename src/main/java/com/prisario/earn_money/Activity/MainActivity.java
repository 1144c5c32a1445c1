/*
 * Home screen of a coin-earning app. After inflating the layout it fetches the Firestore document
 * admin/database, and on success it sets up ads, checks for an update and loads the signed-in
 * user's document. The loaded user object drives the rest: per-day counters are reset when the
 * stored date differs from today, each game tile is gated against a limit of 10 plays, and its
 * values fill the extras passed to the game, referral and wallet activities. Every click handler
 * checks connectivity first and does nothing until the user document has loaded. A VPN check,
 * based on a "tun0" interface, runs at start and again one minute after a user load; it raises a
 * server-side counter that can end in the account being deleted.
 */
package com.prisario.earn_money.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;
import com.prisario.earn_money.AdminDatabase;
import com.prisario.earn_money.R;
import com.prisario.earn_money.User;
import com.prisario.earn_money.databinding.ActivityMainBinding;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    /**
     * Remote settings read from admin/database. Null until a fetch succeeds on an existing
     * document; the wallet handler returns early while it is null.
     */
    private AdminDatabase adminDatabase;
    /**
     * Copy of the current user's Firestore document, replaced on each successful loadUserDatabase.
     * Every click handler returns without action while it is null.
     */
    private User user;
    /**
     * Set on the first successful admin fetch, even when the document does not exist. onResume
     * uses it so it does not reload the user before the first load chain has run.
     */
    boolean isAdminDatabaseLoaded = false;
    private FirebaseFirestore firebaseFirestore;
    private FirebaseAuth firebaseAuth;
    /**
     * Created only inside the AppLovin initialization callback, so it stays null if the SDK never
     * initializes. showCoinsDialog checks both null and readiness before showing it.
     */
    private MaxInterstitialAd maxInterstitialAd;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press never exits.
     */
    private long backPressed ;
    private MaxAdView maxAdView;
    /**
     * Makes the one-minute VPN check count at most once per activity instance, even though
     * loadUserDatabase runs again on every resume.
     */
    private boolean isAbnormalCounted = false;
    /**
     * Per-day cap shared by all four games. A tile is disabled once its stored count reaches this
     * value, and the value is also passed to each game as its limit.
     */
    private final int daily_limit = 10 ;
    /**
     * Number of app opens. It is read from the "setting" preferences in onCreate, incremented by
     * the delayed rating check and written back in onDestroy.
     */
    private int totalOpen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the layout is inflated so the inflated views pick it up.
        setTheme(R.style.Theme_Earn_Money);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }

        FirebaseAnalytics.getInstance(this)
                .setAnalyticsCollectionEnabled(true);

        FirebaseMessaging.getInstance().subscribeToTopic("registered_users");
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getString(R.string.oneSignalAppId));

        // Both dialogs are queued before any data loads. The VPN dialog appears at once if no tun0
        // interface is up; the rating check only runs two seconds later.
        showVpnDialog();
        showRatingDialog();

        SharedPreferences sharedPreferences = getSharedPreferences("setting",MODE_PRIVATE);
        // Reading the stored count after showRatingDialog is still in time, because that method's
        // delayed task reads totalOpen only two seconds later.
        totalOpen = sharedPreferences.getInt("totalOpen",0);

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();

        // Starts the load chain: admin document, then ads, update check and user document.
        // firebaseFirestore and firebaseAuth must be assigned before this call.
        loadAdminDatabase();


        // Each game tile follows the same pattern. With no network it shows a toast; with no
        // loaded user it does nothing; at or above the daily limit the click is ignored, even
        // though enableOrDisableButton normally disables such a tile already.
        binding.spinWheel.setOnClickListener(v -> {

            if (isInternetFound()){

                if (user == null){
                    return;
                }

                // Example: with spin_count 9 the game opens and receives count 9 and limit 10;
                // with spin_count 10 nothing happens.
                if (user.getSpin_count() < daily_limit){

                    Intent intent = new Intent(this,SpinWheelActivity.class);
                    intent.putExtra("coins",user.getCoins());
                    intent.putExtra("spin_limit",daily_limit);
                    intent.putExtra("spin_count",user.getSpin_count());
                    startActivity(intent);
                    overridePendingTransition(R.anim.from_right,R.anim.to_left);
                }

            }else {
                Toast.makeText(MainActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }

        });

        binding.ticTacToe.setOnClickListener(v -> {

            if (isInternetFound()){

                if (user == null){
                    return;
                }

                if (user.getTicTacToe_count() < daily_limit){

                    Intent intent = new Intent(this,TicTakToeActivity.class);
                    intent.putExtra("coins",user.getCoins());
                    // Unlike the other games, tic-tac-toe also receives its reward amount from the
                    // admin document.
                    intent.putExtra("ticTokToe_coins",adminDatabase.getTicTokToe_coins());
                    intent.putExtra("ticTacToe_limit",daily_limit);
                    intent.putExtra("ticTacToe_count",user.getTicTacToe_count());
                    startActivity(intent);
                    overridePendingTransition(R.anim.from_right,R.anim.to_left);
                }

            }else {
                Toast.makeText(MainActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }

        });

        binding.scratchCard.setOnClickListener(v -> {

            if (isInternetFound()){

                if (user == null){
                    return;
                }

                if (user.getScratchCard_count() < daily_limit){

                    Intent intent = new Intent(this,ScratchCardActivity.class);
                    intent.putExtra("coins",user.getCoins());
                    intent.putExtra("scratchCard_limit",daily_limit);
                    intent.putExtra("scratchCard_count",user.getScratchCard_count());
                    startActivity(intent);
                    overridePendingTransition(R.anim.from_right,R.anim.to_left);
                }

            }else {
                Toast.makeText(MainActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }

        });

        binding.mathQuiz.setOnClickListener(v -> {

            if (isInternetFound()){

                if (user == null){
                    return;
                }

                if (user.getMathQuiz_count() < daily_limit){

                    Intent intent = new Intent(this,MathQuizActivity.class);
                    intent.putExtra("coins",user.getCoins());
                    intent.putExtra("mathQuiz_limit",daily_limit);
                    intent.putExtra("mathQuiz_count",user.getMathQuiz_count());
                    startActivity(intent);
                    overridePendingTransition(R.anim.from_right,R.anim.to_left);
                }

            }else {
                Toast.makeText(MainActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }

        });

        // The referral screen gets the user's own code, who referred them and a fixed reward of
        // 100 coins. It has no daily-limit check.
        binding.refer.setOnClickListener(v -> {
            if (isInternetFound()){

                if (user == null){
                    return;
                }

                Intent intent = new Intent(this,ReferralActivity.class);
                intent.putExtra("coins",user.getCoins());
                intent.putExtra("refer_code",user.getRefer_code());
                intent.putExtra("referred_by",user.getReferred_by());
                intent.putExtra("referral_coins",100);
                startActivity(intent);
                overridePendingTransition(R.anim.from_right,R.anim.to_left);

            }else {
                Toast.makeText(MainActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        });



        // Check-in first writes daily_checked = true. Only when that write succeeds does it show
        // the +30 dialog and grey out the tile. The coins are added later, when the dialog's
        // collect button is tapped; a failed update gives no feedback.
        binding.dailyCheckIn.setOnClickListener(v -> {
            if (isInternetFound()){

                if (user == null){
                    return;
                }

                // requireNonNull throws if no one is signed in, so this screen assumes an
                // authenticated session.
                DocumentReference reference = firebaseFirestore.collection("users")
                        .document(Objects.requireNonNull(firebaseAuth.getUid()));

                reference.update("daily_checked",true)
                .addOnSuccessListener(unused -> {
                    showCoinsDialog();
                    binding.dailyCheckIn.setEnabled(false);
                    binding.dailyCheckIn.setCardBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.shadow_color));
                });

            }else {
                Toast.makeText(MainActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        });


        // Opens the store listing of the same package that isPackageInstalled checks. Installing
        // that package earns 500 coins on the next user load.
        binding.appsPromo.setOnClickListener(v -> {
            if (isInternetFound()){
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.prisario.word_search_puzzle")));

            }else {
                Toast.makeText(MainActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        });

        // The intro tile opens the wallet. It passes a fixed minimum withdrawal of 10 and the coin
        // rate from the admin document, which is why both objects must be loaded.
        binding.intro.setOnClickListener(v -> {
            if (isInternetFound()){

                if (adminDatabase == null || user == null) {
                    return;
                }

                Intent intent = new Intent(this,WalletActivity.class);
                intent.putExtra("coins",user.getCoins());
                intent.putExtra("min_withdraw",10);
                intent.putExtra("coins_rate",adminDatabase.getCoins_rate());
                intent.putExtra("requested_by",user.getName());
                intent.putExtra("user_email",user.getEmail());
                startActivity(intent);
                overridePendingTransition(R.anim.from_right,R.anim.to_left);

            }else {
                Toast.makeText(MainActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * Shows a non-cancelable warning while no tun0 interface is up. "Check Again" calls this
     * method again, so the dialog keeps returning until a VPN is detected; "Close App" finishes
     * the activity.
     */
    private void showVpnDialog() {

        if (isVpnMissing()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage("No active vpn connection was detected in your device. " +
                    "You must need to use a vpn app while completing your daily task on this app. " +
                    "If you aren't using vpn while working 30 times then your account will be permanently deleted by our system. " +
                    "So use a Vpn app while working.");

            builder.setPositiveButton("Check Again", (dialog, which) -> {
                showVpnDialog();
            });

            builder.setNeutralButton("Close App", (dialog, which) -> {
                finish();
            });

            builder.create().show();
        }

    }

    /**
     * Waits two seconds, then counts this open and shows a rating prompt on opens 3, 5, 10, 15,
     * 20, 25, 30 and 35. A five-star rating opens the store page for this package; any other
     * rating shows a thank-you toast; either way the dialog closes. The new count is saved only in
     * onDestroy.
     */
    private void showRatingDialog() {

        new Handler().postDelayed(() -> {
            // Example: a stored count of 2 becomes 3 here and the prompt shows; on the next open 3
            // becomes 4 and nothing shows. After 35 the prompt never appears again.
            totalOpen ++;
            if (totalOpen == 3 || totalOpen == 5 || totalOpen == 10 ||
                    totalOpen == 15 || totalOpen == 20 || totalOpen == 25 || totalOpen == 30 || totalOpen == 35){
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setCancelable(false);

                View view = View.inflate(MainActivity.this,R.layout.rating_view,null);
                RatingBar ratingBar = view.findViewById(R.id.ratingBar);
                builder.setView(view);
                AlertDialog dialog = builder.create();

                // The listener fires on the first star tap, so that tap alone decides the outcome
                // and closes the dialog.
                ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
                    if (rating == 5){
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));
                    }else {
                        Toast.makeText(MainActivity.this, "Thanks for your rating", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                });
                dialog.show();
            }

        },2000);

    }

    /**
     * Fetches admin/database. On failure it schedules itself again after five seconds, with no
     * retry limit.
     */
    private void loadAdminDatabase() {


        firebaseFirestore.collection("admin")
                .document("database")
                .get()
                .addOnSuccessListener(documentSnapshot -> {

                    isAdminDatabaseLoaded = true;
                    // When the document does not exist nothing else loads: no ads, no update check
                    // and no user document, so every tile stays inert.
                    if (documentSnapshot.exists()){

                        adminDatabase = documentSnapshot.toObject(AdminDatabase.class);

                        if (adminDatabase != null){
                            loadAdvertisement();
                        }

                        checkNewUpdate();
                        // Loading the user here rather than in onCreate means the first user load
                        // starts only after the admin fetch has succeeded.
                        loadUserDatabase();

                    }

                })

                .addOnFailureListener(e -> new Handler().postDelayed(this::loadAdminDatabase, 5000));


    }

    private void loadAdvertisement() {

        // Ad views are created only inside the initialization callback, so neither the banner nor
        // the interstitial exists until the SDK reports it is ready.
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

                // AppLovin SDK is initialized, start loading ads
                maxAdView = new MaxAdView(getString(R.string.appLovinBanner),MainActivity.this);

                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Width fills the parent; height is the adaptive banner height, converted from dp
                // to pixels.
                int height = AppLovinSdkUtils.dpToPx( MainActivity.this, MaxAdFormat.BANNER.getAdaptiveSize( MainActivity.this ).getHeight() );

                FrameLayout.LayoutParams heightStyle = new FrameLayout.LayoutParams( width, height );
                maxAdView.setLayoutParams(heightStyle);

                maxAdView.setExtraParameter( "adaptive_banner", "true" );
                maxAdView.setBackgroundColor(ContextCompat.getColor(MainActivity.this,android.R.color.transparent));

                // The banner is attached to the adView container before loading, so it shows as
                // soon as an ad arrives.
                binding.adView.addView(maxAdView);

                maxAdView.loadAd();

                // The interstitial is loaded once here and shown later, only after a check-in
                // reward is collected.
                maxInterstitialAd = new MaxInterstitialAd(getString(R.string.appLovinInterstitial),MainActivity.this );
                maxInterstitialAd.loadAd();



            }
        });

    }

    /**
     * Compares the installed versionCode with app_version from the admin document. When the remote
     * value is higher, a non-cancelable dialog points to this package's store page. Example:
     * remote 12 against installed 11 shows the dialog; equal values show nothing.
     */
    private void checkNewUpdate() {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            int installedVersion = pInfo.versionCode;
            if (adminDatabase.getApp_version() > installedVersion){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setIcon(R.drawable.ic_baseline_info_24);
                builder.setTitle("New Version Available!");
                builder.setMessage("Recently we published a new version of this app in the play store. So update your app as soon as possible and enjoy new features");

                // Flexible updates offer "Later". Otherwise the only button opens the store and
                // finishes this activity, and because the dialog cannot be cancelled, the home
                // screen stays blocked.
                if (adminDatabase.isUpdate_type_flexible()){
                    builder.setPositiveButton("Update Now",(dialog, which) -> {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));
                            });
                    builder.setNegativeButton("Later", (dialog, which) -> {
                        dialog.cancel();
                    });
                }else {
                    builder.setPositiveButton("Update Now", (dialog, which) -> {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));
                        finish();
                    });
                }

                builder.create().show();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads users/{uid} and rebuilds the screen from it. It runs after the admin load and again on
     * every resume, so each step below must cope with being repeated.
     */
    private void loadUserDatabase() {

        DocumentReference documentRef = firebaseFirestore.collection("users")
                .document(Objects.requireNonNull(FirebaseAuth.getInstance().getUid()));

        documentRef.get().addOnSuccessListener(documentSnapshot -> {

            if (documentSnapshot.exists()){


                user = documentSnapshot.toObject(User.class);

                if (user != null){

                    Log.d("123", "DeviceId: "+user.getDeviceId()+"  "+"ActiveDate"+user.getLast_active_date());

                    // Dates are compared as dd/MM/yyyy strings in the device's default time zone,
                    // so a new day begins at local midnight.
                    String dateFormat = "dd/MM/yyyy";
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                    String today = simpleDateFormat.format(Calendar.getInstance().getTime());

                    if (!user.getLast_active_date().equals(today)){

                        // One update resets the four game counters and the check-in flag and
                        // stores today's date. The stored date then matches, so later loads on the
                        // same day skip this block.
                        Map<String, Object> map = new HashMap<>();
                        map.put("spin_count",0);
                        map.put("scratchCard_count",0);
                        map.put("ticTacToe_count",0);
                        map.put("mathQuiz_count",0);
                        map.put("daily_checked",false);
                        map.put("last_active_date",today);

                        firebaseFirestore.collection("users")
                                .document(Objects.requireNonNull(firebaseAuth.getUid()))
                                .update(map)
                                .addOnSuccessListener(unused -> {

                                    // The local copy is reset only after the write succeeds. Until
                                    // then, enableOrDisableButton below works with the previous
                                    // day's counts, and this callback runs it again with the
                                    // zeroed values.
                                    user.setSpin_count(0);
                                    user.setScratchCard_count(0);
                                    user.setTicTacToe_count(0);
                                    user.setMathQuiz_count(0);
                                    user.setDaily_checked(false);

                                    enableOrDisableButton();
                                });

                        // Once per new day, a random amount from 0 to 99 is added to the number
                        // kept as a string under "dollar" in the same preferences.
                        SharedPreferences preferences = getSharedPreferences("setting", MODE_PRIVATE);
                        int dollar = Integer.parseInt(preferences.getString("dollar","3478"));
                        getSharedPreferences("setting", MODE_PRIVATE)
                                .edit()
                                .putString("dollar", String.valueOf(dollar + new Random().nextInt(100)))
                                .apply();

                    }

                }

                // When the promoted package is installed but not yet credited, one update sets
                // promo_apps_installed and adds 500 coins, and the admin promo_count rises by one.
                // If it was credited but is now uninstalled, all three changes are reversed. The
                // flag stops the award from repeating on each resume.
                if (isPackageInstalled() && !user.isPromo_apps_installed()){

                    firebaseFirestore.collection("users")
                            .document(Objects.requireNonNull(firebaseAuth.getUid()))
                            .update("promo_apps_installed",true,"coins", FieldValue.increment(500L))
                            .addOnSuccessListener(unused -> {
                                // The balance shown is adjusted from the text view, not from user.
                                // This works because the text is set from user.getCoins() further
                                // below, synchronously, before this callback can run.
                                binding.coins.setText(String.valueOf(Integer.parseInt(binding.coins.getText().toString())+500));
                                binding.appsPromo.setVisibility(View.GONE);

                                firebaseFirestore.collection("admin")
                                        .document("database")
                                        .update("promo_count",FieldValue.increment(1));
                            });

                }else if (!isPackageInstalled() && user.isPromo_apps_installed()){

                    firebaseFirestore.collection("users")
                            .document(Objects.requireNonNull(firebaseAuth.getUid()))
                            .update("promo_apps_installed",false,"coins",FieldValue.increment(-500L))
                            .addOnSuccessListener(unused -> {
                                binding.coins.setText(String.valueOf(Integer.parseInt(binding.coins.getText().toString())-500));
                                binding.appsPromo.setVisibility(View.VISIBLE);

                                firebaseFirestore.collection("admin")
                                        .document("database")
                                        .update("promo_count",FieldValue.increment(-1));
                            });

                }

                // These branches handle the settled states only. In the mixed states, visibility
                // is changed by the update callbacks above once the server confirms.
                if (!isPackageInstalled() && !user.isPromo_apps_installed()){
                    binding.appsPromo.setVisibility(View.VISIBLE);
                }else if (isPackageInstalled() && user.isPromo_apps_installed()){
                    binding.appsPromo.setVisibility(View.GONE);
                }


                // Runs with the values just read. If a daily reset is pending, its success
                // callback runs this again afterwards.
                enableOrDisableButton();
                binding.coins.setText(String.valueOf(user.getCoins()));


                Log.d("vpn", "entering");

                // One minute after a user load, if the VPN is still missing, vpnWasNotConnected is
                // raised by one on the server and locally, and showAccountStatus decides what
                // follows. Because of the flag, a reload within that minute queues another check
                // that then does nothing. Example: a local count of 4 becomes 5, which shows the
                // first warning.
                new Handler().postDelayed(() -> {
                    if (isVpnMissing() && !isAbnormalCounted) {

                        firebaseFirestore.collection("users")
                                .document(Objects.requireNonNull(firebaseAuth.getUid()))
                                .update("vpnWasNotConnected", FieldValue.increment(1));
                        user.setVpnWasNotConnected(user.getVpnWasNotConnected() + 1);
                        showAccountStatus();
                        isAbnormalCounted = true;
                        Log.d("vpn", "counted");
                    }
                }, 1000 * 60);




            }


        }).addOnFailureListener(e -> {

            // There is no retry here. The next onResume tries again, since the admin flag is
            // already set.
            Toast.makeText(MainActivity.this, "Data didn't load successfully", Toast.LENGTH_SHORT).show();

        });


    }

    /**
     * Asks PackageManager for the promoted package's info. A NameNotFoundException is the only
     * path that reports it as absent.
     */
    private boolean isPackageInstalled() {

        boolean found = true;

        try {
            getPackageManager().getPackageInfo("com.prisario.word_search_puzzle", 0);

        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }

        return found;
    }

    /**
     * Disables and greys each game tile whose count has reached daily_limit, and the check-in tile
     * once daily_checked is set; otherwise it re-enables the tile in the normal colour. user must
     * be non-null here. Example: mathQuiz_count 10 disables that tile; 9 enables it.
     */
    private void enableOrDisableButton(){

        if (user.getSpin_count() >= daily_limit){
            binding.spinWheel.setEnabled(false);
            binding.spinWheel.setCardBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.shadow_color));
        }else {
            binding.spinWheel.setEnabled(true);
            binding.spinWheel.setCardBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.purple_500));
        }

        if (user.getScratchCard_count() >= daily_limit){
            binding.scratchCard.setEnabled(false);
            binding.scratchCard.setCardBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.shadow_color));
        }else {
            binding.scratchCard.setEnabled(true);
            binding.scratchCard.setCardBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.purple_500));
        }

        if (user.getMathQuiz_count() >= daily_limit){
            binding.mathQuiz.setEnabled(false);
            binding.mathQuiz.setCardBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.shadow_color));
        }else {
            binding.mathQuiz.setEnabled(true);
            binding.mathQuiz.setCardBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.purple_500));
        }

        if (user.getTicTacToe_count() >= daily_limit){
            binding.ticTacToe.setEnabled(false);
            binding.ticTacToe.setCardBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.shadow_color));
        }else {
            binding.ticTacToe.setEnabled(true);
            binding.ticTacToe.setCardBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.purple_500));
        }

        if (user.isDaily_checked()){
            binding.dailyCheckIn.setEnabled(false);
            binding.dailyCheckIn.setCardBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.shadow_color));
        }else {
            binding.dailyCheckIn.setEnabled(true);
            binding.dailyCheckIn.setCardBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.purple_500));
        }

    }

    /**
     * Shows warnings at counts 5, 10 and 15, final warnings at 20 and 25, and starts account
     * deletion at 30 or more. Counts between these values show nothing. Example: 27 shows nothing;
     * 30 calls deleteUserData.
     */
    private void showAccountStatus() {
        int vpnNotUsedCount = user.getVpnWasNotConnected();
        if (vpnNotUsedCount == 5 || vpnNotUsedCount == 10 || vpnNotUsedCount == 15){
            Toast.makeText(MainActivity.this, "Abnormal activity found. " +
                    "Please use the VPN app before the app opens.", Toast.LENGTH_LONG).show();
        }

        if (vpnNotUsedCount == 20 || vpnNotUsedCount == 25){
            Toast.makeText(MainActivity.this, "Final alert. Please use the VPN app before the app opens. " +
                    "Otherwise, the account will be closed permanently.", Toast.LENGTH_LONG).show();
        }

        if (vpnNotUsedCount >= 30){
            Toast.makeText(MainActivity.this, "Your Account closing permanently for abnormal activity.", Toast.LENGTH_LONG).show();
            deleteUserData();
        }

    }

    /**
     * First step of a three-step chain: the user document, then the withdraws document with the
     * same uid, then the Firebase Auth account. Each step starts only after the previous one
     * succeeds, and a failure stops the chain with a toast.
     */
    private void deleteUserData() {
        firebaseFirestore.collection("users")
                .document(Objects.requireNonNull(firebaseAuth.getUid()))
                .delete()
                .addOnSuccessListener(unused -> {
                    deleteWithdrawData();
                })
                .addOnFailureListener(e -> {
                    Toast.makeText(MainActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                });
    }

    private void deleteWithdrawData() {

        firebaseFirestore.collection("withdraws").document(Objects.requireNonNull(firebaseAuth.getUid())).delete()
                .addOnSuccessListener(unused -> {
                    deleteUser();
                })
                .addOnFailureListener(e -> {
                    Toast.makeText(MainActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                });

    }

    /**
     * Does nothing if no user is signed in. On success it opens the sign-up screen and finishes
     * this activity, so the deleted account's home screen cannot be returned to.
     */
    private void deleteUser() {

        if (firebaseAuth.getCurrentUser() != null) {
            firebaseAuth.getCurrentUser().delete()
                    .addOnSuccessListener(unused -> {
                        startActivity(new Intent(MainActivity.this, SignUpActivity.class));
                        overridePendingTransition(R.anim.from_left, R.anim.to_right);
                        finish();
                    }).addOnFailureListener(e -> {
                Toast.makeText(MainActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            });
        }

    }


    /**
     * Shows the +30 reward after a check-in. Tapping collect closes the dialog at once and adds 30
     * coins on the server; the local balance changes only if that write succeeds. If an
     * interstitial is ready, it shows after the write completes, whether or not the write
     * succeeded.
     */
    private void showCoinsDialog() {

        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.coins_board,null);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setCancelable(false);
        dialog.setView(view);

        TextView earned_coins = view.findViewById(R.id.coins);
        earned_coins.setText("+30");

        TextView collect_coins = view.findViewById(R.id.collect_coins);

        AlertDialog alertDialog = dialog.create();
        collect_coins.setOnClickListener(v -> {

            final DocumentReference reference = firebaseFirestore.collection("users")
                    .document(Objects.requireNonNull(firebaseAuth.getUid()));


            reference.update("coins", FieldValue.increment(30L)).addOnCompleteListener(task -> {
                if (task.isSuccessful()){
                    user.setCoins(user.getCoins()+30);
                    binding.coins.setText(String.valueOf(user.getCoins()));
                }else {
                    Toast.makeText(MainActivity.this, Objects.requireNonNull(task.getException()).getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }

                if (maxInterstitialAd != null && maxInterstitialAd.isReady()){
                    maxInterstitialAd.showAd();
                }

            });

            // The dialog closes before the write finishes, so a second tap cannot send another
            // increment.
            alertDialog.dismiss();

        });

        alertDialog.show();

    }


    // Returns true when no "tun0" interface is up, i.e. no VPN is active
    private boolean isVpnMissing() {
        List<String> networkList = new ArrayList<>();
        try {
            // An exception while listing interfaces leaves the list empty or partial, which then
            // reads as no VPN. Only an interface named exactly tun0 counts; other tunnel names are
            // treated as missing.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp())
                    networkList.add(networkInterface.getName());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return !networkList.contains("tun0");
    }


    private boolean isInternetFound() {
        ConnectivityManager connectivityManager =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself both connected and available;
        // with no active network the result is false.
        return activeNetwork !=null && activeNetwork.isConnected() && activeNetwork.isAvailable();
    }

    @Override
    public void onBackPressed() {
        // Example: a press at time t shows the toast and stores t. A second press before t + 2000
        // ms exits; a later one shows the toast again.
        if (backPressed + 2000 > System.currentTimeMillis()){
            super.onBackPressed();
        }else {
            Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
            backPressed = System.currentTimeMillis();
        }

    }

    @Override
    protected void onResume() {
        // Reloads the user on each return, so counts and coins changed in the game, referral or
        // wallet screens are shown. onResume also runs right after onCreate, when the flag is
        // still false, and the admin load chain then loads the user itself.
        if (isAdminDatabaseLoaded){
            loadUserDatabase();
        }
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Saves the count raised by the rating check. If the activity is destroyed within two
        // seconds of creation, that increment has not happened yet and this open is not counted.
        getSharedPreferences("setting",MODE_PRIVATE)
                .edit()
                .putInt("totalOpen",totalOpen)
                .apply();
    }
}
