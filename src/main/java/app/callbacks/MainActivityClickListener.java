/*
 * Handles clicks on the main screen, with the action value set at construction choosing one of six
 * behaviours. 0 and 3 hand off to MainActivity methods, 1 toggles the navigation drawer, and 2
 * works through the activity's consent info and consent form objects. 4 checks for an
 * accelerometer and a magnetic field sensor before an interstitial request whose callback starts
 * the compass, and any other value requests an interstitial whose callback starts the frequency
 * screen. Late-initialised activity fields are checked before use and throw
 * UninitializedPropertyAccessException when unset.
 */
package app.callbacks;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import ads.AdManager;

import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.MainActivity;

import databinding.MainActivityBinding;

import tasks.LoadFormTask;

import com.google.android.ump.ConsentInformation.ConsentStatus;
import com.google.android.ump.ConsentRequestParameters;

import handlers.ConsentErrorTask;

import workers.ConsentInfoRequestTask;
import workers.ConsentUpdateTask;

import consent.ConsentComponent;
import consent.ConsentFormManager;
import consent.ConsentInfoTracker;
import consent.HandlerResultTask;
import consent.LoadedConsentForm;
import consent.MainThread;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.checkLocationAndProceed();
                break;
            }
            case 1: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MainActivityBinding mainActivityBinding = mainActivity.binding;
                if (mainActivityBinding == null) {
                    // A null binding means the late-initialised field was never set, so this
                    // throws UninitializedPropertyAccessException; the throw null after it is
                    // never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The drawer state is read at GravityCompat.START, and a closed drawer is opened
                // there. When it is open, closeDrawers closes every open drawer, not only the
                // start one.
                boolean drawerOpen = mainActivityBinding.drawerLayout.isDrawerOpen(GravityCompat.START);
                if (!drawerOpen) {
                    MainActivityBinding currentBinding = mainActivity.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    currentBinding.drawerLayout.openDrawer(GravityCompat.START);
                    break;
                } else {
                    MainActivityBinding currentBinding = mainActivity.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    currentBinding.drawerLayout.closeDrawers();
                    break;
                }
            }
            case 2: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The consent manager field only has to be initialised here; the consent work
                // below goes through ConsentComponent for this activity instead.
                if (mainActivity.googleMobileAdsConsentManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
                    throw null;
                }
                // Kind 0 shows form errors as a toast on this activity and does nothing on
                // success.
                ConsentResultHandler consentResultHandler = new ConsentResultHandler(0, mainActivity);
                ConsentFormManager consentFormManager = (ConsentFormManager) ConsentComponent.of(mainActivity).formManagerHolder.get();
                consentFormManager.getClass();
                MainThread.ensureMainThread();
                ConsentInfoTracker consentInfo = (ConsentInfoTracker) ConsentComponent.of(mainActivity).consentInfoHolder.get();
                // Results are posted to the main handler rather than delivered inline. They are
                // tagged 0 when no consent info exists, 1 when no form is held and consent is not
                // REQUIRED, 2 when consent is REQUIRED, and 3 when the form manager has no form to
                // show.
                if (consentInfo == null) {
                    MainThread.mainHandler.post(new HandlerResultTask(consentResultHandler, 0));
                    break;
                } else if (consentInfo.formHolder.consentForm.get() == null && consentInfo.getConsentStatus() != ConsentStatus.REQUIRED) {
                    MainThread.mainHandler.post(new HandlerResultTask(consentResultHandler, 1));
                    if (consentInfo.isConsentInfoUpdateHasBeenCalled()) {
                        boolean retryInProgress;
                        // The flag is read under consentInfo.lock, so a value written by another
                        // thread is seen.
                        synchronized (consentInfo.lock) {
                            retryInProgress = consentInfo.retryRequestInProgress;
                        }
                        if (!retryInProgress) {
                            // Setting the flag before scheduling means a second click while the
                            // request runs finds it true and only logs the warning below.
                            consentInfo.setRetryRequestInProgress(true);
                            ConsentRequestParameters requestConfig = consentInfo.params;
                            ConsentUpdateTask consentUpdateTask = new ConsentUpdateTask(18, consentInfo);
                            ConsentErrorTask consentErrorTask = new ConsentErrorTask(21, consentInfo);
                            ConsentComponent component = consentInfo.component;
                            component.getClass();
                            // The request gets the activity, the stored request parameters, and
                            // update and error tasks both bound to consentInfo; it runs on the
                            // component's executor, not inline in this click.
                            ConsentInfoRequestTask consentInfoRequestTask = new ConsentInfoRequestTask(component, mainActivity, requestConfig, consentUpdateTask, consentErrorTask);
                            component.executor.execute(consentInfoRequestTask);
                            break;
                        }
                    }
                    // Reached when the update was never called or a retry is already running; once
                    // a retry starts, the break above skips this log.
                    Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfo.isConsentInfoUpdateHasBeenCalled() + ", retryRequestIsInProgress=" + consentInfo.isRetryRequestInProgress());
                } else if (consentInfo.getConsentStatus() == ConsentStatus.REQUIRED) {
                    MainThread.mainHandler.post(new HandlerResultTask(consentResultHandler, 2));
                } else {
                    // Reached only when consent is not REQUIRED and the consent info already holds
                    // a form.
                    LoadedConsentForm consentForm = (LoadedConsentForm) consentFormManager.currentForm.get();
                    if (consentForm != null) {
                        consentForm.show(mainActivity, consentResultHandler);
                        LoadFormTask loadFormTask = new LoadFormTask(12, consentFormManager);
                        // After the form is shown, a LoadFormTask is queued on the manager's
                        // executor; the shown form reports to the handler through show(), not
                        // through a posted task.
                        consentFormManager.executor.execute(loadFormTask);
                        break;
                    } else {
                        MainThread.mainHandler.post(new HandlerResultTask(consentResultHandler, 3));
                    }
                }
                break;
            }
            case 3: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.openSatelliteFinder();
                break;
            }
            case 4: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                SensorManager sensorManager = mainActivity.sensorManager;
                if (sensorManager != null) {
                    // Both an accelerometer and a magnetic field sensor are needed; if either is
                    // missing, a short toast from a string resource is shown instead of the ad.
                    if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
                        SensorManager currentSensorManager = mainActivity.sensorManager;
                        if (currentSensorManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sensorManager");
                            throw null;
                        }
                        if (currentSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
                            // NavigationClickListener action 1 starts CompassActivity from
                            // onComplete.
                            AdManager.getInstance().loadInterstitial(mainActivity, new NavigationClickListener(mainActivity, 1));
                            break;
                        }
                    }
                    Toast.makeText(mainActivity, mainActivity.getString(2131951897), Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    // An unset sensorManager throws before any sensor lookup.
                    Intrinsics.throwUninitializedPropertyAccessException("sensorManager");
                    throw null;
                }
            }
            default: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // NavigationClickListener action 2 starts FrequencyPagerActivity from onComplete.
                AdManager.getInstance().loadInterstitial(mainActivity, new NavigationClickListener(mainActivity, 2));
                break;
            }
        }
    }
}
