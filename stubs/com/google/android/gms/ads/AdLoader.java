// Stand-in for Google Mobile Ads, which is not rebuilt here: it serves no real ads.
// loadAds hands the requested number of test native ads to the listener on the main thread, after
// it returns.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
    private boolean loading;

    public static class Builder {
        private final AdLoader adLoader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            adLoader.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return adLoader;
        }
    }

    public void loadAds(AdRequest request, final int count) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (int i = 1; i <= count; i++) {
                    loading = i < count;
                    nativeAdListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Test Ad " + i, "A test native ad.", "Open"));
                }
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }
}
