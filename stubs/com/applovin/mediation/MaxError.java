// Stand-in for AppLovin MAX (not served here): an ad error handed to listener callbacks.
package com.applovin.mediation;

public class MaxError {
}
