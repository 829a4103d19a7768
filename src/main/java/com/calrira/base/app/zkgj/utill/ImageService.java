/*
 * Resolves a picked image's Uri to a filesystem path in getPath, which hands database lookups to
 * getDataColumn; that method reads the "_data" column of the first matching row. Document Uris
 * (API 19 and up) are branched by provider authority, and each branch either builds a path from
 * the document id or builds a content Uri for getDataColumn. Other Uris are handled by scheme.
 * Every case that cannot be resolved ends in null, so callers must check for it.
 */
package com.calrira.base.app.zkgj.utill;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns an image Uri from the gallery or the document picker into a file path.
 */
public class ImageService {

    /**
     * File path of uri, or null when it cannot be found: document Uris of external storage,
     * downloads and media images are resolved; content Uris are looked up in their "_data" column;
     * file Uris give their path.
     */
    public static String getPath(Context context, Uri uri) {
        // DocumentsContract exists only from KITKAT, so older devices go straight to the scheme
        // checks below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // docId "primary:DCIM/a.jpg"
                String[] split = docId.split(":");
                // Only the primary volume is mapped; any other volume id gives null.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id carries the full path after the prefix, e.g.
                // "raw:/sdcard/Download/a.jpg" gives "/sdcard/Download/a.jpg".
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                // A purely numeric id is a download row id and is turned into a public_downloads
                // content Uri; any other id falls through to null.
                if (docId.matches("\\d+")) {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // docId "image:42"
                String[] split = docId.split(":");
                if ("image".equals(split[0]) && split.length > 1) {
                    return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{split[1]});
                }
            }
            // A document Uri from any other provider is not passed to the content query below.
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

}
