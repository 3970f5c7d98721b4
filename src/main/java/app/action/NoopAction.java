/*
 * Action whose run() does nothing and which always reports itself enabled. Parceling writes a
 * constant 1, and the creator turns any nonzero int into a fresh instance, returning null only for
 * 0.
 */
package app.action;

import android.os.Parcel;
import android.os.Parcelable;

import io.sdk.core.app.action.Action;

/*
 * No-op action.
 */
public final class NoopAction implements Action {
    /**
     * Set to true in the only constructor and never changed, so isEnabled() always returns true.
     */
    public final boolean enabled;

    public NoopAction() {
        enabled = true;
    }

    @Override
    public void run() {
        // Do nothing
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
     * Parcelable creator.
     */

    public static final class NoopActionCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(final Parcel parcel) {
            return parcel.readInt() != 0 ? new NoopAction() : null;
        }

        @Override
        public final Object[] newArray(final int size) {
            return new NoopAction[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new NoopActionCreator();
}
