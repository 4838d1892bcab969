// Stand-in for Google Mobile Ads, which is not rebuilt here: it serves no real ads.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A banner size in dp.
 */
public class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The given width with a banner height of 50 dp.
     */
    public static AdSize getCurrentOrientationBannerAdSizeWithWidth(Context context, int width) {
        return new AdSize(width, 50);
    }

    public int getWidthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
