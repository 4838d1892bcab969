// Stand-in for Google Mobile Ads, which is not rebuilt here: it serves no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
