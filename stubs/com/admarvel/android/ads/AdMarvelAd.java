// Stand-in for the ad SDK's ad (an ad network SDK, not to be had): an ad received for a site id.
package com.admarvel.android.ads;

public class AdMarvelAd {
    private final String siteId;

    AdMarvelAd(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId;
    }
}
