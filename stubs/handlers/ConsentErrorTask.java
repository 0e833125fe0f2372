/*
 * Stand-in for an internal of Google's User Messaging Platform SDK (UMP, not served here): the
 * failure listener of a retried consent info update; it logs the error and ends the retry.
 */
package handlers;

import android.util.Log;

import com.google.android.ump.ConsentInformation;

import consent.ConsentInfoTracker;

import com.google.android.ump.FormError;

public final class ConsentErrorTask implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    private final ConsentInfoTracker tracker;

    /** kind is the caller's tag; there is one behaviour. */
    public ConsentErrorTask(int kind, ConsentInfoTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.w("UserMessagingPlatform", "Retry request failed: " + error.message);
        tracker.setRetryRequestInProgress(false);
    }
}
