/*
 * Robolectric tests of the SDK actions against a freshly started AppComponents singleton. The
 * setup builds an AppContext from real services, calls init(), and leaves exactly one SignalState
 * in the listener list, so that listener's fields reveal whether an action registered telephony
 * listening or dropped its state. Helpers grant permissions, configure the SDK through SyncAction,
 * and report a service state through the shadow TelephonyManager. The parcel tests write each
 * action and rebuild it through its static CREATOR.
 */
package app.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings.Secure;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.core.AppContext;
import io.sdk.core.app.action.Action;
import io.sdk.core.app.config.SourceConfig;
import io.sdk.core.common.AppComponents;
import io.sdk.core.common.data.analytics.Analytics;
import io.sdk.core.common.data.task.lifecycle.Lifecycle;
import io.sdk.core.common.data.tracking.Tracker;
import io.sdk.core.common.service.EventBus;
import io.sdk.core.common.service.Permissions;
import io.sdk.core.common.service.Session;
import io.sdk.core.common.service.Settings;
import io.sdk.core.common.time.Clock;
import io.sdk.core.util.ConfigUtils;
import io.sdk.core.util.state.Network;
import io.sdk.core.util.state.Scheduler;
import network.signal.SignalState;

@RunWith(RobolectricTestRunner.class)
public final class ActionsTest {
    private Application application;
    private AppContext appContext;
    private SignalState signalState;

    /** Starts the SDK as the README's example does. */
    @Before
    public void start() {
        application = RuntimeEnvironment.getApplication();
        final Network network = new Network(application, new SourceConfig(true, "1.0.0"));
        // Permissions is built before any grant, so its cached result is false until refresh() is
        // called.
        appContext = new AppContext(application, new EventBus(), new Clock(), new Analytics(application),
                new Settings(true), new Permissions(application), new Lifecycle(), new Tracker(),
                new Session(), network, new Scheduler());
        AppComponents.INSTANCE.init(appContext);
        // The singleton keeps listeners across tests, so the list is cleared before adding this
        // test's one.
        AppComponents.INSTANCE.getListeners().clear();
        signalState = new SignalState();
        AppComponents.INSTANCE.getListeners().add(signalState);
    }

