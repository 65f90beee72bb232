// Stand-in for JNLua's LuaType (Corona's Lua bridge, not to be had): the types of Lua values.
package com.naef.jnlua;

public enum LuaType {
    NIL, BOOLEAN, NUMBER, STRING, TABLE, FUNCTION
}
