/*
 * Stand-in for Facebook Audience Network (not served here): NativeBannerAd, a small native ad
 * that NativeBannerAdView renders. A load is answered by StubAdServer.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd implements Ad {
    private boolean loaded;
    private boolean destroyed;

    public NativeBannerAd(Context context, String placementId) {
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        StubAdServer.answer(this, config.listener, () -> loaded = true, () -> destroyed);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Lets go of the ad: it is no longer loaded, and a load still pending is not answered. */
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public static final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static final class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
