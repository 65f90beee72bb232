package com.norrozo.onehit;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Plays Corona's part for the example and the tests: starts CoronaActivity in the app that the manifest
 * names, requires plug-ins the way Corona does, and calls their functions from "Lua".
 */
public class CoronaHost implements CoronaRuntimeListener {
    public final ActivityController<CoronaActivity> controller;
    public LuaState L;
    /** What the Lua listener was called with: a string, or an event's fields. */
    public final List<String> got = new ArrayList<>();
    public final JavaFunction listener = L -> {
        String value = L.toString(1);
        if (L.type(1) == LuaType.TABLE) {
            value = "";
            for (String key : new String[] {"name", "provider", "placement", "type"}) {
                L.getField(1, key);
                value += L.toString(-1) + " ";
            }
            L.getField(1, "isError");
            value += "isError=" + L.checkBoolean(-1);
        }
        System.out.println("Lua listener got: " + value);
        got.add(value);
        return 0;
    };

    public CoronaHost() {
        CoronaEnvironment.addRuntimeListener(this);
        controller = Robolectric.buildActivity(CoronaActivity.class).setup();
    }

    /** require "name": calls the loader with the module name, and leaves the library on the stack. */
    public void require(JavaFunction loader, String name) {
        L.pushJavaFunction(loader);
        L.pushString(name);
        L.call(1, 1);
    }

    /** Calls a function of the library on top of the stack. */
    public void call(String function, Object... args) {
        L.getField(-1, function);
        for (Object arg : args) {
            if (arg instanceof String) L.pushString((String) arg);
            else if (arg instanceof Boolean) L.pushBoolean((Boolean) arg);
            else if (arg instanceof Integer) L.pushInteger((Integer) arg);
            else L.pushJavaFunction((JavaFunction) arg);
        }
        L.call(args.length, 0);
    }

    /** Lets the main looper run what is due in the next seconds. */
    public void run(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    public int splashColor() throws Exception {
        Field field = CoronaActivity.class.getDeclaredField("fSplashView");
        field.setAccessible(true);
        return ((ColorDrawable) ((View) field.get(controller.get())).getBackground()).getColor();
    }

    public void onLoaded(CoronaRuntime runtime) {
        L = runtime.getLuaState();
    }

    public void onStarted(CoronaRuntime runtime) {
    }

    public void onSuspended(CoronaRuntime runtime) {
    }

    public void onResumed(CoronaRuntime runtime) {
    }

    public void onExiting(CoronaRuntime runtime) {
    }
}
