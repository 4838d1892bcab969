// Stand-in for Google Mobile Ads, which is not rebuilt here: it serves no real ads.
// The banner's view takes the size it is given, so its area shows.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends FrameLayout {
    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSizes(AdSize... adSizes) {
        setMinimumWidth(adSizes[0].getWidthInPixels(getContext()));
        setMinimumHeight(adSizes[0].getHeightInPixels(getContext()));
    }

    public void loadAd(PublisherAdRequest request) {
    }
}
