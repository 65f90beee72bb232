// Stand-in for Firebase crash reporting (not served by any registry reached here): keeps the logged lines
// and writes each report, with them, to the Android log.
package com.google.firebase.crash;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrash {
    private static final List<String> lines = new ArrayList<>();

    public static synchronized void log(String message) {
        lines.add(message);
    }

    public static synchronized void report(Throwable error) {
        Log.e("FirebaseCrash", "non-fatal report: " + error.getMessage() + "\n" + String.join("\n", lines));
        lines.clear();
    }
}
