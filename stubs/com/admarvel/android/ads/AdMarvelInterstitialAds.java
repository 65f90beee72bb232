// Stand-in for the ad SDK's interstitials (an ad network SDK, not to be had). A request answers later,
// through the listener: an ad for the site id when the partner and site ids are not empty, a failure
// otherwise; a display answers that the ad was displayed.
package com.admarvel.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdMarvelInterstitialAds {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdMarvelInterstitialAdListener listener;
    private String partnerId;

    public interface AdMarvelInterstitialAdListener {
        void onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork network, AdMarvelInterstitialAds ads, AdMarvelAd ad);

        void onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork network, AdMarvelInterstitialAds ads,
                                             int errorCode, AdMarvelUtils.ErrorReason error);

        void onInterstitialDisplayed(AdMarvelInterstitialAds ads);
    }

    public AdMarvelInterstitialAds(Context context, int... colors) {
    }

    public void setListener(AdMarvelInterstitialAdListener listener) {
        this.listener = listener;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void requestNewInterstitialAd(Context context, final String partnerId, final String siteId) {
        this.partnerId = partnerId;
        handler.post(() -> {
            if (partnerId.isEmpty() || siteId.isEmpty())
                listener.onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.ADMARVEL, this, 204,
                        AdMarvelUtils.ErrorReason.NO_AD_FOUND);
            else
                listener.onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.ADMARVEL, this, new AdMarvelAd(siteId));
        });
    }

    public void displayInterstitial(Context context, AdMarvelUtils.SDKAdNetwork network, String partnerId,
                                    AdMarvelAd ad) {
        handler.post(() -> listener.onInterstitialDisplayed(this));
    }
}
