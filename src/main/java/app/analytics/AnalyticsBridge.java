/*
 * Adapts the measurement core to the AnalyticsApi contract. Each call picks the matching part of
 * MeasurementCore or its EventsHelper, passes it through a MeasurementCore.check* call where
 * needed, and forwards the arguments, adding a timestamp where one is required. Event logging
 * stamps wall-clock time from System.currentTimeMillis, while session start and end use
 * SystemClock.elapsedRealtime. Reads of user properties block. They refuse both the analytics
 * worker thread and the main thread, run a task on the service's TaskExecutor, and collect its
 * result through an AtomicReference.
 */
package app.analytics;

import tasks.GetUserPropertiesTask;

import threading.ThreadChecks;

import com.google.android.gms.common.internal.Preconditions;

import workers.GetConditionalUserPropertiesTask;

import measurement.AnalyticsBase;
import measurement.AnalyticsLogger;
import measurement.ConsentState;
import measurement.EventsHelper;
import measurement.MeasurementCore;
import measurement.MeasurementUtils;
import measurement.SessionTracker;
import measurement.TaskExecutor;
import measurement.UserInfo;
import measurement.UserProperty;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

public final class AnalyticsBridge extends AnalyticsApi {
    public final MeasurementCore appMeasurement;
    /**
     * Cached from measurementCore.events in the constructor after checkEvents, so most calls use
     * it directly; logEvent still re-reads and re-checks the core's field.
     */
    public final EventsHelper appEvents;

    public AnalyticsBridge(MeasurementCore measurementCore) {
        Preconditions.checkNotNull(measurementCore);
        this.appMeasurement = measurementCore;
        EventsHelper eventsHelper = measurementCore.events;
        MeasurementCore.checkEvents(eventsHelper);
        this.appEvents = eventsHelper;
    }

    @Override // app.analytics.AnalyticsApi
    public final long getCurrentTime() {
        MeasurementUtils measurementUtils = this.appMeasurement.measurement;
        MeasurementCore.checkMeasurement(measurementUtils);
        return measurementUtils.getTimestamp();
    }

    @Override // app.analytics.AnalyticsApi
    public final String getAppId() {
        return this.appEvents.appId.get();
    }

    @Override // app.analytics.AnalyticsApi
    public final int getMaxUserPropertyNameLength(String name) {
        Preconditions.checkNotEmpty(name);
        // Returns the fixed 25 for any non-empty name; the name only has to pass checkNotEmpty and
        // does not change the result.
        return 25;
    }

    @Override // app.analytics.AnalyticsApi
    public final void logBundle(Bundle eventParams) {
        EventsHelper eventsHelper = this.appEvents;
        // getClass() is called only so that a null clock throws NullPointerException; the stamp
        // itself comes from System.currentTimeMillis, not from the clock.
        eventsHelper.service.clock.getClass();
        eventsHelper.storeEvent(eventParams, System.currentTimeMillis());
    }

    @Override // app.analytics.AnalyticsApi
    public final void beginSession(String appId) {
        MeasurementCore measurementCore = this.appMeasurement;
        SessionTracker sessionTracker = measurementCore.getSessionTracker();
        // Same null check on the core's clock. Sessions are stamped with elapsedRealtime, time
        // since boot that does not jump when the wall clock is changed, so begin and end stamps
        // stay comparable.
        measurementCore.clock.getClass();
        sessionTracker.beginSession(appId, SystemClock.elapsedRealtime());
    }

    @Override // app.analytics.AnalyticsApi
    public final String getAppInstanceId() {
        ConsentState consentState = this.appEvents.service.consentState;
        MeasurementCore.checkConsentState(consentState);
        UserInfo userInfo = consentState.userInfo;
        // The consent state may hold no user info yet; callers then get null, not an empty string.
        if (userInfo != null) {
            return userInfo.appInstanceId;
        }
        return null;
    }

    @Override // app.analytics.AnalyticsApi
    public final String getGmpAppId() {
        ConsentState consentState = this.appEvents.service.consentState;
        MeasurementCore.checkConsentState(consentState);
        UserInfo userInfo = consentState.userInfo;
        if (userInfo != null) {
            return userInfo.gmpAppId;
        }
        return null;
    }

    @Override // app.analytics.AnalyticsApi
    public final void logEvent(String origin, String name, Bundle params) {
        // Unlike the other event paths, this reads events from the core on every call and runs
        // checkEvents again.
        EventsHelper eventsHelper = this.appMeasurement.events;
        MeasurementCore.checkEvents(eventsHelper);
        eventsHelper.logEvent(origin, name, params);
    }

