/*
 * Process-wide holder of the SDK's services. init() stores an AppContext and builds a DeviceState
 * from its context, and each getter reads a field of that stored context. Every getter but
 * getListeners() and getDeviceState() therefore throws NullPointerException until init() has run.
 * The listener list exists from construction, is never replaced, and lives on across repeated
 * init() calls, so callers such as CollectionTask always iterate the same list.
 */
package io.sdk.core.common;

import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.AppContext;
import io.sdk.core.common.data.analytics.Analytics;
import io.sdk.core.common.service.Permissions;
import io.sdk.core.common.service.Session;
import io.sdk.core.common.service.Settings;
import io.sdk.core.util.state.DeviceState;
import io.sdk.core.util.state.Network;
import io.sdk.core.util.state.Scheduler;
import network.signal.SignalState;

/*
 * The SDK's components, started once by the host app with init().
 *
 */
public final class AppComponents {
    public static final AppComponents INSTANCE = new AppComponents();

    /**
     * Copy-on-write, so CollectionTask can iterate a snapshot while the host adds or removes
     * listeners, without ConcurrentModificationException.
     */
    private final List<SignalState> listeners = new CopyOnWriteArrayList<>();
    private AppContext appContext;
    private DeviceState deviceState;

    private AppComponents() {
    }

    /**
     * Starts the SDK: keeps the app context and creates the device state for its context.
     */
    public void init(final AppContext appContext) {
        this.appContext = appContext;
        // A second init() replaces both the context and the device state, but leaves the listeners
        // untouched.
        this.deviceState = new DeviceState(appContext.context);
    }

    public Analytics getAnalytics() {
        return appContext.analytics;
    }

    public Permissions getPermissions() {
        return appContext.permissions;
    }

    public Settings getSettings() {
        return appContext.settings;
    }

    public Session getSession() {
        return appContext.session;
    }

    public Scheduler getScheduler() {
        return appContext.scheduler;
    }

    public Network getNetwork() {
        return appContext.network;
    }

    public Application getApplication() {
        // The cast fails with ClassCastException if the context's application context is not an
        // Application.
        return (Application) appContext.context.getApplicationContext();
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    /**
     * Thread-safe; the host adds its listeners here.
     */
    public List<SignalState> getListeners() {
        return listeners;
    }
}
