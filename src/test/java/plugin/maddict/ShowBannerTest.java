/*
 * Checks showBanner through the host: banners requested back to back leave one banner view in the
 * overlay, the banner is requested again after 30 seconds, and a failed ad removes the banner and
 * calls the listener once. Ad requests are counted as log lines under the Maddict tag. After each
 * test the static banner view is cleared, so the next test starts without one.
 */
package plugin.maddict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.norrozo.onehit.CoronaHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ShowBannerTest {
    private final CoronaHost host = new CoronaHost();

    /**
     * Calls showBanner and then runs the due main-looper work, so the banner's answer has arrived
     * before the test looks.
     */
    private void showBanner(String siteId) {
        callShowBanner(siteId);
        host.run(0);
    }

    private void callShowBanner(String siteId) {
        host.call("showBanner", "publisher", siteId, true, host.listener, 30, "top", true);
    }

    private int requests() {
        return ShadowLog.getLogsForTag("Maddict").size();
    }

    @After
    public void forgetBanner() {
        ShowBanner.admarvelView = null;
    }

    @Test
    public void bannerShowsInTheOverlayOnceAndRefreshes() throws InterruptedException {
        host.require(new LuaLoader(), "plugin.maddict");
        // From the Lua thread, the second call comes before the UI thread has made the first banner.
        Thread lua = new Thread(() -> {
            callShowBanner("site");
            callShowBanner("other");
        });
        lua.start();
        lua.join();
        host.run(0);
        showBanner("third");

        FrameLayout overlay = host.controller.get().getOverlayView();
        assertEquals(1, overlay.getChildCount());
        View banner = overlay.findViewById(1281);
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(90, banner.getMinimumHeight());
        // Three showBanner calls made only one request, and the overlay holds only one view.
        assertEquals(1, requests());
        host.run(30);
        assertEquals(2, requests());
        assertEquals(Collections.emptyList(), host.got);
    }

    @Test
    public void failedAdTakesTheBannerAwayAndCallsTheListenerOnce() {
        host.require(new LuaLoader(), "plugin.maddict");
        showBanner("");
        host.run(60);

        assertNull(host.controller.get().getOverlayView().findViewById(1281));
        assertEquals(1, requests());
        assertEquals(Arrays.asList("maddict"), host.got);
        showBanner("site");
        // Once the failure has removed the banner, a new call can add one again.
        assertEquals(1, host.controller.get().getOverlayView().getChildCount());
    }
}