    @Override // app.analytics.AnalyticsApi
    public final void logEventInternal(String origin, String name, Bundle params) {
        EventsHelper eventsHelper = this.appEvents;
        eventsHelper.service.clock.getClass();
        eventsHelper.logEventInternal(origin, name, params, true, true, System.currentTimeMillis());
    }

    @Override // app.analytics.AnalyticsApi
    public final List getConditionalUserProperties(String origin, String appId) {
        AnalyticsBase analyticsBase = this.appEvents;
        // Both thread guards return an empty list with a warning before any task is scheduled, so
        // the blocking wait below only runs on other threads.
        if (analyticsBase.getExecutor().isWorkerThread()) {
            analyticsBase.getLogger().warnings.warn("Cannot get conditional user properties from analytics worker thread");
            return new ArrayList(0);
        }
        if (ThreadChecks.isMainThread()) {
            analyticsBase.getLogger().warnings.warn("Cannot get conditional user properties from main thread");
            return new ArrayList(0);
        }
        AtomicReference atomicReference = new AtomicReference();
        TaskExecutor taskExecutor = analyticsBase.service.taskExecutor;
        MeasurementCore.checkTasks(taskExecutor);
        // GetConditionalUserPropertiesTask is handed atomicReference to fill; runAndWait receives
        // that reference, 5000L and a label for this request.
        taskExecutor.runAndWait(atomicReference, 5000L, "get conditional user properties", new GetConditionalUserPropertiesTask(analyticsBase, atomicReference, origin, appId, 2));
        List list = (List) atomicReference.get();
        // A null reference after the wait is treated as a timeout: it is logged with a null value
        // and a fresh empty list is returned, so callers never get null.
        if (list == null) {
            analyticsBase.getLogger().warnings.warnWithValue(null, "Timed out waiting for get conditional user properties");
            return new ArrayList();
        }
        return MeasurementUtils.copyList(list);
    }

    @Override // app.analytics.AnalyticsApi
    public final void endSession(String appId) {
        MeasurementCore measurementCore = this.appMeasurement;
        SessionTracker sessionTracker = measurementCore.getSessionTracker();
        measurementCore.clock.getClass();
        sessionTracker.endSession(appId, SystemClock.elapsedRealtime());
    }

    @Override // app.analytics.AnalyticsApi
    public final Map getUserProperties(String origin, String name, boolean fetchAll) {
        AnalyticsBase analyticsBase = this.appEvents;
        if (analyticsBase.getExecutor().isWorkerThread()) {
            analyticsBase.getLogger().warnings.warn("Cannot get user properties from analytics worker thread");
            return Collections.emptyMap();
        }
        if (ThreadChecks.isMainThread()) {
            analyticsBase.getLogger().warnings.warn("Cannot get user properties from main thread");
            return Collections.emptyMap();
        }
        AtomicReference atomicReference = new AtomicReference();
        TaskExecutor taskExecutor = analyticsBase.service.taskExecutor;
        MeasurementCore.checkTasks(taskExecutor);
        // Same blocking pattern as getConditionalUserProperties, with fetchAll forwarded to the
        // task.
        taskExecutor.runAndWait(atomicReference, 5000L, "get user properties", new GetUserPropertiesTask(analyticsBase, atomicReference, origin, name, fetchAll, 2));
        List list = (List) atomicReference.get();
        if (list == null) {
            AnalyticsLogger analyticsLogger = analyticsBase.getLogger();
            Boolean includeInternal = Boolean.valueOf(fetchAll);
            // fetchAll is boxed so it can be logged as the includeInternal value of the timeout
            // warning.
            analyticsLogger.warnings.warnWithValue(includeInternal, "Timed out waiting for handle get user properties, includeInternal");
            return Collections.emptyMap();
        }
        // Flattens the property list into a name-to-value map sized to the list. Entries with a
        // null value are dropped, and a repeated name keeps the last value, e.g. [a=1, b=null,
        // a=3] gives {a=3}.
        ArrayMap properties = new ArrayMap(list.size());
        for (UserProperty userProperty : (List<UserProperty>) list) {
            Object value = userProperty.getValue();
            if (value != null) {
                properties.put(userProperty.name, value);
            }
        }
        return properties;
    }

    @Override // app.analytics.AnalyticsApi
    public final String getAppIdFromEvents() {
        // Reads the same appEvents.appId as getAppId, so both methods return the same value.
        return this.appEvents.appId.get();
    }
}
