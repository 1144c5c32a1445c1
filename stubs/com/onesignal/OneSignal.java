// Stand-in for the OneSignal push SDK (needs OneSignal's servers, not here):
// does nothing; no notifications will arrive.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }
}
