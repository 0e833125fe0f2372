package ads;

import android.app.Activity;
import android.content.Context;

import adconsent.ConsentGatheringCompleteListener;

import app.callbacks.ConsentResultHandler;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import com.google.android.ump.ConsentRequestParameters;

public final class GoogleMobileAdsConsentManager {
    public final static Object lock;
    public static GoogleMobileAdsConsentManager instance;
    /**
     * The current loaded ad, or null after a failed load, a failed show or a dismissal.
     */
    public Object value;
    /**
     * The app's consent status and its updates, from the consent SDK.
     */
    public final ConsentInformation consentInformation;

    static {
        lock = new Object();
    }

    public GoogleMobileAdsConsentManager(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * The one consent manager of the app, made on first use.
     */
    public static GoogleMobileAdsConsentManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new GoogleMobileAdsConsentManager(context);
            }
            return instance;
        }
    }

    /**
     * Asks the consent service for this device's consent status and, when consent is required,
     * loads and shows the consent form. The listener hears the outcome once, on the main thread:
     * null when consent gathering is done, else the error that stopped it.
     */
    public void gatherConsent(Activity activity, ConsentGatheringCompleteListener listener) {
        ConsentResultHandler resultHandler = new ConsentResultHandler(1, listener);
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, resultHandler),
                resultHandler::onResult);
    }
}
