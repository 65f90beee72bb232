package com.mycompany.app;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.multidex.MultiDex;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.norrozo.onehit.R;

import java.lang.reflect.Field;

/**
 * Application subclass whose onCreate registers the Corona runtime listener once per process,
 * before any Corona activity starts.
 */
public class CoronaApplication extends Application {
    ImageView splashView;
    @Override
    public void onCreate() {
        super.onCreate();

        // Add a Corona runtime listener.
       CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before any class from a secondary dex file is loaded;
        // onCreate would be too late.
        MultiDex.install(this);
    }

    private class CoronaRuntimeEventHandler implements CoronaRuntimeListener {
        public void onLoaded(CoronaRuntime runtime) {
            // Get a reference to the current Corona activity.
            final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
            LinearLayout splashView = null;
            try {
               // The splash view is a private field of CoronaActivity, so it is read via reflection.
               Field field = CoronaActivity.class.getDeclaredField("fSplashView") ;
               field.setAccessible(true);
               splashView =  (LinearLayout)field.get(activity);
            } catch (Exception e) {
                  e.printStackTrace();
                  // If the field cannot be found or is not a LinearLayout, the splash keeps its
                  // default look.
                  return;
            }
            // Copied into a final local so the anonymous Runnable can capture it.
            final LinearLayout view = splashView;
            // Views may only be changed on the UI thread, so the tint is posted there.
            activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // The field can hold null, and then nothing is tinted.
                        if (view != null) {
                            view.setBackgroundColor(activity.getApplicationContext().getResources().getColor(R.color.colorBg));
                        }
                    }
                });
        }

        // Called just after the Corona runtime has executed the 'main.lua' file.
        public void onStarted(CoronaRuntime runtime) {
        }

        // Called just after the Corona runtime has been suspended.
        public void onSuspended(CoronaRuntime runtime) {
        }

        // Called just after the Corona runtime has been resumed after a suspended state.
        public void onResumed(CoronaRuntime runtime) {
        }

        // Called just before the Corona runtime terminates.
        public void onExiting(CoronaRuntime runtime) {
        }
    }
}
