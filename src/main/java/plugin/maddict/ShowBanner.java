/*
 * Exposes the Lua function "showBanner", which creates one banner ad view and adds it to the
 * Corona overlay at the requested gravity. It then starts an AutoRefresher that requests a new ad
 * every refreshTime seconds. Static state shared by all instances (admarvelView, bannerPending and
 * the refresher) keeps a second banner from starting while one exists or is pending. When an ad
 * fails to arrive, refreshing stops, the view is removed on the UI thread and the Lua function
 * from argument 4 is called with "maddict"; a throwing request also stops refreshing and calls it.
 */
package plugin.maddict;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelView;
import com.admarvel.android.ads.AdSize;
import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class ShowBanner implements NamedJavaFunction {

    /**
     * View id given to the banner when it is added to the overlay.
     */
    public static final int AdViewId = 1281;
    /**
     * Static and replaced for each new banner; both failure paths cancel it.
     */
    public static AutoRefresher adMarvelBannerRefresh;
    /**
     * Written only on the UI thread; null means showBanner may create a banner.
     */
    static AdMarvelView admarvelView;
    /**
     * Set when a call has been taken, until the UI thread has made its banner; it blocks further
     * showBanner calls in between.
     */
    static boolean bannerPending;
    /**
     * Registry key of the Lua callback, overwritten by each accepted call and released when
     * callLuaCallBack runs.
     */
    int luaFunctionReferenceKey;
    AdMarvelView.AdMarvelViewListener listener = new AdMarvelView.AdMarvelViewListener() {
        public void onRequestAd(AdMarvelView view) {
        }

        public void onReceiveAd(AdMarvelView adMarvelView) {
            adMarvelView.focus();
        }

        public void onFailedToReceiveAd(AdMarvelView view, int errorCode, AdMarvelUtils.ErrorReason error) {

            // Refreshing stops first, so no further requests are made on a view that is about to
            // be removed.
            if (adMarvelBannerRefresh != null)
                adMarvelBannerRefresh.cancel();

            final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
            if (activity != null) {
                // Checked on the listener's thread; the UI-thread runnable reads the static field
                // again when it runs.
                if (admarvelView != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.getOverlayView().removeView(admarvelView);
                            admarvelView = null;
                        }
                    });
                }
            }
            callLuaCallBack();
        }

        public void onClickAd(AdMarvelView view, String url) {
        }

        public void onExpand(AdMarvelView view) {
        }

        public void onClose(AdMarvelView view) {
        }

    };
    private CoronaRuntimeTaskDispatcher dispatcher;
    /**
     * Seconds between ad requests.
     */
    private int refreshTime;
    /**
     * Chooses the 90-high size over the 50-high one.
     */
    private boolean isTablet;

    @Override
    public String getName() {
        return "showBanner";
    }

    /**
     * Matching is exact and case-sensitive: "Top" or "left" both give Gravity.BOTTOM.
     */
    private int gravityToEnum(String stringValue) {

        if (stringValue.equals("center"))
            return Gravity.CENTER;
        else if (stringValue.equals("top"))
            return Gravity.TOP;
        return Gravity.BOTTOM;
    }

    @Override
    public int invoke(final LuaState L) {
        final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();

        Log.i("CoronaMaddictBanner", "Maddict ShowBanner called");

        // A call made while a banner view exists or is pending only logs a message and returns 0.
        if (activity != null && admarvelView == null && !bannerPending) {

            // A bad argument throws from these checks before bannerPending is set, so a later call
            // can still create the banner. Argument 3 is checked but its value is discarded.
            final String publisherId = L.checkString(1);
            final String siteId = L.checkString(2);
            L.checkBoolean(3);

            luaFunctionReferenceKey = createLuaFunctionKey(L, 4);
            refreshTime = L.checkInteger(5, 30);
            final int gravity = gravityToEnum(L.checkString(6, "bottom"));
            isTablet = L.checkBoolean(7);
            Log.i("CoronaMaddictBanner", "appId:" + siteId + " tablet: " + isTablet);

            dispatcher = createDispatcher(L);
            // Set before posting, so a second call arriving before the runnable runs is turned
            // away.
            bannerPending = true;

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (!InitNetwork.isInitialized())
                        InitNetwork.init();

                    admarvelView = setupAdView(activity);
                    // Cleared only after admarvelView is assigned, so the guard in invoke always
                    // sees at least one of the two set.
                    bannerPending = false;
                    addView(activity, admarvelView, gravity);
                    startAdmarvelRequestThread(activity, admarvelView, publisherId, siteId);
                }
            });
        } else {
            Log.i("CoronaMaddictBanner", "Maddict ShowBanner already visible");
        }

        return 0;
    }

    /**
     * The period is refreshTime × 1000 ms; for example, the default 30 gives 30000 ms. Calling
     * resume starts it.
     */
    private void startAdmarvelRequestThread(final Activity act, final AdMarvelView
            admarvelView, final String publisherId, final String siteId) {
        adMarvelBannerRefresh = new AutoRefresher(act, new Runnable() {
            public void run() {
                try {
                    Map admarvelTargetParams = new HashMap();
                    admarvelTargetParams.put("KEYWORDS", "games");
                    admarvelTargetParams.put("KEYWORDS", "arabic");
                    Log.i("Maddict", "new Refresh Request");
                    admarvelView.requestNewAd(admarvelTargetParams, publisherId, siteId, act);
                } catch (Exception e) {
                    // The refresher stops and Lua is notified, but the view stays in the overlay.
                    if (adMarvelBannerRefresh != null)
                        adMarvelBannerRefresh.cancel();
                    callLuaCallBack();
                    Log.e("CoronaMaddictBanner", Log.getStackTraceString(e));
                }
            }
        }, refreshTime * 1000);
        adMarvelBannerRefresh.resume();
    }

    private AdMarvelView setupAdView(Activity act) {
        @SuppressLint("WrongConstant") AdMarvelView adView = new AdMarvelView(act,
                isTablet ? AdSize.HEIGHT_90 : AdSize.HEIGHT_50);

        adView.setEnableClickRedirect(true);
        adView.setBackgroundColor(0xff726d6d);
        adView.setTextBackgroundColor(0xff726d6d);
        adView.setTextFontColor(0xff00ff00);
        adView.setTextBorderColor(0xff000000);

        // keep the ad transition animation enabled
        adView.setDisableAnimation(false);

        adView.setListener(listener);
        adView.setEnableAutoScaling(true);
        // This static call turns SDK logging off each time a view is set up.
        AdMarvelUtils.enableLogging(false);

        return adView;
    }

    private void addView(CoronaActivity activity, View adView, int gravity) {
        // Full width and content height, with gravity placing the view within the overlay.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                gravity);
        adView.setLayoutParams(layoutParams);
        adView.setId(AdViewId);
        activity.getOverlayView().addView(adView);
    }

    private CoronaRuntimeTaskDispatcher createDispatcher(LuaState luaState) {
        return new CoronaRuntimeTaskDispatcher(luaState);
    }

    /**
     * A failed type check is only logged: the value at index is still copied, and ref pops that
     * copy and returns its registry key.
     */
    private int createLuaFunctionKey(LuaState L, int index) {
        try {
            L.checkType(index, LuaType.FUNCTION);
        } catch (Exception e) {
            Log.i("CoronaMaddictBanner", "createLuaFunctionKey failed");
            e.printStackTrace();
        }
        L.pushValue(index);
        return L.ref(LuaState.REGISTRYINDEX);
    }

    /**
     * Queued on the runtime thread; dropped while dispatcher is null, before any accepted
     * showBanner call.
     */
    void callLuaCallBack() {
        CoronaRuntimeTask task = new CoronaRuntimeTask() {
            @Override
            public void executeUsing(final CoronaRuntime runtime) {

                try {
                    LuaState L = runtime.getLuaState();

                    // The function is pushed and its reference released before it is called with
                    // one argument and no results.
                    L.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
                    L.unref(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
                    L.pushString("maddict");
                    L.call(1, 0);
                } catch (Exception e) {
                    // Errors raised by the Lua callback are printed here and never reach Lua.
                    e.printStackTrace();
                }
            }
        };
        if (dispatcher != null)
            dispatcher.send(task);
    }
}
