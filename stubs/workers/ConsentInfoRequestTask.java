/*
 * Stand-in for an internal of Google's User Messaging Platform SDK (UMP, not served here): a
 * consent info update. There is no consent service here: the answer is what a run or test set in
 * UserMessagingPlatform (an error, or the forms offered); the listeners hear it on the main thread.
 */
package workers;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import consent.ConsentComponent;
import consent.ConsentFormManager;
import consent.LoadedConsentForm;
import consent.MainThread;

import com.google.android.ump.FormError;
import com.google.android.ump.ConsentRequestParameters;

import tasks.LoadFormTask;

public final class ConsentInfoRequestTask implements Runnable {
    private final ConsentComponent component;
    private final ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess;
    private final ConsentInformation.OnConsentInfoUpdateFailureListener onError;

    /** The activity and the parameters are what the service would be asked with; this stand-in needs neither. */
    public ConsentInfoRequestTask(ConsentComponent component, Activity activity, ConsentRequestParameters config,
            ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess,
            ConsentInformation.OnConsentInfoUpdateFailureListener onError) {
        this.component = component;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void run() {
        FormError error = UserMessagingPlatform.requestError;
        if (error != null) {
            MainThread.mainHandler.post(() -> onError.onConsentInfoUpdateFailure(error));
            return;
        }
        ConsentFormManager formManager = (ConsentFormManager) component.formManagerHolder.get();
        formManager.consentForm.set(UserMessagingPlatform.formAvailable ? new LoadedConsentForm() : null);
        // The privacy options form is loaded from the answer, ready to show.
        new LoadFormTask(0, formManager).run();
        MainThread.mainHandler.post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
