/*
 * Routes a consent form result, a FormError that may be null, to one of two targets chosen by
 * kind.
 */
package app.callbacks;

import android.widget.Toast;

import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.MainActivity;

import adconsent.ConsentGatheringCompleteListener;

import com.google.android.ump.FormError;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentResultHandler {
    /**
     * 0 treats target as a MainActivity; any other value treats it as a
     * ConsentGatheringCompleteListener. A target of the wrong type fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ConsentResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onResult(FormError formError) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Only an error is shown, as a short toast of its message; a null error leaves the
                // activity untouched.
                if (formError != null) {
                    Toast.makeText(mainActivity, formError.message, Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            default:
                ConsentGatheringCompleteListener consentGatheringCompleteListener = (ConsentGatheringCompleteListener) target;
                Intrinsics.checkNotNullParameter(consentGatheringCompleteListener, "$onConsentGatheringCompleteListener");
                // The listener receives the error exactly as it came, null included, and handles
                // both outcomes itself.
                consentGatheringCompleteListener.onConsentGatheringComplete(formError);
                break;
        }
    }
}
