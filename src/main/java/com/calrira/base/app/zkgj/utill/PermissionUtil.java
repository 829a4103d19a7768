/*
 * Reports whether every result code in a permission request's results means granted.
 */
package com.calrira.base.app.zkgj.utill;

import android.content.pm.PackageManager;

public abstract class PermissionUtil {

    public static boolean verifyPermissions(int[] grantResults) {
        // An empty result array counts as not granted rather than trivially all granted.
        if (grantResults.length < 1) {
            return false;
        }

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }


        return true;
    }
}
