package plugin.maddict;

import com.admarvel.android.ads.AdMarvelUtils;
import com.ansca.corona.CoronaEnvironment;

/**
 * Sets up the ad SDK for the current Corona activity; called on the UI thread.
 */
public class InitNetwork {

    public static boolean isInitialized() {
        return AdMarvelUtils.isInitialized();
    }

    public static void init() {
        AdMarvelUtils.initialize(CoronaEnvironment.getCoronaActivity());
    }
}
