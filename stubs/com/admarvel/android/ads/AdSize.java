// Stand-in for the ad SDK's banner sizes (an ad network SDK, not to be had): heights of a banner.
package com.admarvel.android.ads;

public final class AdSize {
    public static final int HEIGHT_50 = 50;
    public static final int HEIGHT_90 = 90;
}
