/*
 * Checks through the host that the crash plug-in's logged lines reach only the next report, and
 * that log rejects a non-string argument.
 */
package com.norrozo.onehit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FbCrashTest {
    private final CoronaHost host = new CoronaHost();

    @Test
    public void loggedLinesGoIntoTheNextNonFatalReportOnly() {
        host.require(new plugin.fbCrash.LuaLoader(), "plugin.fbCrash");
        host.call("log", "level 3 started");
        host.call("crash");
        host.call("crash");

        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("FirebaseCrash");
        // Two crash calls give two reports: the first carries the logged line, and the second ends
        // right after its newline.
        assertEquals(2, reports.size());
        assertTrue(reports.get(0).msg, reports.get(0).msg.matches(
                "non-fatal report: My first Android non-fatal error:\\d+\nlevel 3 started"));
        assertTrue(reports.get(1).msg, reports.get(1).msg.matches(
                "non-fatal report: My first Android non-fatal error:\\d+\n"));
    }

    @Test(expected = RuntimeException.class)
    public void logOfANonStringIsALuaError() {
        host.require(new plugin.fbCrash.LuaLoader(), "plugin.fbCrash");
        // A boolean where log expects a string surfaces from the Lua call as a RuntimeException.
        host.call("log", true);
    }
}
