/*
 * Lua function that displays the interstitial stored for a site id. It takes the ad out of
 * LoadedInterstitials, so each loaded ad is shown at most once. With no activity, no interstitial
 * ads in the shared InitFullscreen, or no stored ad, it only logs. Otherwise it marks the
 * placement SHOWING and posts the display to the UI thread, and the ads' listener answers later.
 */
package plugin.maddict;

import android.util.Log;

import com.admarvel.android.ads.AdMarvelInterstitialAds;
import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * showFullscreen(siteId): displays the interstitial loaded for the placement.
 */
public class ShowFullscreen implements NamedJavaFunction {
    private static final String TAG = "CoronaMaddictFS";
    private final InitFullscreen initFullscreen;

    public ShowFullscreen(InitFullscreen initFullscreen) {
        this.initFullscreen = initFullscreen;
    }

    @Override
    public String getName() {
        return "showFullscreen";
    }

    @Override
    public int invoke(LuaState L) {
        final String siteId = L.checkString(1);
        final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        final AdMarvelInterstitialAds ads = initFullscreen.interstitialAds;
        // The loaded ad is taken only when there is an activity and interstitial ads to show it with.
        final LoadedInterstitials.Interstitial interstitial = activity == null || ads == null ? null
                : LoadedInterstitials.getInstance().take(siteId);
        // Covers both a missing ad and the skipped take, since either leaves the value null.
        if (interstitial == null) {
            Log.i(TAG, "no interstitial loaded for " + siteId);
            return 0;
        }

        PlacementStatus.getInstance().setStatus(siteId, PlacementStatus.Status.SHOWING);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ads.displayInterstitial(activity, interstitial.network, interstitial.partnerId, interstitial.ad);
            }
        });
        return 0;
    }
}
