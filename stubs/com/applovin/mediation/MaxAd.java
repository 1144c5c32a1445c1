// Stand-in for AppLovin MAX (not served here): an ad handed to listener callbacks.
package com.applovin.mediation;

public class MaxAd {
}
