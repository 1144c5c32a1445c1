// Stand-in for StartApp SDK (not served here): ads do nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
    }
}
