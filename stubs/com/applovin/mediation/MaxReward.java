// Stand-in for AppLovin MAX (not served here): a reward handed to onUserRewarded.
package com.applovin.mediation;

public class MaxReward {
}
