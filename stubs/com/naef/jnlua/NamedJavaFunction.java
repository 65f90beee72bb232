// Stand-in for JNLua's NamedJavaFunction (Corona's Lua bridge, not to be had): a function with its name in a library.
package com.naef.jnlua;

public interface NamedJavaFunction extends JavaFunction {
    String getName();
}
