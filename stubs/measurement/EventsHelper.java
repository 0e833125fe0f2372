/*
 * Stand-in for an internal of Firebase Analytics (not served here): the part of a MeasurementCore
 * that keeps the app's events and user properties, in memory (there is no measurement service
 * to send them to). Runs and tests add user properties to the two lists.
 */
package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.common.internal.Preconditions;

public final class EventsHelper extends AnalyticsBase {
    public final AtomicReference<String> appId = new AtomicReference<>();
    public final List<Event> events = new CopyOnWriteArrayList<>();
    public final List<UserProperty> userProperties = new CopyOnWriteArrayList<>();
    // conditional user properties, each a bundle (its "origin" names where it came from)
    public final List<Bundle> conditionalUserProperties = new CopyOnWriteArrayList<>();

    public EventsHelper(MeasurementCore service, String appId) {
        super(service);
        this.appId.set(appId);
    }

    /** Keeps a bundle of event parameters with no origin or name. */
    public void storeEvent(Bundle params, long timestampMs) {
        events.add(new Event(null, null, new Bundle(params), timestampMs));
    }

    /** Logs an event at the core's clock time. */
    public void logEvent(String origin, String name, Bundle params) {
        logEventInternal(origin, name, params, true, true, service.clock.millis());
    }

    /**
     * Keeps an event. copyParams keeps a copy of params, not the caller's bundle; checkName
     * refuses an empty name.
     */
    public void logEventInternal(String origin, String name, Bundle params, boolean copyParams, boolean checkName,
            long timestampMs) {
        if (checkName) {
            Preconditions.checkNotEmpty(name);
        }
        Bundle kept = params == null ? new Bundle() : copyParams ? new Bundle(params) : params;
        events.add(new Event(origin, name, kept, timestampMs));
    }

    public static final class Event {
        public final String origin;
        public final String name;
        public final Bundle params;
        public final long timestampMs;

        Event(String origin, String name, Bundle params, long timestampMs) {
            this.origin = origin;
            this.name = name;
            this.params = params;
            this.timestampMs = timestampMs;
        }
    }
}
