package com.calrira.base.app.zkgj.utill;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存管理: measures and empties the app's internal cache folder and, when external storage is
 * mounted, its external cache folder (Glide's image cache lives in the internal one).
 */
public class DataCleanManager {

    /**
     * Size of both cache folders, formatted as by getFormatSize.
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (CommonTools.hasSdcard()) {
            // getExternalCacheDir can still return null; getFolderSize counts that as 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Deletes everything inside both cache folders; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (CommonTools.hasSdcard()) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        // listFiles gives null for a plain file or an unreadable folder, which ends the recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete fails on a folder that is not empty.
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * Total bytes of the files under dir (0 for a missing folder).
     */
    private static long getFolderSize(File dir) {
        long size = 0;
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += child.isDirectory() ? getFolderSize(child) : child.length();
            }
        }
        return size;
    }

    /**
     * 格式化单位: whole bytes below 1 KB ("0B" when empty), otherwise KB, MB, GB or TB with two
     * decimals.
     */
    private static String getFormatSize(double size) {
        if (size < 1024) {
            return (long) size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        // For example, 1536 bytes gives 1.50KB and 3145728 gives 3.00MB. The loop stops at TB, so
        // larger sizes show more than 1024TB.
        size /= 1024;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

}
