// Stand-in for Corona's task dispatcher (Corona is an engine, not to be had): runs a task later on the main
// looper with the runtime of its Lua state, and drops it once that runtime has exited.
package com.ansca.corona;

import android.os.Handler;
import android.os.Looper;

import com.naef.jnlua.LuaState;

public class CoronaRuntimeTaskDispatcher {
    private final CoronaRuntime runtime;

    public CoronaRuntimeTaskDispatcher(LuaState L) {
        CoronaActivity activity = CoronaEnvironment.activity;
        runtime = activity != null && activity.runtime.getLuaState() == L ? activity.runtime : null;
    }

    public boolean isRuntimeAvailable() {
        return runtime != null && !runtime.exited;
    }

    public void send(final CoronaRuntimeTask task) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isRuntimeAvailable())
                task.executeUsing(runtime);
        });
    }
}
