/*
 * Base activity that supplies shared helpers to subclasses: a non-cancelable terms dialog, a
 * progress dialog that is built but not shown, and a network watcher. checkNetworkConnection
 * starts a Handler loop that checks the active network every 500 ms and shows or dismisses a
 * single no-connection dialog, rescheduling itself on every tick. The loop runs until someone
 * removes the runnable, so subclasses stop it in their pause and destroy hooks. The public fields
 * are shared state that subclasses read, show, dismiss and set to null directly.
 */
package com.prisario.earn_money;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

public class UiClass extends AppCompatActivity {
    /**
     * Replaced on each progressDialog call; the caller must show it and dismiss it.
     */
    public ProgressDialog progress;
    /**
     * Reused by both dialog builders; each call overwrites it.
     */
    public AlertDialog.Builder builder;
    /**
     * Non-null only while a no-connection dialog exists. The polling loop uses this to avoid
     * stacking a second dialog.
     */
    public AlertDialog networkDialog;
    /**
     * Replaced on every checkNetworkConnection call; together with runnable it forms the polling
     * loop.
     */
    public Handler handler;
    public Runnable runnable;

    public void privacy_policy(){
        // Shows the terms text, parsed as legacy-mode HTML, in a dialog that cannot be cancelled,
        // so only its buttons close it.
        builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Our Terms and Conditions");
        builder.setMessage(HtmlCompat.fromHtml("<p>Thank you so much for downloading my apps. This is a free app offered by Bright Studio. All right reserved by the developer.</p>\n" +
                "        <p>This page is used to inform visitors regarding my policies with the collection, use, and disclosure of Personal Information if anyone decided to use my Service.</p>\n" +
                "        <p>If you choose to use my Service, then you agree to the collection and use of information in relation to this policy. The Personal Information that I collect is used for providing and improving the Service. I will not use or share your information with anyone except as described in this Privacy Policy.</p>\n" +
                "        <p>The terms used in this Privacy Policy have the same meanings as in our Terms and Conditions, which are accessible at any of my apps unless otherwise defined in this Privacy Policy.</p>\n" +
                "        <p><b>Information Collection and Use:</b> For a better experience, while using our Service, you will require to provide me your personally identifiable information. The information that I receive from you in Sign up and a payment request time will be handle very carefully and will not sell to any other third person and will not be used for any other service that is not associated with this Learn &amp; Earn app.</p>\n" +
                "        <p>When you sign up I collect your device android id to recognize your device. Because I will not allow you to use multiple accounts for this Learn &amp; Earn application. When you will request a payment I will store the data until a payout for you successfully. After successfully completed your payout, your payment data will be deleted from my server.<br />I declared to you that I don't collect any data from you without Sign up and payment data.</p>\n" +
                "        <p><em>I have these special permissions and you will need to agree if you want to use this app.</em><br /><em>1. You will not get the payment if you create multiple accounts in this app or violate any policy of our advertisements partners.</em><br /><em>2. I have the right to stop this service any time without your opinion and I can deactivate your account if you violate any rules of my and my advertisement partners.</em><br /><em>3. I can reduce or increase coins rate, dollar rate any time if I want</em><br /><em>4. You will get the payment if I get payment from my advertisement partners.</em></p>\n" +
                "        <p><b>Payment System:</b> if you request me to give you your payment I will pay you once a month if you are eligible for payment. Please remember you will get your payment if you do not violate any of our policies. you can request payment when you are eligible but I will pay you between 24-30 of every calendar month.</p>\n" +
                "        <p><b>Service Providers:</b> The app does use third-party services that may collect information used to identify you and serve you the personalized ads. Link to the privacy policy of third-party service providers used by the app.</p>\n" +
                "        <p>1. <a href=\"https://support.google.com/admob/answer/6128543?hl=en\">AdMob</a> (Advertisement partner)<br />2. <a href=\"https://firebase.google.com/policies/analytics\">Google Firebase</a> (for server)<br />3. <a href=\"https://onesignal.com/privacy_policy\">One Signal</a> (for push notification)<br />4. <a href=\"https://www.applovin.com/privacy/\">Applovin</a> (Advertisement partner)</p>\n" +
                "        <p>I want to inform you that these third parties have access to your Personal Information about their privacy policy. However, they are obligated not to disclose or use the information for any other purpose.</p>\n" +
                "        <p><b>Security:</b> I value your trust in providing us your Personal Information, thus we are striving to use commercially acceptable means of protecting it. But remember that no method of transmission over the internet, or method of electronic storage is 100% secure and reliable, and I cannot guarantee its absolute security.</p>\n" +
                "        <p><b>This privacy policy is effective from 01-08-2022</b></p>\n" +
                "        <p><b>Contact us:</b> If you have any questions or suggestions about my app or this privacy policy, do not hesitate to contact me at support@mail.example.</p>",HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Accepting only closes the dialog; nothing is recorded.
        builder.setPositiveButton("Accept!",
                (dialog, which) -> dialog.cancel());
        // Opens the app's store listing, built from the package name, without closing the dialog
        // in code.
        builder.setNeutralButton("Rate This", (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName()))));
        builder.create().show();
    }

    public void progressDialog(String message){
        // Only builds and configures the dialog; the caller calls progress.show().
        progress = new ProgressDialog(this);
        progress.setMessage(message);
        progress.setCancelable(false);
    }

    //Check The Internet Connection is available or not.
    private boolean isInternetFound(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which makes the
        // result false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    //This method is called when the internet is not available.
    private void showNetworkDialog(){
        // Called only when the polling loop finds no connection and no dialog is already stored.
        builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("No internet connection was found. To use this app, you must have a proper internet connection. So please connect and try again.");
        // Restarts polling with a fresh handler and clears the field, so a new dialog appears on
        // the next tick if the device is still offline.
        builder.setPositiveButton("Try Again", (dialog, which) -> {
            checkNetworkConnection();
            dialog.cancel();
            networkDialog = null;
        });
        builder.setNeutralButton("No! Thanks", (dialog, which) -> {
            dialog.cancel();
            networkDialog = null;
            // Stops the polling loop before finishing so no further dialog is posted.
            handler.removeCallbacks(runnable);
            finish();
        });
        // Stored before it is shown, so the next tick sees a non-null field and does not create a
        // second dialog.
        networkDialog = builder.create();
        networkDialog.show();
    }

    //This is the runnable method to check the internet connection is available or not.
    public void checkNetworkConnection(){
        // Removes the runnable queued on the old handler before replacing it; without this, two
        // loops would run side by side.
        if (handler != null) handler.removeCallbacks(runnable);
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // when called from onResume.
        handler = new Handler();
        runnable = () -> {
            if (isInternetFound()){
                if (networkDialog != null && networkDialog.isShowing()){
                    networkDialog.dismiss();
                    networkDialog = null;
                }
            }else {
                if (networkDialog == null) showNetworkDialog();
            }
            // The runnable reschedules itself, so each check runs 500 ms after the previous one
            // until its callbacks are removed.
            handler.postDelayed(runnable, 500L);
        };
        // The first check runs 500 ms after starting, not immediately.
        handler.postDelayed(runnable, 500L);
    }
}
