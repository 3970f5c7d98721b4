/*
 * Resets runtime state on a given AppComponents: it cancels scheduled work, queues onReset for
 * every listener on the main thread, syncs the network, resets the session and flushes analytics.
 * Only whether app was set is parceled, and the creator rebuilds the action around
 * AppComponents.INSTANCE.
 */
package app.action;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import io.sdk.core.app.action.Action;
import network.signal.SignalState;
import io.sdk.core.common.AppComponents;
import io.sdk.core.util.sync.SyncUtils;

public final class ResetAction implements Action {
    /**
     * run() needs this non-null; a parcel flag of 0 leaves it null.
     */
    public final AppComponents app;
    public final boolean enabled;

    public ResetAction(final AppComponents app) {
        this.app = app;
        enabled = true;
    }

    @Override
    public void run() {
        // Stop background tasks
        app.getScheduler().cancelAll();

        // Publish reset on the main thread
        final Handler handler = new Handler(Looper.getMainLooper());
        // Posting defers listener calls to the main looper, so if run() itself runs on the main
        // thread they fire only after run() returns, and listeners then see the session already
        // reset and analytics flushed.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                for (final SignalState signalState : app.getListeners()) 
                    signalState.onReset();
            }
        });

        SyncUtils.sync(app.getNetwork(), false, 1, null);

        // Reset session and flush analytics
        app.getSession().reset();
        app.getAnalytics().flush();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(app != null? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Parcelable creator.
     */

    public static final class ResetActionCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(final Parcel parcel) {
            return new ResetAction(parcel.readInt() != 0? AppComponents.INSTANCE : null);
        }

        @Override
        public final Object[] newArray(final int size) {
            return new ResetAction[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new ResetActionCreator();
}
