package ads;

import O1.l0_2;

import android.util.Log;

/**
 * Keeps the loaded interstitial in the shared holder; a failed load sets it to null so an older ad
 * is not kept.
 */
public final class AdmobInterstitialLoadListener extends l0_2 {
    public final SharedState manager;

    public AdmobInterstitialLoadListener(SharedState manager) {
        this.manager = manager;
    }

    @Override
    public final void t(l1.i_2 error) {
        String errorMessage = (String) error.c;
        Log.d("AdmobInterstitialAd", "onAdFailedToLoad: " + errorMessage);
        manager.value = null;
    }

    @Override
    public final void u(Object loaded) {
        t1.a_2 ad = (t1.a_2) loaded;
        manager.value = ad;
        Log.d("AdmobInterstitialAd", "onAdLoaded: " );
    }
}
