// Stand-in for AppLovin MAX (not served here): shared load/show of full-screen ads,
// played at once with no network; callbacks are posted to the main looper.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import java.util.function.Consumer;

class FullscreenAd {
    private final MaxAd ad = new MaxAd();
    private boolean ready;
    MaxAdListener listener;

    public void loadAd() {
        ready = true;
        post(l -> l.onAdLoaded(ad));
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            post(l -> l.onAdDisplayFailed(ad, new MaxError()));
            return;
        }
        ready = false;
        post(l -> {
            l.onAdDisplayed(ad);
            played(l, ad);
            l.onAdHidden(ad);
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }

    void played(MaxAdListener l, MaxAd ad) {
    }

    private void post(Consumer<MaxAdListener> call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                call.accept(listener);
            }
        });
    }
}
