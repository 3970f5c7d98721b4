package io.sdk.core.app.action;

import android.os.Parcelable;

/*
 * An SDK action: runs one job and travels in a parcel.
 *
 */
public interface Action extends Parcelable, Runnable {
    boolean isEnabled();
}
