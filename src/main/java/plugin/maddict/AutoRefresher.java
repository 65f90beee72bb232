package plugin.maddict;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the activity's UI thread at once on resume, then again every period until cancel.
 */
public class AutoRefresher {
    private final Activity activity;
    private final Runnable task;
    private final long periodMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled)
                return;
            // Scheduled before the task runs, so a task that cancels also drops the next run.
            handler.postDelayed(this, periodMillis);
            task.run();
        }
    };

    public AutoRefresher(Activity activity, Runnable task, long periodMillis) {
        this.activity = activity;
        this.task = task;
        this.periodMillis = periodMillis;
    }

    public void resume() {
        cancelled = false;
        handler.removeCallbacks(tick);
        activity.runOnUiThread(tick);
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }
}
