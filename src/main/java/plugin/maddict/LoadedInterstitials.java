/*
 * Process-wide store of received interstitials by site id, each kept with the partner id and
 * network that displaying it needs. Adding again for a site id replaces the earlier entry, and
 * take removes the entry, so each ad is handed out once. Both methods hold the instance lock.
 */
package plugin.maddict;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The received interstitials, by site id, each with what displaying it needs.
 */
public class LoadedInterstitials {
    private static final LoadedInterstitials instance = new LoadedInterstitials();
    private final Map<String, Interstitial> interstitials = new HashMap<>();

    public static class Interstitial {
        public final AdMarvelAd ad;
        public final String partnerId;
        public final AdMarvelUtils.SDKAdNetwork network;

        Interstitial(AdMarvelAd ad, String partnerId, AdMarvelUtils.SDKAdNetwork network) {
            this.ad = ad;
            this.partnerId = partnerId;
            this.network = network;
        }
    }

    public static LoadedInterstitials getInstance() {
        return instance;
    }

    public synchronized void add(String siteId, AdMarvelAd ad, String partnerId,
                                 AdMarvelUtils.SDKAdNetwork network) {
        interstitials.put(siteId, new Interstitial(ad, partnerId, network));
    }

    /**
     * Gives the placement's interstitial back once; null when none was received.
     */
    public synchronized Interstitial take(String siteId) {
        // Removing the entry makes a second show of the placement get null until another ad is
        // added.
        return interstitials.remove(siteId);
    }
}
