// Stand-in for JNLua's JavaFunction (Corona's Lua bridge, not to be had): a Java function that Lua calls.
package com.naef.jnlua;

public interface JavaFunction {
    int invoke(LuaState L);
}
