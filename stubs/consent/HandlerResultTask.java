/*
 * Stand-in for an internal of Google's User Messaging Platform SDK (UMP, not served here): posts
 * an outcome of a privacy options request that shows no form, as an error for the handler.
 */
package consent;

import app.callbacks.ConsentResultHandler;

import com.google.android.ump.FormError;

public final class HandlerResultTask implements Runnable {
    private final ConsentResultHandler handler;
    /** 0 no consent information, 1 no form offered yet, 2 consent still required, 3 form not loaded yet. */
    private final int outcome;

    public HandlerResultTask(ConsentResultHandler handler, int outcome) {
        this.handler = handler;
        this.outcome = outcome;
    }

    @Override
    public void run() {
        switch (outcome) {
            case 0:
                handler.onResult(new FormError(1, "No consent information is available."));
                break;
            case 1:
                handler.onResult(new FormError(3, "No privacy options form: no consent info update has offered one yet."));
                break;
            case 2:
                handler.onResult(new FormError(3, "Consent is required: gather consent before opening the privacy options."));
                break;
            default:
                handler.onResult(new FormError(1, "The privacy options form is not loaded yet."));
                break;
        }
    }
}
