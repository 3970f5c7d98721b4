/*
 * Caches whether both phone-state and fine-location permissions are held, checked once at
 * construction and again only when refresh() is called, so later grants stay invisible until then.
 */
package io.sdk.core.common.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/*
 * Permissions the SDK needs, as last checked.
 *
 */
public final class Permissions {
    private static final String[] REQUIRED = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private final Context context;
    private boolean granted;

    public Permissions(final Context context) {
        this.context = context;
        refresh();
    }

    public boolean isGranted() {
        return granted;
    }

    /**
     * Checks every required permission again.
     */
    public void refresh() {
        // Starts true and ANDs in each result; with phone state granted and location denied it
        // goes true, then false, so any single denial gives false.
        boolean granted = true;
        // Non-short-circuit &=, so every permission is checked even after one fails.
        for (final String permission : REQUIRED)
            granted &= context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        this.granted = granted;
    }
}
