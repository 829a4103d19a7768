package com.calrira.base.app.zkgj.utill;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Phone-number check, storage check, version code and the Base64 image conversions used for
 * head-picture uploads and barcode display.
 */
public class CommonTools {

    /**
     * 手机号验证: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isMobileNO(String mobiles) {
        // Throws on null. For example, 13812345678 passes and 12812345678 does not.
        return mobiles.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 检查是否存在SD卡
     */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Base64 of the image at uri, with prefix put in front. An image file of at most maxSize bytes
     * is sent as it is; a larger one is decoded and re-encoded as JPEG, lowering the quality and
     * then halving the size until it fits.
     */
    public static String getBase64(Context context, Uri uri, String prefix, int maxSize) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        byte[] data;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } finally {
            in.close();
        }
        // Only oversize data is decoded, so a small file keeps its original bytes and format.
        if (data.length > maxSize) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                throw new IOException("not an image: " + uri);
            }
            data = compress(bitmap, maxSize);
        }
        // NO_WRAP keeps the text on one line, with no line breaks inside it.
        return prefix + Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static byte[] compress(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (true) {
            // Tries qualities 90, 70, 50, 30 and 10 at each size before halving.
            for (int quality = 90; quality >= 10; quality -= 20) {
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                if (out.size() <= maxSize) {
                    return out.toByteArray();
                }
            }
            // Below 2 pixels on a side, halving would give a zero side. The last attempt (quality
            // 10) is then returned even if it is still over maxSize.
            if (bitmap.getWidth() < 2 || bitmap.getHeight() < 2) {
                return out.toByteArray();
            }
            // Each pass quarters the pixel count. For example, 4000x3000 becomes 2000x1500.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
        }
    }

    /**
     * bitmap转为base64 (JPEG)
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        return toBase64(bitmap, Bitmap.CompressFormat.JPEG);
    }

    /**
     * bitmap转为base64 (PNG)
     */
    public static String bitMapToString(Bitmap bitmap) {
        return toBase64(bitmap, Bitmap.CompressFormat.PNG);
    }

    private static String toBase64(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value only matters for JPEG.
        bitmap.compress(format, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * base64转为bitmap; null when the text is missing or is not an image.
     */
    public static Bitmap stringtoBitmap(String string) {
        Bitmap bitmap = null;
        try {
            // DEFAULT decoding accepts line breaks in the text. Malformed input throws here and is
            // caught, which leaves null.
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取版本号; 0 if the package cannot be found.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

}
