// Stand-in for Appnext's interstitial: it loads at once and shows an "Ad" dialog.
package com.appnext.ads.interstitial;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
    private final Context context;
    private final String placementId;
    private OnAdLoaded onAdLoaded;

    public Interstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
        this.onAdLoaded = onAdLoaded;
    }

    /**
     * Appnext requests an ad over the network; this only reports it loaded on the next main-thread
     * turn.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onAdLoaded != null) {
                onAdLoaded.adLoaded(placementId);
            }
        });
    }

    public void showAd() {
        new AlertDialog.Builder(context).setMessage("Ad").show();
    }

    public void destroy() {
        onAdLoaded = null;
    }
}
