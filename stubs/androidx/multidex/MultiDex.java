// Stand-in for androidx.multidex (not served by any registry reached here): on every Android that this
// build runs, the VM loads all dex files itself, so install has nothing to do.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    public static void install(Context context) {
    }
}
