package plugin.fbCrash;

import android.util.Log;

import com.google.firebase.crash.FirebaseCrash;
import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import java.util.Random;

// This corresponds to the name of the Lua library,
// e.g. [Lua] require "plugin.fbCrash"
@SuppressWarnings("unused")
public class LuaLoader implements JavaFunction {
    private static final String TAG = "CoronaPluginCrash";

    /**
     * Called when this plugin is being loaded via the Lua require() function.
     *
     * @param L Reference to the Lua state that the require() function was called from.
     * @return Returns the number of values that the require() function will return.
     * <p>
     * Expected to return 1, the library that the require() function is loading.
     */
     @Override
    public int invoke(LuaState L) {
        // Functions exposed to Lua by this library
        NamedJavaFunction[] luaFunctions = new NamedJavaFunction[] {
                new FirebaseLog(),
                new DoCrash()
        };

        // require() passes the module name as argument 1, so the table is registered under exactly
        // the name Lua asked for.
        String libName = L.toString( 1 );
        L.register( libName, luaFunctions );

        // register() leaves the library table on the stack, and require() returns it.
        return 1;
    }

    private class DoCrash implements NamedJavaFunction {

        @Override
         public String getName() {
            return "crash";
        }

        @Override
        public int invoke(LuaState L) {
            Random rand = new Random();
            // A value from 0 to 9999 tells separate reports apart.
            int  n = rand.nextInt(10000);

            Log.e(TAG, "DoCRASH:"+n);

            // Reported as non-fatal, so the app keeps running.
            FirebaseCrash.report(new Exception("My first Android non-fatal error:"+n));

            return 0;
        }
    }

    private class FirebaseLog implements NamedJavaFunction {
        @Override
        public String getName() {
            return "log";
        }

        @Override
        public int invoke(LuaState L) {
            Log.i(TAG, "fetchConfigIfNeeded called");
            // Raises a Lua error if argument 1 is not a string.
            String  message = L.checkString(1);
            Log.i(TAG, "log:"+message);
            FirebaseCrash.log(message);
            return 0;
        }
    }
}
