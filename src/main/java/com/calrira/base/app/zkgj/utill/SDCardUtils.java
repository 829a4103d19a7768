/*
 * Returns the external storage root as an absolute path with a trailing separator, ready for file
 * names to be appended.
 */
package com.calrira.base.app.zkgj.utill;

import android.os.Environment;

import java.io.File;

/**
 * SD卡相关
 */
public class SDCardUtils {

    /**
     * 获取SD卡路径, ending with a separator.
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

}
