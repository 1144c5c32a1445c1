/*
 * Runs a picture quiz that pays coins. A random entry from a fixed in-memory question list is
 * shown as an asset image with four answer buttons, and tapping one grades it and draws the next
 * question at once. While the count passed in the launching intent is below its limit, a correct
 * answer opens a dialog whose collect button increments the coins and count in the user's
 * Firestore document, then updates the local count and on-screen total. Ads load only after the
 * AppLovin SDK reports it is initialized. Network polling, the progress dialog and their cleanup
 * use state shared with the UiClass base.
 */
package com.prisario.earn_money.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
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
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.prisario.earn_money.R;
import com.prisario.earn_money.UiClass;
import com.prisario.earn_money.databinding.ActivityGuessWhoBinding;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

/**
 * Extends UiClass so it can use the inherited progress, networkDialog, handler and runnable fields
 * and the network polling loop.
 */
@SuppressWarnings({"FieldCanBeLocal", "unchecked"})
public class GuessWhoActivity extends UiClass {
    // View binding for the layout: the coin total text, the question image, the four checkable
    // option buttons and the banner container.
    private ActivityGuessWhoBinding binding;
    // Created only inside the SDK initialization callback, so it stays null until that runs;
    // onDestroy checks for null before destroying it.
    private MaxAdView maxAdView;
    // Also created in the initialization callback and reloaded after each time it is hidden, so
    // later showAd calls can find a ready ad; callers check for null and isReady first.
    private MaxInterstitialAd maxInterstitialAd;
    private FirebaseAuth firebaseAuth;
    private FirebaseFirestore firebaseFirestore;
    // Filled once in onCreate and never shrunk, so random picks can repeat the same question.
    private ArrayList<QuestionsModel> questions;
    // position is the index of the question on screen, and it is read when grading. The count
    // starts from the intent value and rises only after a successful save. If both extras are
    // missing, both default to 0, 0 < 0 is false, and every answer gets the "no more" toast.
    private int position, guessWho_count, guessWho_limit;
    // Set from the tapped button's text and compared with the stored answer by exact string
    // equality.
    private String userAnswer = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before the layout is inflated so the inflated views use it.
        setTheme(R.style.Theme_Earn_Money);
        binding = ActivityGuessWhoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The action bar can be absent under some themes, so it is configured only when present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setLogo(R.drawable.ic_baseline_blur_on_24);
            getSupportActionBar().setTitle(" Guess Who");
        }

        //Firebase initialization
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseFirestore = FirebaseFirestore.getInstance();

        //Setup Start App Ad
        StartAppSDK.init(this, getString(R.string.startAppId), true);
        // The StartApp splash is turned off and an ad is requested each time this screen is
        // created.
        StartAppAd.disableSplash();
        StartAppAd.showAd(this);

        //Get the intent
        guessWho_count = getIntent().getIntExtra("guessWho_count", 0);
        // Missing extras default to 0 (see the field note on the limit).
        guessWho_limit = getIntent().getIntExtra("guessWho_limit", 0);
        // Only displayed here; the collect handler later parses this text back to an int, so it
        // must stay a plain integer string.
        int coins = getIntent().getIntExtra("coins", 0);
        binding.coins.setText(String.valueOf(coins));

        //max ad
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        // Everything in this callback runs after SDK initialization completes, so both ad fields
        // are null before then.
        AppLovinSdk.initializeSdk( this, configuration -> {
            maxAdView = new MaxAdView( getString(R.string.appLovinBanner), this);
            // The adaptive banner height is given in dp and converted to pixels for the layout
            // params.
            int height = AppLovinSdkUtils.dpToPx( this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight() );
            maxAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            maxAdView.setExtraParameter("adaptive_banner", "true");
            maxAdView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent) );
            binding.adView.addView(maxAdView);
            maxAdView.loadAd();

            maxInterstitialAd = new MaxInterstitialAd(getString(R.string.appLovinInterstitial), this);
            // Only onAdHidden acts; the other callbacks are empty.
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // Loads the next interstitial as soon as one is closed, so the next back press
                    // or coin collection finds one ready.
                    maxInterstitialAd.loadAd();
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }
            });
            // The first load; nothing is shown until a later isReady check passes.
            maxInterstitialAd.loadAd();
        });

        // Each entry holds an asset image file name, four option texts and the answer. The answer
        // must equal one option's text exactly, or the question can never be won.
        questions = new ArrayList<>();
        questions.add(new QuestionsModel("albert_einstein.jpg","Isaac Newton","Albert Einstein","Nikola Tesla","Pythagoras","Albert Einstein"));
        questions.add(new QuestionsModel("pythagoras.jpg","Dmitri Mendeleev","Max Planck","Pythagoras","Albert Einstein","Pythagoras"));
        questions.add(new QuestionsModel("alexander_graham_bell.jpg","Alexander Graham Bell","Michael Faraday","Nicolaus Copernicus","Alexander Fleming","Alexander Graham Bell"));
        questions.add(new QuestionsModel("dmitri_mendeleev.jpg","James Clerk Maxwell","Dmitri Mendeleev","Isaac Newton","Albert Einstein","Dmitri Mendeleev"));
        questions.add(new QuestionsModel("max_planck.jpg","Pythagoras","Max Planck","Dmitri Mendeleev","Michael Faraday","Max Planck"));
        questions.add(new QuestionsModel("nicolaus_copernicus.jpg","Alexander Graham Bell","Nicolaus Copernicus","Alexander Fleming","Nicolaus Copernicus","Nicolaus Copernicus"));
        questions.add(new QuestionsModel("michael_faraday.jpg","Michael Faraday","Albert Einstein","Alexander Fleming","Isaac Newton","Michael Faraday"));
        questions.add(new QuestionsModel("alexander_fleming.jpg","Dmitri Mendeleev","Alexander Fleming","Alexander Graham Bell","Pythagoras","Alexander Fleming"));
        questions.add(new QuestionsModel("isaac_newton.jpg","Alexander Graham Bell","Max Planck","Isaac Newton","Michael Faraday","Isaac Newton"));
        questions.add(new QuestionsModel("james_clerk_maxwell.jpg","Pythagoras","James Clerk Maxwell","Albert Einstein","Nicolaus Copernicus","James Clerk Maxwell"));

        questions.add(new QuestionsModel("harrison_ford.jpg","Gary Oldman","Harrison Ford","Russell Crowe","Leonardo DiCaprio","Harrison Ford"));
        questions.add(new QuestionsModel("gary_oldman.jpg","Morgan Freeman","Tom Cruise","Gary Oldman","Robert Duvall","Gary Oldman"));
        questions.add(new QuestionsModel("michael_caine.jpg","Michael Caine","Robert Duvall","Leonardo DiCaprio","Robert De Niro","Michael Caine"));
        questions.add(new QuestionsModel("leonardo_dicaprio.jpg","Harrison Ford","Robert De Niro","Tom Cruise","Leonardo DiCaprio","Leonardo DiCaprio"));
        questions.add(new QuestionsModel("morgan_freeman.jpg","Michael Caine","Morgan Freeman","Matt Damon","Gary Oldman","Morgan Freeman"));
        questions.add(new QuestionsModel("tom_cruise.jpg","Tom Cruise","Russell Crowe","Morgan Freeman","Robert Duvall","Tom Cruise"));
        questions.add(new QuestionsModel("robert_duvall.jpg","Michael Caine","Robert Duvall","Robert De Niro","Harrison Ford","Robert Duvall"));
        questions.add(new QuestionsModel("russell_crowe.jpg","Gary Oldman","Leonardo DiCaprio","Russell Crowe","Matt Damon","Russell Crowe"));
        questions.add(new QuestionsModel("robert_de_niro.jpg","Robert De Niro","Tom Cruise","Russell Crowe","Matt Damon","Robert De Niro"));
        questions.add(new QuestionsModel("matt_damon.jpg","Harrison Ford","Matt Damon","Morgan Freeman","Michael Caine","Matt Damon"));

        questions.add(new QuestionsModel("mohammad_nabi.png","Rashid Khan","Sikandar Raza","Mohammad Nabi","Shakib Al Hasan","Mohammad Nabi"));
        questions.add(new QuestionsModel("shakib_al_hasan.png","Shakib Al Hasan","Zeeshan Maqsood","Sikandar Raza","Mitchell Santner","Shakib Al Hasan"));
        questions.add(new QuestionsModel("rashid_khan.png","Mohammad Nabi","Mitchell Santner","Rashid Khan","Zeeshan Maqsood","Rashid Khan"));
        questions.add(new QuestionsModel("sikandar_raza.png","Mohammad Nabi","Sikandar Raza","Mehedi Hasan","Colin de Grandhomme","Sikandar Raza"));
        questions.add(new QuestionsModel("mitchell_santner.png","Mitchell Santner","Imad Wasim","Colin de Grandhomme","Chris Woakes","Mitchell Santner"));
        questions.add(new QuestionsModel("zeeshan_maqsood.png","Rashid Khan","Imad Wasim","Zeeshan Maqsood","Shakib Al Hasan","Zeeshan Maqsood"));
        questions.add(new QuestionsModel("colin_de_grandhomme.png","Colin de Grandhomme","Chris Woakes","Mehedi Hasan","Imad Wasim","Colin de Grandhomme"));
        questions.add(new QuestionsModel("mehedi_hasan.png","Chris Woakes","Rashid Khan","Mehedi Hasan","Mohammad Nabi","Mehedi Hasan"));
        questions.add(new QuestionsModel("chris_woakes.png","Sikandar Raza","Chris Woakes","Colin de Grandhomme","Mehedi Hasan","Chris Woakes"));
        questions.add(new QuestionsModel("imad_wasim.png","Shakib Al Hasan","Imad Wasim","Zeeshan Maqsood","Mitchell Santner","Imad Wasim"));
        questions.add(new QuestionsModel("lionel_messi.jpg","R. Lewandowski","Lionel Messi","Kevin De Bruyne","Jan Oblak","Lionel Messi"));
        questions.add(new QuestionsModel("r_lewandowski.jpg","R. Lewandowski","Jan Oblak","Kylian Mbappé","M. ter Stegen","R. Lewandowski"));
        questions.add(new QuestionsModel("kylian_mbappé.jpg","N. Kanté","Cristiano Ronaldo","Neymar Jr","Kylian Mbappé","Kylian Mbappé"));
        questions.add(new QuestionsModel("jan_oblak.jpg","R. Lewandowski","Jan Oblak","M. ter Stegen","Harry Kane","Jan Oblak"));
        questions.add(new QuestionsModel("kevin_de_bruyne.jpg","M. ter Stegen","Kevin De Bruyne","Harry Kane","Neymar Jr","Kevin De Bruyne"));
        questions.add(new QuestionsModel("cristiano_ronaldo.jpg","R. Lewandowski","Cristiano Ronaldo","Harry Kane","N. Kanté","Cristiano Ronaldo"));
        questions.add(new QuestionsModel("neymar_jr.jpg","Neymar Jr","Jan Oblak","Kevin De Bruyne","Kylian Mbappé","Neymar Jr"));
        questions.add(new QuestionsModel("m_ter_stegen.jpg","M. ter Stegen","Lionel Messi","N. Kanté","Cristiano Ronaldo","M. ter Stegen"));
        questions.add(new QuestionsModel("harry_kane.jpg","Lionel Messi","Kevin De Bruyne","Harry Kane","Neymar Jr","Harry Kane"));
        questions.add(new QuestionsModel("n_kanté.jpg","N. Kanté","Lionel Messi","Cristiano Ronaldo","Kylian Mbappé","N. Kanté"));

        // The four handlers differ only in their button. Each unchecks its button after
        // nextQuestion has put the new texts on screen, so no option stays selected.
        binding.option1.setOnClickListener( view -> {
            userAnswer = binding.option1.getText().toString();
            nextQuestion();
            binding.option1.setChecked(false);
        });

        binding.option2.setOnClickListener( view -> {
            userAnswer = binding.option2.getText().toString();
            nextQuestion();
            binding.option2.setChecked(false);
        } );

        binding.option3.setOnClickListener( view -> {
            userAnswer = binding.option3.getText().toString();
            nextQuestion();
            binding.option3.setChecked(false);
        } );

        binding.option4.setOnClickListener( view -> {
            userAnswer = binding.option4.getText().toString();
            nextQuestion();
            binding.option4.setChecked(false);
        } );

        // The first question is shown as soon as setup finishes.
        setQuestion();
    }

    //go with questions
    private void setQuestion(){
        // Picks a uniform index in 0..size-1 (0..39 for the 40 entries), so the same question can
        // appear twice in a row.
        position = new Random().nextInt(questions.size());
        Picasso.get().load("file:///android_asset/"+questions.get(position).getImage()).into(binding.imageViewId);
        binding.option1.setText(questions.get(position).getOption1());
        binding.option2.setText(questions.get(position).getOption2());
        binding.option3.setText(questions.get(position).getOption3());
        binding.option4.setText(questions.get(position).getOption4());
    }

    //answer controller
    private void nextQuestion(){
        // The limit is checked before grading. Once it is reached, nothing is graded and the
        // current question stays on screen.
        if (guessWho_count < guessWho_limit){
            if (userAnswer.equals(questions.get(position).getAnswer())){
                // nextInt(7) returns 0..6, so the reward is 3..9 coins: 0 gives 3 and 6 gives 9.
                int coins = new Random().nextInt(7)+3;
                showCoinsDialog(coins);
            }else {
                Toast.makeText(this, "Wrong Answer", Toast.LENGTH_SHORT).show();
            }
            // A new question is drawn after both right and wrong answers. Wrong answers never
            // raise the count, so they do not use up the limit.
            setQuestion();
        }else {
            Toast.makeText(this, "Sorry, No more today, Please come back tomorrow", Toast.LENGTH_SHORT).show();
        }
    }

    //when the user wins coins, this dialog shows them and lets the user collect them
    private void showCoinsDialog(int coins){
        // The dialog cannot be cancelled, so its collect button is the only way to close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.coins_board, null);
        builder.setView(view);
        ((TextView) view.findViewById(R.id.coins)).setText("+"+coins);
        // The collect view is looked up in the same inflated layout before the dialog is created.
        TextView collect_coins = view.findViewById(R.id.collect_coins);
        AlertDialog dialog = builder.create();
        collect_coins.setOnClickListener( view1 -> {
            // The base class builds a new non-cancelable progress dialog and stores it in the
            // shared progress field, which onDestroy dismisses.
            progressDialog("Please wait, we are trying to add these coins to your account.");
            progress.show();
            // Both fields are changed in one update using server-side increments, so the stored
            // values grow from whatever is stored rather than being overwritten. requireNonNull
            // throws if no user is signed in.
            firebaseFirestore.collection("users").document(Objects.requireNonNull(firebaseAuth.getUid()))
                    .update("coins", FieldValue.increment(coins),
                            "guessWho_count", FieldValue.increment(1))
                    .addOnCompleteListener( task -> {
                        progress.dismiss();
                        if (task.isSuccessful()){
                            // Local values change only after the write succeeds; on failure only
                            // an error toast appears and the counter and total stay as they were.
                            guessWho_count++;
                            // Adds the reward to the shown total; for example, a displayed 120
                            // plus 5 coins becomes 125.
                            int allCoins = Integer.parseInt( binding.coins.getText().toString() ) + coins;
                            binding.coins.setText(String.valueOf(allCoins));
                            // An interstitial shows only if the SDK has initialized and an ad has
                            // loaded.
                            if (maxInterstitialAd != null && maxInterstitialAd.isReady()) maxInterstitialAd.showAd();
                        }else {
                            Toast.makeText(this, Objects.requireNonNull(task.getException()).getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } );
            // The coin dialog closes right away, before the write finishes; the progress dialog
            // covers the wait.
            dialog.dismiss();
        } );
        dialog.show();
    }

    @SuppressLint("QueryPermissionsNeeded")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the share and rating items that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.shorts_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Sends the app's store listing URL, built from the package name, as plain text to
        // whichever app the user picks.
        if (item.getItemId()==R.id.share){
            startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT,"http://play.google.com/store/apps/details?id=" + this.getPackageName()));
        }
        if (item.getItemId()==R.id.rating){
            // Opens the same store listing URL with ACTION_VIEW. The two ifs are independent, and
            // super is called for every item.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Removes the no-connection dialog and stops the polling runnable so nothing checks the
        // network or shows dialogs while paused; onResume starts polling again.
        if (networkDialog != null){
            networkDialog.dismiss();
            networkDialog = null;
        }
        if (handler!=null) handler.removeCallbacks(runnable);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Restarts the 500 ms network polling loop each time the screen returns to the foreground.
        checkNetworkConnection();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (networkDialog != null){
            networkDialog.dismiss();
            networkDialog = null;
        }
        // Passing null removes every callback and message still queued on the handler, not just
        // the polling runnable.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (progress != null) progress.dismiss();
        // Both ad objects may still be null if the SDK initialization callback never ran.
        if (maxAdView != null) maxAdView.destroy();
        if (maxInterstitialAd != null) maxInterstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Shows an interstitial if one is ready, then leaves the screen with the slide animation.
        if (maxInterstitialAd != null && maxInterstitialAd.isReady()) maxInterstitialAd.showAd();
        super.onBackPressed();
        overridePendingTransition(R.anim.from_left, R.anim.to_right);
    }

    // Plain holder for one question. Its fields are set only in the constructor, and the getters
    // return them unchanged.
    private static class QuestionsModel {
        String image, option1, option2, option3, option4, answer;

        public QuestionsModel(String image, String option1, String option2, String option3, String option4, String answer) {
            this.image = image;
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            this.option4 = option4;
            this.answer = answer;
        }

        public String getImage() {
            return image;
        }

        public String getOption1() {
            return option1;
        }

        public String getOption2() {
            return option2;
        }

        public String getOption3() {
            return option3;
        }

        public String getOption4() {
            return option4;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
