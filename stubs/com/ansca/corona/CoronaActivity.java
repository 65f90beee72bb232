// Stand-in for Corona's activity (Corona is an engine, not to be had): a splash view under an overlay for
// native views; starting it starts a runtime, and its lifecycle is told to the runtime listeners.
package com.ansca.corona;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.function.Consumer;

public class CoronaActivity extends Activity {
    private LinearLayout fSplashView;
    private FrameLayout overlayView;
    CoronaRuntime runtime;

    private void tell(Consumer<CoronaRuntimeListener> event) {
        for (CoronaRuntimeListener listener : CoronaEnvironment.listeners)
            event.accept(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.addView(fSplashView = new LinearLayout(this));
        root.addView(overlayView = new FrameLayout(this));
        setContentView(root);
        runtime = new CoronaRuntime();
        CoronaEnvironment.activity = this;
        tell(listener -> listener.onLoaded(runtime));
        tell(listener -> listener.onStarted(runtime));
    }

    public FrameLayout getOverlayView() {
        return overlayView;
    }

    @Override
    protected void onPause() {
        super.onPause();
        tell(listener -> listener.onSuspended(runtime));
    }

    @Override
    protected void onResume() {
        super.onResume();
        tell(listener -> listener.onResumed(runtime));
    }

    @Override
    protected void onDestroy() {
        tell(listener -> listener.onExiting(runtime));
        runtime.exited = true;
        CoronaEnvironment.activity = null;
        super.onDestroy();
    }
}
