/*
 * Action that syncs the network component through SyncUtils and then refreshes permissions, both
 * reached through AppComponents.INSTANCE rather than a stored reference. It is enabled, carries no
 * state, and parcels as a constant 1 that the creator turns back into a new instance.
 */
package app.action;

import android.os.Parcel;
import android.os.Parcelable;

import io.sdk.core.app.action.Action;
import io.sdk.core.common.AppComponents;
import io.sdk.core.util.sync.SyncUtils;

/*
 * Sync network state and refresh permissions.
 *
 */

public final class RefreshAction implements Action {
    /**
     * Always true, set only in the constructor.
     */
    public final boolean enabled;

    public RefreshAction() {
        enabled = true;
    }

    @Override
    public void run() {
        // Runs before the permission refresh, with the same arguments ResetAction passes.
        SyncUtils.sync(AppComponents.INSTANCE.getNetwork(), false, 1, null);
        AppComponents.INSTANCE.getPermissions().refresh();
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

    public static final class RefreshActionCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(final Parcel parcel) {
            return parcel.readInt() != 0 ? new RefreshAction() : null;
        }

        @Override
        public final Object[] newArray(final int size) {
            return new RefreshAction[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new RefreshActionCreator();
}
