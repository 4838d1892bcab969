// Stand-in for Google Mobile Ads, which is not rebuilt here: it serves no real ads.
package com.google.android.gms.ads;

public class AdView {
}
