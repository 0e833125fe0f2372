/*
 * Stand-in for an internal of Google's User Messaging Platform SDK (UMP, not served here): the
 * SDK's per-application component, which holds the consent information, the form manager and the
 * executor their work runs on.
 */
package consent;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ConsentComponent {
    private static ConsentComponent current;

    private final Context application;
    /**
     * Runs the consent service's work. There is no network to wait for here, so the work is posted
     * to the main thread.
     */
    public final Executor executor = MainThread.mainHandler::post;
    /** Holds the ConsentFormManager. */
    public final ValueHolder formManagerHolder;
    /** Holds the ConsentInfoTracker. */
    public final ValueHolder consentInfoHolder;

    private ConsentComponent(Context application) {
        this.application = application;
        ConsentFormManager formManager = new ConsentFormManager(executor);
        this.formManagerHolder = new ValueHolder(formManager);
        this.consentInfoHolder = new ValueHolder(new ConsentInfoTracker(this, formManager));
    }

    /** The component of the context's application, made on first use. */
    public static synchronized ConsentComponent of(Context context) {
        Context application = context.getApplicationContext();
        if (current == null || current.application != application) {
            current = new ConsentComponent(application);
        }
        return current;
    }
}
