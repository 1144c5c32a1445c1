// Stand-in for AppLovin MAX (not served here): ad formats; the banner is 50 dp high.
package com.applovin.mediation;

import android.content.Context;
import android.util.Size;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat();

    public Size getAdaptiveSize(Context context) {
        return new Size(320, 50);
    }
}
