/*
 * Runs the host flow once and prints what it sees rather than asserting: the app class and splash
 * colour, the crash plug-in's log and crash, the ad plug-in's banner calls, an interstitial load,
 * show and failed load, then the activity's teardown. Android log lines go to standard output too.
 */
package com.norrozo.onehit;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: the app starts, CoronaActivity starts, and "Lua" requires both plug-ins and calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        CoronaHost host = new CoronaHost();
        System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.printf("splash colour: #%08X%n", host.splashColor());

        host.require(new plugin.fbCrash.LuaLoader(), "plugin.fbCrash");
        host.call("log", "player reached level 3");
        host.call("crash");

        host.require(new plugin.maddict.LuaLoader(), "plugin.maddict");
        // The empty site id is sent before the real one, and run(0) lets due main-looper work run
        // between the two calls.
        host.call("showBanner", "publisher", "", false, host.listener, 30, "bottom", false);
        host.run(0);
        host.call("showBanner", "publisher", "site", false, host.listener, 30, "bottom", false);
        // Running 61 seconds lets timed main-looper work that falls due within a minute run before
        // the overlay is inspected.
        host.run(61);
        View banner = host.controller.get().getOverlayView().getChildAt(0);
        System.out.println("overlay: " + host.controller.get().getOverlayView().getChildCount() + " view, "
                + banner.getClass().getSimpleName() + " id " + banner.getId() + ", " + banner.getMinimumHeight() + " high");

        host.call("initFullscreen", "publisher", host.listener, true);
        host.call("loadFullscreen", "a");
        host.run(0);
        host.call("showFullscreen", "a");
        host.call("loadFullscreen", "");
        host.run(0);
        host.controller.pause().stop().destroy();
        System.out.println("activity finished");
    }
}
