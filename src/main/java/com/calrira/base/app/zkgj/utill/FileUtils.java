package com.calrira.base.app.zkgj.utill;

import android.net.Uri;

import java.io.File;

/**
 * File path helpers.
 */
public class FileUtils {

    /**
     * file:// Uri of a path; null when there is no path.
     */
    public static Uri pathToUri(String path) {
        if (path == null) {
            return null;
        }
        // No check is made that the file exists.
        return Uri.fromFile(new File(path));
    }

}
