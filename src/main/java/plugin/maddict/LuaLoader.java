package plugin.maddict;

import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

// This corresponds to the name of the Lua library,
// e.g. [Lua] require "plugin.maddict"
@SuppressWarnings("unused")
public class LuaLoader implements JavaFunction {

    /**
     * Called when this plugin is being loaded via the Lua require() function.
     *
     * @param L Reference to the Lua state that the require() function was called from.
     * @return Returns 1, the library that the require() function is loading.
     */
    @Override
    public int invoke(LuaState L) {
        // The interstitial functions share the InitFullscreen that sets up their ads.
        InitFullscreen initFullscreen = new InitFullscreen();
        NamedJavaFunction[] luaFunctions = new NamedJavaFunction[] {
                initFullscreen,
                new LoadFullscreen(initFullscreen),
                new ShowFullscreen(initFullscreen),
                new ShowBanner()
        };

        String libName = L.toString( 1 );
        L.register( libName, luaFunctions );

        return 1;
    }
}
