/*
 * Stand-in for Google's User Messaging Platform SDK (UMP, not served here): UserMessagingPlatform,
 * its entry points. A plain stand-in: there is no consent service here, so its answers are the
 * three static fields below, which a run or test sets (defaults: consent not required, no form,
 * updates succeed):
 *   consentStatus  this device's consent status at the service (ConsentInformation.ConsentStatus);
 *                  getConsentStatus() reports it, and a dismissed form records the user's choice
 *                  in it (OBTAINED).
 *   formAvailable  whether the service offers a form (the consent form and the privacy options
 *                  form) in its answer to a consent info update.
 *   requestError   when not null, consent info updates fail with this error.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import app.callbacks.ConsentResultHandler;

import consent.ConsentComponent;
import consent.ConsentInfoTracker;
import consent.LoadedConsentForm;
import consent.MainThread;


public final class UserMessagingPlatform {
    public static volatile int consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED;
    public static volatile boolean formAvailable = false;
    public static volatile FormError requestError = null;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return (ConsentInformation) ConsentComponent.of(context).consentInfoHolder.get();
    }

    /**
     * Shows the consent form that the last consent info update offered when consent is required;
     * else reports at once. The handler hears null when done, or the error.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentResultHandler handler) {
        ConsentInfoTracker consentInfo = (ConsentInfoTracker) ConsentComponent.of(activity).consentInfoHolder.get();
        LoadedConsentForm consentForm = consentInfo.formHolder.consentForm.get();
        if (consentInfo.getConsentStatus() != ConsentInformation.ConsentStatus.REQUIRED) {
            MainThread.mainHandler.post(() -> handler.onResult(null));
        } else if (consentForm == null) {
            FormError error = new FormError(3, "Consent is required, but the consent service offers no consent form.");
            MainThread.mainHandler.post(() -> handler.onResult(error));
        } else {
            consentForm.show(activity, handler);
        }
    }
}
