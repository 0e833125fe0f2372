/*
 * Passes each overridden AnalyticsApi call straight to an AnalyticsService and returns its result
 * unchanged. No method adds checks, thread guards or timestamps. Blocking, timeouts and empty
 * results are therefore whatever the delegate provides. The wrapper keeps no state besides the
 * delegate.
 */
package app.analytics;

import measurement.AnalyticsService;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class ForwardingAnalytics extends AnalyticsApi {
    /**
     * Not checked for null in the constructor, so a null service only fails, with
     * NullPointerException, on the first forwarded call.
     */
    public final AnalyticsService delegate;

    public ForwardingAnalytics(AnalyticsService analyticsService) {
        this.delegate = analyticsService;
    }

    @Override // app.analytics.AnalyticsApi
    public final long getCurrentTime() {
        return this.delegate.getCurrentTime();
    }

    @Override // app.analytics.AnalyticsApi
    public final String getAppId() {
        return this.delegate.getAppId();
    }

    @Override // app.analytics.AnalyticsApi
    public final int getMaxUserPropertyNameLength(String name) {
        // Unlike AnalyticsBridge, the name is not checked here; any validation is left to the
        // service.
        return this.delegate.getMaxUserPropertyNameLength(name);
    }

    @Override // app.analytics.AnalyticsApi
    public final void logBundle(Bundle eventParams) {
        this.delegate.logBundle(eventParams);
    }

    @Override // app.analytics.AnalyticsApi
    public final void beginSession(String appId) {
        this.delegate.beginSession(appId);
    }

    @Override // app.analytics.AnalyticsApi
    public final String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }

    @Override // app.analytics.AnalyticsApi
    public final String getGmpAppId() {
        return this.delegate.getGmpAppId();
    }

    @Override // app.analytics.AnalyticsApi
    public final void logEvent(String origin, String name, Bundle params) {
        this.delegate.logEvent(origin, name, params);
    }

    @Override // app.analytics.AnalyticsApi
    public final void logEventInternal(String origin, String name, Bundle params) {
        this.delegate.logEventInternal(origin, name, params);
    }

    @Override // app.analytics.AnalyticsApi
    public final List getConditionalUserProperties(String origin, String appId) {
        return this.delegate.getConditionalUserProperties(origin, appId);
    }

    @Override // app.analytics.AnalyticsApi
    public final void endSession(String appId) {
        this.delegate.endSession(appId);
    }

    @Override // app.analytics.AnalyticsApi
    public final Map getUserProperties(String origin, String appId, boolean includeInternal) {
        return this.delegate.getUserProperties(origin, appId, includeInternal);
    }

    @Override // app.analytics.AnalyticsApi
    public final String getAppIdFromEvents() {
        return this.delegate.getAppIdFromEvents();
    }
}
