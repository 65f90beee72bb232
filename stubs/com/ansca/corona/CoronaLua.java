// Stand-in for Corona's Lua helpers (Corona is an engine, not to be had): listeners, which here are Lua
// functions, registry references and events.
package com.ansca.corona;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;

public final class CoronaLua {
    public static boolean isListener(LuaState L, int index, String eventName) {
        return L.type(index) == LuaType.FUNCTION;
    }

    public static int newRef(LuaState L, int index) {
        L.pushValue(index);
        return L.ref(LuaState.REGISTRYINDEX);
    }

    public static void deleteRef(LuaState L, int ref) {
        L.unref(LuaState.REGISTRYINDEX, ref);
    }

    /** Pushes an event table named eventName. */
    public static void newEvent(LuaState L, String eventName) {
        L.newTable();
        L.pushString(eventName);
        L.setField(-2, "name");
    }

    /** Calls the referenced listener with the event on top of the stack, and pops the event. */
    public static void dispatchEvent(LuaState L, int listenerRef, int nresults) {
        L.rawGet(LuaState.REGISTRYINDEX, listenerRef);
        L.pushValue(-2);
        L.call(1, nresults);
        L.remove(-1 - nresults);
    }
}
