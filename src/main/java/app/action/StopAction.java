/*
 * Counterpart of StartAction: disables analytics, then disables the collection task for the
 * application, with no configuration check. isEnabled() returns false, the parcel holds a constant
 * 1, and the creator returns the shared INSTANCE for any nonzero value and null for 0.
 */
package app.action;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import io.sdk.core.app.action.Action;
import io.sdk.core.common.AppComponents;
import io.sdk.core.util.CollectionTask;

/*
 * Stop collection related jobs.
 *
 */
public final class StopAction implements Action {
    @Override
    public void run() {
        // Disable analytics
        AppComponents.INSTANCE.getAnalytics().setEnabled(false);

        // Disable collection task
        final Application application = AppComponents.INSTANCE.getApplication();
        // Called unconditionally, unlike StartAction's enable, which first requires
        // ConfigUtils.isConfigured.
        CollectionTask.INSTANCE.disable(application);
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

    public static final class StopActionCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(final Parcel parcel) {
            return parcel.readInt() != 0 ? INSTANCE : null;
        }

        @Override
        public final Object[] newArray(final int size) {
            return new StopAction[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new StopActionCreator();
    /**
     * Created after CREATOR during static initialization; createFromParcel reads it only at call
     * time.
     */
    public static final StopAction INSTANCE = new StopAction();
}