    private void grant() {
        Shadows.shadowOf(application).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Granted, with a device ID: SyncAction configures. */
    private void configure() {
        grant();
        // Needed because Permissions caches its result from construction and grant() alone does
        // not change it.
        appContext.permissions.refresh();
        // Provides the ANDROID_ID that DeviceState returns, the ID that SyncAction needs in order
        // to configure.
        Secure.putString(application.getContentResolver(), Secure.ANDROID_ID, "device-1");
        new SyncAction().run();
    }

    /** Telephony reports a new service state; gives it. */
    private ServiceState report() {
        final ServiceState serviceState = new ServiceState();
        final TelephonyManager telephonyManager =
                (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        // Only listeners registered for service state receive this state, which lets tests detect
        // registration.
        Shadows.shadowOf(telephonyManager).setServiceState(serviceState);
        return serviceState;
    }

    private boolean analyticsWritten() {
        // A new instance reads the stored value, so this is true only after flush(), not after
        // setEnabled() alone.
        return new Analytics(application).enabled;
    }

    @Test
    public void startEnablesAnalyticsAndListens() {
        configure();
        StartAction.INSTANCE.run();
        assertTrue(appContext.analytics.enabled);
        // assertSame shows the listener received exactly the reported object.
        assertSame(report(), signalState.serviceState);
    }

    @Test
    public void startWithoutConfigurationDoesNotListen() {
        // No permissions and no device ID here; the test expects analytics on but no listening.
        StartAction.INSTANCE.run();
        assertTrue(appContext.analytics.enabled);
        report();
        assertNull(signalState.serviceState);
    }

    @Test
    public void stopDisablesAnalyticsAndListening() {
        configure();
        StartAction.INSTANCE.run();
        StopAction.INSTANCE.run();
        assertFalse(appContext.analytics.enabled);
        // The listener must not hold the state reported after stop.
        assertNotSame(report(), signalState.serviceState);
    }

    @Test
    public void syncConfiguresWhenGrantedWithDeviceId() {
        configure();
        assertTrue(ConfigUtils.isConfigured(application));
    }

    @Test
    public void syncWithoutDeviceIdDoesNotConfigure() {
        grant();
        appContext.permissions.refresh();
        new SyncAction().run();
        assertFalse(ConfigUtils.isConfigured(application));
        // Without a device ID the session is expected to stay active.
        assertTrue(appContext.session.active);
    }

    @Test
    public void syncDeniedStopsSessionAndFlushes() {
        appContext.analytics.setEnabled(true);
        // Permissions are not granted here, so this covers the denied path.
        new SyncAction().run();
        assertFalse(appContext.session.active);
        assertTrue(analyticsWritten());
    }

    @Test
    public void cleanupClearsSessionStopsSchedulerAndDropsState() {
        // Pre-filled so the null check below shows that cleanup dropped the listener's state.
        signalState.onServiceStateChanged(new ServiceState());
        grant();
        new CleanupAction(AppComponents.INSTANCE).run();
        assertNull(appContext.session.id);
        // Handler.post returns false once its looper is quitting, which shows the scheduler was
        // shut down.
        assertFalse(appContext.scheduler.handler.post(() -> { }));
        // Permissions were granted after construction, so true shows cleanup checked them again.
        assertTrue(appContext.permissions.isGranted());
        assertNull(signalState.serviceState);
    }

    @Test
    public void reloadStopsSessionAndFlushes() {
        appContext.analytics.setEnabled(true);
        new ReloadAction().run();
        assertFalse(appContext.session.active);
        assertTrue(analyticsWritten());
    }

    @Test
    public void resetCancelsSyncsRenewsAndFlushes() {
        final Runnable pending = () -> { };
        // Delayed by 60 000 ms so it is still pending when reset runs; the hasCallbacks check then
        // shows it was cancelled.
        appContext.scheduler.handler.postDelayed(pending, 60_000);
        signalState.onServiceStateChanged(new ServiceState());
        // The old ID is kept and the session stopped, so an active session with a different ID
        // shows renewal.
        final String id = appContext.session.id;
        appContext.session.stop();
        appContext.analytics.setEnabled(true);

        new ResetAction(AppComponents.INSTANCE).run();
        assertFalse(appContext.scheduler.handler.hasCallbacks(pending));
        // Relies on the test environment reporting a connected active network.
        assertTrue(appContext.network.connectivity.isConnected());
        assertTrue(appContext.session.active);
        assertNotEquals(id, appContext.session.id);
        assertTrue(analyticsWritten());
        // The state survives the call itself and is dropped only when the main looper runs what
        // reset posted there.
        assertNotNull(signalState.serviceState);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(signalState.serviceState);
    }

    @Test
    public void refreshSyncsNetworkAndChecksPermissions() {
        grant();
        new RefreshAction().run();
        assertTrue(appContext.network.connectivity.isConnected());
        assertTrue(appContext.permissions.isGranted());
    }

    private static Object rebuild(final Action action) throws ReflectiveOperationException {
        final Parcel parcel = Parcel.obtain();
        action.writeToParcel(parcel, 0);
        // Rewinds so the creator reads from the start of what was written.
        parcel.setDataPosition(0);
        // Reflection reads each class's static CREATOR; the raw cast lets one helper serve every
        // action type.
        return ((Parcelable.Creator) action.getClass().getField("CREATOR").get(null)).createFromParcel(parcel);
    }

    @Test
    public void creatorsRebuildWhatWasWritten() throws ReflectiveOperationException {
        for (final Action action : new Action[] {
                new NoopAction(), new RefreshAction(), new ReloadAction(), new SyncAction()})
            assertSame(action.getClass(), rebuild(action).getClass());
        // The creators of singleton actions are expected to return the same instance.
        assertSame(StartAction.INSTANCE, rebuild(StartAction.INSTANCE));
        assertSame(StopAction.INSTANCE, rebuild(StopAction.INSTANCE));
        // The rebuilt app field is expected to be the singleton itself.
        assertSame(AppComponents.INSTANCE, ((CleanupAction) rebuild(new CleanupAction(AppComponents.INSTANCE))).app);
        assertSame(AppComponents.INSTANCE, ((ResetAction) rebuild(new ResetAction(AppComponents.INSTANCE))).app);
    }

    @Test
    public void zeroFlagGivesNullOrNullApp() throws ReflectiveOperationException {
        assertNull(((CleanupAction) rebuild(new CleanupAction(null))).app);
        assertNull(((ResetAction) rebuild(new ResetAction(null))).app);
        final Parcel parcel = Parcel.obtain();
        // A lone 0 stands for the parcel's flag; each creator given it is expected to return null.
        parcel.writeInt(0);
        for (final Parcelable.Creator creator : new Parcelable.Creator[] {NoopAction.CREATOR, RefreshAction.CREATOR,
                ReloadAction.CREATOR, SyncAction.CREATOR, StartAction.CREATOR, StopAction.CREATOR}) {
            // Rewinds for each creator, since the previous read advanced the position.
            parcel.setDataPosition(0);
            assertNull(creator.createFromParcel(parcel));
        }
    }
}
