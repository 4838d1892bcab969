// Stand-in for Google Mobile Ads, which is not rebuilt here: it serves no real ads.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
