/*
 * Tears down runtime state on the given AppComponents: it clears the session, shuts down the
 * scheduler, refreshes permissions, then calls onCleanup on each listener. The parcel records only
 * whether app was set, and unparceling rebuilds the action around AppComponents.INSTANCE, not the
 * object written.
 */
package app.action;

import android.os.Parcel;
import android.os.Parcelable;

import io.sdk.core.app.action.Action;
import network.signal.SignalState;
import io.sdk.core.common.AppComponents;

/*
 * Clear session, stop the scheduler and notify listeners.
 *
 */
public final class CleanupAction implements Action {
    /**
     * run() dereferences this without a check, so it must be non-null; a parcel flag of 0 leaves
     * it null.
     */
    public final AppComponents app;

    public CleanupAction(final AppComponents app) {
        this.app = app;
    }

    /**
     * Steps run in order on the calling thread, and listeners are notified last, after session,
     * scheduler and permissions have changed.
     */
    @Override
    public void run() {
        // Clear session
        app.getSession().clear();

        // Stop background routines
        app.getScheduler().shutdown();

        // Refresh permissions
        app.getPermissions().refresh();

        // Notify listeners
        for (final SignalState signalState : app.getListeners()) 
            signalState.onCleanup();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(app != null ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable creator.
     */

    public static final class CleanupActionCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(final Parcel parcel) {
            return new CleanupAction(parcel.readInt() != 0? AppComponents.INSTANCE : null);
        }

        @Override
        public final Object[] newArray(final int size) {
            return new CleanupAction[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new CleanupActionCreator();
}
