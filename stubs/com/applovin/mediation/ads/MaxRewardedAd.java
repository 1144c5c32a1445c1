// Stand-in for AppLovin MAX (not served here): rewarded ad, one per ad unit id;
// a show plays and rewards at once with no network.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullscreenAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return INSTANCES.computeIfAbsent(adUnitId, id -> new MaxRewardedAd());
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    void played(MaxAdListener l, MaxAd ad) {
        MaxRewardedAdListener r = (MaxRewardedAdListener) l;
        r.onRewardedVideoStarted(ad);
        r.onRewardedVideoCompleted(ad);
        r.onUserRewarded(ad, new MaxReward());
    }
}
