// Stand-in for AppLovin SDK (not served here): configuration handed to the init listener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
