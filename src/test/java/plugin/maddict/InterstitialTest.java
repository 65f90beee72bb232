/*
 * Drives the interstitial functions through the host and checks the events its Lua listener
 * records. Each test first requires the plug-in and calls initFullscreen with that listener. Ad
 * answers are posted to the main looper, so they arrive only when a test calls run(0).
 */
package plugin.maddict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.admarvel.android.ads.AdMarvelUtils;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.norrozo.onehit.CoronaHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    private final CoronaHost host = new CoronaHost();

    private void initFullscreen() {
        host.require(new LuaLoader(), "plugin.maddict");
        host.call("initFullscreen", "publisher", host.listener, true);
    }

    @Test
    public void loadedThenShownForThePlacement() {
        initFullscreen();
        // A show before any load finds no stored ad and adds no event.
        host.call("showFullscreen", "a");
        host.call("loadFullscreen", "a");
        host.call("loadFullscreen", "a");
        host.run(0);
        host.call("showFullscreen", "a");
        host.run(0);
        // The previous show took the ad, so this third show adds no event, leaving two loaded
        // events and one shown event.
        host.call("showFullscreen", "a");
        host.run(0);

        assertEquals(Arrays.asList("adsRequest maddict a loaded isError=false",
                "adsRequest maddict a loaded isError=false", "adsRequest maddict a shown isError=false"), host.got);
    }

    @Test
    public void failedLoadIsAnErrorEvent() {
        initFullscreen();
        host.call("loadFullscreen", "");
        host.run(0);

        assertEquals(Arrays.asList("adsRequest maddict  fail isError=true"), host.got);
    }

    @Test
    public void exitForgetsPlacementsFreesTheListenerAndDropsEvents() {
        initFullscreen();
        host.call("loadFullscreen", "");
        LuaState L = host.L;
        host.controller.pause().stop().destroy();
        // run(0) lets the pending failed-load answer fall due after destroy, and the empty list
        // shows that it was dropped.
        host.run(0);

        assertEquals(Collections.emptyList(), host.got);
        assertNull(PlacementStatus.anyPlacement);
        assertFalse(AdMarvelUtils.isInitialized());
        L.rawGet(LuaState.REGISTRYINDEX, 1);
        assertEquals(LuaType.NIL, L.type(-1));
    }
}
