// Stand-in for Facebook Audience Network's banner: a grey box that loads at once, or fails when its
// placement id is empty.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(Color.LTGRAY);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (adSize.height * context.getResources().getDisplayMetrics().density)));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Audience Network requests an ad over the network; this makes no request and answers on the
     * next main-thread turn.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId.isEmpty()) {
                listener.onError(this, new AdError("The placement id is empty"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
