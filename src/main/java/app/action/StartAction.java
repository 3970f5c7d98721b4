/*
 * Action that turns analytics on and enables the collection task only when ConfigUtils reports the
 * application as configured. Its parcel holds a constant 1, and the creator hands back the shared
 * INSTANCE instead of allocating, so unparceled copies are that same object.
 */
package app.action;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import io.sdk.core.app.action.Action;
import io.sdk.core.common.AppComponents;
import io.sdk.core.util.CollectionTask;
import io.sdk.core.util.ConfigUtils;

public final class StartAction implements Action {
    @Override
    public void run() {
        AppComponents.INSTANCE.getAnalytics().setEnabled(true);
        
        final Application application = AppComponents.INSTANCE.getApplication();
        // Without configuration, analytics is still enabled and only collection stays off.
        if (ConfigUtils.isConfigured(application))
            CollectionTask.INSTANCE.enable(application);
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
     * Parcelable creator
     */

    public static final class StartActionCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(final Parcel parcel) {
            return parcel.readInt() != 0 ? INSTANCE : null;
        }

        @Override
        public final Object[] newArray(final int size) {
            return new StartAction[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new StartActionCreator();
    /**
     * Declared after CREATOR, but the creator reads it only when called, after class
     * initialization has finished.
     */
    public static final StartAction INSTANCE = new StartAction();
}
