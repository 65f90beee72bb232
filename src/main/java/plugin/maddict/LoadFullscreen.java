/*
 * Lua function that starts an interstitial request for a site id, using the interstitial ads and
 * publisher id held by the InitFullscreen passed in. Without a Corona activity or those ads it
 * only logs; otherwise it marks the placement LOADING and posts the request to the UI thread, and
 * the answer comes later through the ads' listener.
 */
package plugin.maddict;

import android.util.Log;

import com.admarvel.android.ads.AdMarvelInterstitialAds;
import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * loadFullscreen(siteId): requests an interstitial for the placement, for initFullscreen's publisher.
 */
public class LoadFullscreen implements NamedJavaFunction {
    private static final String TAG = "CoronaMaddictFS";
    private final InitFullscreen initFullscreen;

    public LoadFullscreen(InitFullscreen initFullscreen) {
        this.initFullscreen = initFullscreen;
    }

    @Override
    public String getName() {
        return "loadFullscreen";
    }

    @Override
    public int invoke(LuaState L) {
        final String siteId = L.checkString(1);
        final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        // Copied into a local so the posted runnable uses the same ads that were checked here.
        final AdMarvelInterstitialAds ads = initFullscreen.interstitialAds;
        if (activity == null || ads == null) {
            Log.i(TAG, "loadFullscreen before initFullscreen");
            return 0;
        }

        PlacementStatus.getInstance().setStatus(siteId, PlacementStatus.Status.LOADING);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ads.requestNewInterstitialAd(activity, initFullscreen.publisherId, siteId);
            }
        });
        return 0;
    }
}
