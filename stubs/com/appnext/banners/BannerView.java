// Stand-in for Appnext's banner view: loadAd makes it show a plain box.
package com.appnext.banners;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class BannerView extends View {
    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(BannerAdRequest request) {
        setBackgroundColor(Color.LTGRAY);
    }

    public void destroy() {
        setBackground(null);
    }
}
