// Stand-in for Corona's runtime (Corona is an engine, not to be had): the Lua state that the game runs in.
package com.ansca.corona;

import com.naef.jnlua.LuaState;

public class CoronaRuntime {
    private final LuaState luaState = new LuaState();
    boolean exited;

    public LuaState getLuaState() {
        return luaState;
    }
}
