/*
 * Stand-in for Facebook Audience Network (not served here): InterstitialAd, a full-screen ad. A
 * load is answered by StubAdServer; show() marks a loaded ad shown (there is no ad screen here)
 * and tells the listener it was displayed.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private boolean loaded;
    private boolean shown;
    private InterstitialAdListener listener;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        StubAdServer.answer(this, listener, () -> loaded = true, () -> destroyed);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Lets go of the ad and its listener: it is no longer loaded, and a pending load is not answered. */
    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }

    /** Shows a loaded ad once; false when there is none to show. */
    public boolean show() {
        if (!loaded || shown) {
            return false;
        }
        shown = true;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
        return true;
    }

    /** Whether show() has shown this ad (the stand-in's record of its screen). */
    public boolean isShown() {
        return shown;
    }

    public static final class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static final class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
