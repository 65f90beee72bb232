// Stand-in for the ad SDK's activity (an ad network SDK, not to be had): where its ads would show full screen.
package com.admarvel.android.ads;

import android.app.Activity;

public class AdMarvelActivity extends Activity {
}
