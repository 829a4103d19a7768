package com.github.dfqin.grantor;

import android.support.annotation.NonNull;

/**
 * Stand-in for Grantor's PermissionListener (com.github.dfqin.grantor, not served): exactly one of
 * the two is called for each request.
 */
public interface PermissionListener {
    void permissionGranted(@NonNull String[] permission);

    void permissionDenied(@NonNull String[] permission);
}
