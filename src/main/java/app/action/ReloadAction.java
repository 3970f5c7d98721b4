/*
 * Action that stops the session and then flushes analytics on AppComponents.INSTANCE, the same two
 * steps SyncAction takes when permissions are not granted. It holds only an always-true enabled
 * flag and parcels as a constant 1, which the creator maps to a new instance, and 0 to null.
 */
package app.action;

import android.os.Parcel;
import android.os.Parcelable;

import io.sdk.core.app.action.Action;
import io.sdk.core.common.AppComponents;

/*
 * Stop session and flush analytics.
 *
 */

public final class ReloadAction implements Action {
    /**
     * Always true; isEnabled() returns it.
     */
    public final boolean enabled;

    public ReloadAction() {
        enabled = true;
    }

    @Override
    public void run() {
        // Stop session
        AppComponents.INSTANCE.getSession().stop();

        // Flush analytics
        AppComponents.INSTANCE.getAnalytics().flush();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable creator
     */

    public static final class ReloadActionCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(final Parcel parcel) {
            return parcel.readInt() != 0 ? new ReloadAction() : null;
        }

        @Override
        public final Object[] newArray(final int size) {
            return new ReloadAction[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new ReloadActionCreator();
}
