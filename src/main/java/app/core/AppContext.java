/*
 * Immutable bundle of the SDK's core services, from the Android Context to the scheduler, each set
 * once in the constructor and exposed as a public final field. Its two accessors read the
 * network's current config on every call instead of caching it, so they reflect later config
 * changes.
 */
package app.core;

import android.content.Context;

import io.sdk.core.common.data.analytics.Analytics;
import io.sdk.core.common.data.task.lifecycle.Lifecycle;
import io.sdk.core.common.data.tracking.Tracker;
import io.sdk.core.common.service.EventBus;
import io.sdk.core.common.service.Permissions;
import io.sdk.core.common.service.Session;
import io.sdk.core.common.service.Settings;
import io.sdk.core.common.time.Clock;
import io.sdk.core.util.state.Network;
import io.sdk.core.util.state.Scheduler;

/**
 * SDK application context. Holds core components
 * and services.
 *
 */

public final class AppContext {
    public final Context context;
    public final EventBus eventBus;
    public final Clock clock;
    public final Analytics analytics;
    public final Settings settings;
    public final Permissions permissions;
    public final Lifecycle lifecycle;
    public final Tracker tracker;
    public final Session session;
    public final Network network;
    public final Scheduler scheduler;

    /**
     * Stores each argument as given, with no null checks; a null network makes both accessors
     * throw when called.
     */
    public AppContext(final Context context,
                      final EventBus eventBus,
                      final Clock clock,
                      final Analytics analytics,
                      final Settings settings,
                      final Permissions permissions,
                      final Lifecycle lifecycle,
                      final Tracker tracker,
                      final Session session,
                      final Network network,
                      final Scheduler scheduler) {
        this.context = context;
        this.eventBus = eventBus;
        this.clock = clock;
        this.analytics = analytics;
        this.settings = settings;
        this.permissions = permissions;
        this.lifecycle = lifecycle;
        this.tracker = tracker;
        this.session = session;
        this.network = network;
        this.scheduler = scheduler;
    }

    /**
     * Returns the config's value field, whatever it holds at call time.
     */
    public final String getAppVersion() {
        return network.getConfig().value;
    }

    /**
     * Reads the config's enabled field fresh on each call.
     */
    public final boolean isFlagEnabled() {
        return network.getConfig().enabled;
    }
}
