/*
 * Stand-in for Google's User Messaging Platform SDK (UMP, not served here): ConsentInformation,
 * the app's consent status and its updates. consent.ConsentInfoTracker implements it.
 */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    /** One of ConsentStatus. */
    int getConsentStatus();

    /** Asks the consent service for this device's status; one listener hears the answer, on the main thread. */
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onError);

    @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
