package com.calrira.base.app.zkgj.home;

import android.graphics.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ProbeI8GlideTest {
    @Test
    public void g() throws Exception {
        Bitmap src = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);
        Bitmap out = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawCircle(30, 30, 30, p);
        System.out.println("MODE " + org.robolectric.annotation.GraphicsMode.class + " px=" + Integer.toHexString(out.getPixel(30, 30)));
        Paint q = new Paint(); q.setColor(Color.BLUE);
        new Canvas(out).drawCircle(30, 30, 30, q);
        System.out.println("px2=" + Integer.toHexString(out.getPixel(30, 30)));
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, 100, b);
        byte[] d = b.toByteArray();
        Bitmap back = BitmapFactory.decodeByteArray(d, 0, d.length);
        System.out.println("jpeg " + d.length + " back=" + Integer.toHexString(back.getPixel(30, 30)));
    }
}
