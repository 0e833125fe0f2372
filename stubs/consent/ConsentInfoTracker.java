/*
 * Stand-in for an internal of Google's User Messaging Platform SDK (UMP, not served here): the
 * SDK's ConsentInformation, with the retry state that the privacy options path reads. The consent
 * status is the consent service's (UserMessagingPlatform.consentStatus).
 */
package consent;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import com.google.android.ump.ConsentRequestParameters;

import workers.ConsentInfoRequestTask;

public final class ConsentInfoTracker implements ConsentInformation {
    public final ConsentComponent component;
    /** The form manager, which keeps the form that the last update offered. */
    public final ConsentFormManager formHolder;
    /** Guards consentInfoUpdateHasBeenCalled and retryRequestInProgress. */
    public final Object lock = new Object();
    public boolean retryRequestInProgress;
    private boolean consentInfoUpdateHasBeenCalled;
    /** The parameters of the last consent info update, used again by a retry. */
    public ConsentRequestParameters params;

    public ConsentInfoTracker(ConsentComponent component, ConsentFormManager formHolder) {
        this.component = component;
        this.formHolder = formHolder;
    }

    @Override
    public int getConsentStatus() {
        return UserMessagingPlatform.consentStatus;
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onError) {
        synchronized (lock) {
            consentInfoUpdateHasBeenCalled = true;
        }
        this.params = params;
        component.executor.execute(new ConsentInfoRequestTask(component, activity, params, onSuccess, onError));
    }

    public boolean isConsentInfoUpdateHasBeenCalled() {
        synchronized (lock) {
            return consentInfoUpdateHasBeenCalled;
        }
    }

    public void setRetryRequestInProgress(boolean inProgress) {
        synchronized (lock) {
            retryRequestInProgress = inProgress;
        }
    }

    public boolean isRetryRequestInProgress() {
        synchronized (lock) {
            return retryRequestInProgress;
        }
    }
}
