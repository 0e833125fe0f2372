package ads;

import B1.s_2;

import F1.B_2;

import O1.X;

import android.os.RemoteException;
import android.util.Log;

import com.google.ads.mediation.AbstractAdViewAdapter;

/**
 * One callback type with two roles chosen by kind: target is a SharedState for kind 0 and the
 * adapter listener for kind 1.
 */
public final class InterstitialFullScreenCallback extends a.a_2 {
    // 0: AdMob interstitial held in SharedState, 1: mediation adapter listener
    public final int kind;
    public final Object target;

    @Override
    public final void A() {
        switch (this.kind) {
            case 0: {
                Log.d("AdmobInterstitialAd", "onAdDismissedFullScreenContent: ");
                ((SharedState) this.target).value = null;
                return;
            }
            default: {
                // Every kind other than 0 goes down the adapter path; listener errors are logged,
                // not rethrown.
                B1.f listener = (B1.f) (u1.j_2) this.target;
                B_2.d("#008 Must be called on the main UI thread.");
                s1.e_2.b("Adapter called onAdClosed.");

                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((X) listener.l_3).b();
                } catch (RemoteException e) {
                    s1.e_2.g(e);
                }

                return;
            }
        }
    }

    @Override
    public void B(s_2 error) {
        switch (this.kind) {
            case 0: {
                String errorMessage = (String) error.c;
                Log.d("AdmobInterstitialAd", "onAdFailedToShowFullScreenContent: " + errorMessage);
                ((SharedState) this.target).value = null;
                return;
            }
            default: {
                // The adapter path does nothing when showing fails.
                return;
            }
        }

    }

    @Override
    public void C() {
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
    public final void D() {
        switch (this.kind) {
            case 0: {
                Log.d("AdmobInterstitialAd", "onAdShowedFullScreenContent: ");
                return;
            }
            default: {
                B1.f listener = (B1.f) (u1.j_2) this.target;
                B_2.d("#008 Must be called on the main UI thread.");
                s1.e_2.b("Adapter called onAdOpened.");

                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((X) listener.l_3).f0();
                } catch (RemoteException e) {
                    s1.e_2.g(e);
                }

                return;
            }
        }
    }

    public InterstitialFullScreenCallback(SharedState manager) {
        super();
        this.kind = 0;
        this.target = manager;
    }

    /**
     * Only the listener is stored; the adapter argument is not kept.
     */
    public InterstitialFullScreenCallback(AbstractAdViewAdapter abstractAdViewAdapter, u1.j_2 listener) {
        super();
        this.kind = 1;
        this.target = listener;
    }
}
