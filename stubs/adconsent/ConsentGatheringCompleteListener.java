/*
 * Stand-in for the listener of a consent-gathering helper built on Google's User Messaging
 * Platform SDK (UMP, not served here): hears once that consent gathering has ended.
 */
package adconsent;

import com.google.android.ump.FormError;

public interface ConsentGatheringCompleteListener {
    /** error is null when gathering succeeded. */
    void onConsentGatheringComplete(FormError error);
}
