// Stand-in for the ad SDK's set-up (an ad network SDK, not to be had): whether the SDK is initialized, and
// the networks and reasons that its answers name.
package com.admarvel.android.ads;

import android.app.Activity;

public final class AdMarvelUtils {
    private static boolean initialized;

    public enum SDKAdNetwork { ADMARVEL }

    public enum ErrorReason { NO_AD_FOUND }

    public static void initialize(Activity activity) {
        initialized = true;
    }

    public static void uninitialize(Activity activity) {
        initialized = false;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void enableLogging(boolean enable) {
    }
}
