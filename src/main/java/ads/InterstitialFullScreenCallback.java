package ads;

import com.google.android.gms.ads.AdError;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import android.util.Log;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * One callback type with two roles chosen by kind: target is a GoogleMobileAdsConsentManager for kind 0 and the
 * adapter listener for kind 1.
 */
public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    // 0: AdMob interstitial held in GoogleMobileAdsConsentManager, 1: mediation adapter listener
    public final int kind;
    public final Object target;
    // the adapter that kind 1 names to its listener; null for kind 0
    public final AbstractAdViewAdapter adapter;

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0: {
                Log.d("AdmobInterstitialAd", "onAdDismissedFullScreenContent: ");
                ((GoogleMobileAdsConsentManager) this.target).value = null;
                return;
            }
            default: {
                // Every kind other than 0 goes down the adapter path.
                MediationInterstitialListener listener = (MediationInterstitialListener) this.target;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                Log.d("Ads", "Adapter called onAdClosed.");
                listener.onAdClosed(this.adapter);

                return;
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        switch (this.kind) {
            case 0: {
                String errorMessage = error.getMessage();
                Log.d("AdmobInterstitialAd", "onAdFailedToShowFullScreenContent: " + errorMessage);
                ((GoogleMobileAdsConsentManager) this.target).value = null;
                return;
            }
            default: {
                // The adapter path does nothing when showing fails.
                return;
            }
        }

    }

    @Override
    public void onAdImpression() {
        switch (this.kind) {
            case 0: {
                Log.d("AdmobInterstitialAd", "onAdImpression: ");
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0: {
                Log.d("AdmobInterstitialAd", "onAdShowedFullScreenContent: ");
                return;
            }
            default: {
                MediationInterstitialListener listener = (MediationInterstitialListener) this.target;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                Log.d("Ads", "Adapter called onAdOpened.");
                listener.onAdOpened(this.adapter);

                return;
            }
        }
    }

    public InterstitialFullScreenCallback(GoogleMobileAdsConsentManager manager) {
        super();
        this.kind = 0;
        this.target = manager;
        this.adapter = null;
    }

    /**
     * The listener is the target; the adapter is kept to name it in the listener's calls.
     */
    public InterstitialFullScreenCallback(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener listener) {
        super();
        this.kind = 1;
        this.target = listener;
        this.adapter = abstractAdViewAdapter;
    }
}
