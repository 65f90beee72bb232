// Stand-in for the ad SDK's banner view (an ad network SDK, not to be had): a plain view of the banner's
// height. A request answers later, through the listener: an ad when the publisher and site ids are not
// empty, a failure otherwise.
package com.admarvel.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;

public class AdMarvelView extends View {
    private AdMarvelViewListener listener;

    public interface AdMarvelViewListener {
        void onReceiveAd(AdMarvelView view);

        void onFailedToReceiveAd(AdMarvelView view, int errorCode, AdMarvelUtils.ErrorReason error);
    }

    public AdMarvelView(Context context, int adSize) {
        super(context);
        setMinimumHeight(adSize);
    }

    public void setListener(AdMarvelViewListener listener) {
        this.listener = listener;
    }

    public void requestNewAd(Map targetParams, final String partnerId, final String siteId, Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (partnerId.isEmpty() || siteId.isEmpty())
                listener.onFailedToReceiveAd(this, 204, AdMarvelUtils.ErrorReason.NO_AD_FOUND);
            else
                listener.onReceiveAd(this);
        });
    }

    public void focus() {
    }

    public void setEnableClickRedirect(boolean enable) {
    }

    public void setTextBackgroundColor(int color) {
    }

    public void setTextFontColor(int color) {
    }

    public void setTextBorderColor(int color) {
    }

    public void setDisableAnimation(boolean disable) {
    }

    public void setEnableAutoScaling(boolean enable) {
    }
}
