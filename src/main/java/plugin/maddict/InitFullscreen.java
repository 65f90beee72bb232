/*
 * Exposes the Lua function "initFullscreen", which stores the publisher id and an optional
 * "adsRequest" listener, then builds the interstitial ad object on the UI thread and makes this
 * instance its listener. Ad SDK callbacks update PlacementStatus for a placement and queue
 * "loaded", "fail" or "shown" events to Lua through a runtime task dispatcher. The constructor
 * registers the instance as a Corona runtime listener. That keeps the dispatcher current on load,
 * start and resume, and on exit clears placement state, frees the Lua reference and uninitializes
 * the SDK.
 */
package plugin.maddict;

import android.util.Log;

import com.admarvel.android.ads.AdMarvelActivity;
import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelInterstitialAds;
import com.admarvel.android.ads.AdMarvelUtils;
import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaLua;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

@SuppressWarnings("WeakerAccess")
public class InitFullscreen implements AdMarvelInterstitialAds.AdMarvelInterstitialAdListener,
        CoronaRuntimeListener, NamedJavaFunction {
    /**
     * Assigned only inside the UI-thread runnable posted by invoke, so it is still null right
     * after invoke returns.
     */
    public AdMarvelInterstitialAds interstitialAds;
    public String publisherId;
    private static final String TAG = "CoronaMaddictFS";
    /**
     * CoronaLua registry reference to the Lua listener, or -1 for none; onExiting resets it to -1.
     */
    int luaListener = -1;
    /**
     * Runs Lua work on the Corona runtime thread for callbacks arriving on SDK threads; while it
     * is null, callLuaCallBack drops events.
     */
    private CoronaRuntimeTaskDispatcher taskDispatcher;
    private boolean testMode;

    public InitFullscreen() {
        CoronaEnvironment.addRuntimeListener(this);
    }

    @Override
    public String getName() {
        return "initFullscreen";
    }


    @Override
    public int invoke(final LuaState L) {

        try {
            final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
            if (activity == null) {
                Log.i(TAG, "activity is null");
            } else {

                // A failed check throws, and the catch below only prints it. If argument 3 fails,
                // publisherId and luaListener have already been replaced and no ad object is
                // built.
                publisherId = L.checkString(1);
                // Stays -1 when argument 2 is not an "adsRequest" listener. A listener from an
                // earlier call is freed first.
                CoronaLua.deleteRef(L, luaListener);
                luaListener = createLuaFunctionKey(L, 2);
                testMode = L.checkBoolean(3);
                // Bound to the calling Lua state so later SDK callbacks can reach it.
                taskDispatcher = new CoronaRuntimeTaskDispatcher(L);

                // The SDK object is built on the UI thread; invoke returns before it exists.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Shared network setup runs only if not already done.
                        if (!InitNetwork.isInitialized())
                            InitNetwork.init();
                        //noinspection deprecation
                        interstitialAds = new AdMarvelInterstitialAds(activity,
                                0,
                                0x726d6d,
                                0x00ff00,
                                0);

                        interstitialAds.setListener(InitFullscreen.this);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing is pushed back to Lua.
        return 0;
    }

    public void onClickInterstitialAd(String url, AdMarvelInterstitialAds ads) {
    }

    public void onAdmarvelActivityLaunched(AdMarvelActivity adMarvelActivity,
                                           AdMarvelInterstitialAds adMarvelInterstitialAds) {
    }

    public void onCloseInterstitialAd(AdMarvelInterstitialAds ads) {
    }

    public void onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork,
                                                final AdMarvelInterstitialAds ads, int errorCode,
                                                AdMarvelUtils.ErrorReason error) {

        // The failure callback carries no site id, so the placement from getFirstLoading is used,
        // else PlacementStatus.anyPlacement; if both are null, no status changes and Lua is told
        // nothing.
        String siteId = PlacementStatus.getInstance().getFirstLoading();
        if (siteId == null)
            siteId = PlacementStatus.anyPlacement;
        if (siteId != null) {
            PlacementStatus.getInstance().setStatus(siteId, PlacementStatus.Status.PURGED);
            callLuaCallBack(siteId, "fail", true);
        }
    }

    public void onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork,
                                        final AdMarvelInterstitialAds ads, AdMarvelAd adMarvelAd) {
        String expectedRequest = PlacementStatus.getInstance().getFirstLoading();

        // A mismatch is only logged: the ad is still stored and reported under its own site id.
        if (!adMarvelAd.getSiteId().equals(expectedRequest))
            Log.e(TAG, "received site id mismatch");

        String siteId = adMarvelAd.getSiteId();
        LoadedInterstitials.getInstance().add(siteId, adMarvelAd, ads.getPartnerId(), sdkAdNetwork);
        PlacementStatus.getInstance().setStatus(siteId, PlacementStatus.Status.LOADED);
        callLuaCallBack(adMarvelAd.getSiteId(), "loaded", false);
    }

    public void onRequestInterstitialAd(AdMarvelInterstitialAds ads) {
    }

    /**
     * Returns a registry reference only when the value at index is a listener for "adsRequest",
     * otherwise -1.
     */
    private int createLuaFunctionKey(LuaState L, int index) {

        if (CoronaLua.isListener(L, index, "adsRequest")) {
            return CoronaLua.newRef(L, index);
        }
        return -1;
    }

    /**
     * Safe to call from any thread: the event is built and dispatched later, on the runtime
     * thread.
     */
    public void callLuaCallBack(final String placeName, final String event, final boolean error) {
        CoronaRuntimeTask task = new CoronaRuntimeTask() {
            @Override
            public void executeUsing(CoronaRuntime runtime) {

                try {
                    // createBaseEvent leaves the event table on top of the stack for dispatchEvent
                    // to consume.
                    LuaState L = createBaseEvent(runtime, placeName, event, error);
                    CoronaLua.dispatchEvent(L, luaListener, 0);
                } catch (Exception e) {
                    Log.e(TAG, "Unable to dispatch event " + event, e);
                }
            }
        };
        if (taskDispatcher != null)
            taskDispatcher.send(task);
    }

    /**
     * For example, ("x", "loaded", false) yields a table with name "adsRequest", provider
     * "maddict", isError false, type "loaded" and placement "x".
     */
    private LuaState createBaseEvent(CoronaRuntime runtime, String placement, String type, boolean error) {
        LuaState luaState = runtime.getLuaState();
        CoronaLua.newEvent(luaState, "adsRequest");

        luaState.pushString("maddict");
        // Index -2 is the event table under the pushed value; setField pops the value, leaving the
        // table on top for the next field.
        luaState.setField(-2, "provider");
        luaState.pushBoolean(error);
        luaState.setField(-2, "isError");

        luaState.pushString(type);
        luaState.setField(-2, "type");

        luaState.pushString(placement);
        luaState.setField(-2, "placement");

        return luaState;
    }

    void refreshDispatcher(CoronaRuntime runtime) {
        // A new dispatcher is made only when none exists or its runtime is no longer available.
        if (taskDispatcher == null || !taskDispatcher.isRuntimeAvailable())
            taskDispatcher = new CoronaRuntimeTaskDispatcher(runtime.getLuaState());
    }

    @Override
    public void onLoaded(CoronaRuntime coronaRuntime) {
        refreshDispatcher(coronaRuntime);
    }

    @Override
    public void onExiting(CoronaRuntime coronaRuntime) {
        Log.v(TAG, "onExiting(): invalidating Lua state");

        // The listener reference is deleted while this Lua state is still usable, and the SDK
        // teardown is posted to the UI thread.
        PlacementStatus.getInstance().clear();

        LuaState luaState = coronaRuntime.getLuaState();
        CoronaLua.deleteRef(luaState, luaListener);

        final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        if (activity != null) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdMarvelUtils.uninitialize(activity);
                }
            });
        }

        // With these reset, SDK callbacks that arrive after exit queue nothing.
        luaListener = -1;
        taskDispatcher = null;
    }

    @Override
    public void onStarted(CoronaRuntime coronaRuntime) {
        refreshDispatcher(coronaRuntime);
    }

    @Override
    public void onSuspended(CoronaRuntime coronaRuntime) {

    }

    @Override
    public void onResumed(CoronaRuntime coronaRuntime) {
        refreshDispatcher(coronaRuntime);
    }


    public void onInterstitialDisplayed(final AdMarvelInterstitialAds ads) {
        // The display callback carries no site id, so the placement from getFirstShowing is marked
        // PURGED and reported as "shown" with no error.
        String siteId = PlacementStatus.getInstance().getFirstShowing();
        PlacementStatus.getInstance().setStatus(siteId, PlacementStatus.Status.PURGED);
        callLuaCallBack(siteId, "shown", false);
    }
}
