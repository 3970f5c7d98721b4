/*
 * Action that branches on the permission state read from AppComponents.INSTANCE. With permissions
 * granted, it initializes and configures ConfigUtils for the application using the device ID, but
 * only if settings are enabled and a device ID exists. Without permissions, it stops the session
 * and flushes analytics as ReloadAction does. It is stateless and parcels as a constant 1.
 */
package app.action;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import io.sdk.core.app.action.Action;
import io.sdk.core.common.AppComponents;
import io.sdk.core.util.ConfigUtils;
import io.sdk.core.util.state.DeviceState;

/*
 * Configure when permissions are granted, otherwise stop the session.
 *
 */
public final class SyncAction implements Action {
    @Override
    public void run() {
        final boolean granted = AppComponents.INSTANCE.getPermissions().isGranted();
        final DeviceState deviceState = AppComponents.INSTANCE.getDeviceState();

        if (granted) {
            final boolean enabled = AppComponents.INSTANCE.getSettings().isEnabled();
            final String deviceID = deviceState.getDeviceId();
            // When permissions are granted but settings are disabled or the device ID is null,
            // nothing happens and the session keeps running.
            if (enabled && deviceID != null) {
                final Application application = AppComponents.INSTANCE.getApplication();
                // init runs before configure, which is the only call that receives the device ID.
                ConfigUtils.init(application);
                ConfigUtils.configure(application, deviceID);
            }
        } else {
            AppComponents.INSTANCE.getSession().stop();
            AppComponents.INSTANCE.getAnalytics().flush();
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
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
     * Parcelable creator.
     */


    public static final class SyncActionCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(final Parcel parcel) {
            return parcel.readInt() != 0? new SyncAction() : null;
        }

        @Override
        public final Object[] newArray(final int size) {
            return new SyncAction[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new SyncActionCreator();
}
