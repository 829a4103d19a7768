package com.calrira.base.app.zkgj.utill;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.calrira.base.app.zkgj.view.GlideRoundTransform;

/**
 * Static helpers that hand image loading and cache clearing to Glide; each load is asynchronous
 * and returns before the image is shown.
 */
public class BitmapAsset {

    /**
     * 加载网络图片
     *
     * @param context
     * @param imageUrl     图片Url
     * @param imageView    要显示图片的控件
     * @param errorIconId  加载失败时的图片id
     * @param proceIconId  加载中显示的图片
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView, int errorIconId, int proceIconId) {
        Glide.with(context)
                .load(imageUrl)
                .placeholder(proceIconId)
                .error(errorIconId)
                .into(imageView);  //默认支持缓存
    }

    /**
     * 加载网络图片
     *
     * @param context
     * @param imageUrl    图片Url
     * @param imageView   要显示图片的控件
     * @param iconId      图片失败时的图片id
     */
    public static void loadCircleImage(Context context, String imageUrl, ImageView imageView, int iconId) {
        // The same icon serves as placeholder and error image, so a failed load looks like one
        // still in progress.
        Glide.with(context).load(imageUrl).placeholder(iconId).error(iconId)
                .transform(new GlideRoundTransform(context))
                .into(imageView);
    }

    /**
     * 清除内存中的缓存
     *
     * @param context
     */
    public static void clearMemory(Context context) {
        // Glide requires clearing the memory cache on the main thread.
        Glide.get(context).clearMemory();
    }

    /**
     * 清除磁盘缓存
     *
     * @param context
     */
    public static void clearDiskCache(Context context) {
        // Glide requires clearing the disk cache off the main thread, so callers must run this on
        // a background thread.
        Glide.get(context).clearDiskCache();
    }

    /**
     * 通过设置优先级
     *
     * @param path
     * @param mContext
     * @param mImageView
     * @param priority
     */
    public static void loadImageWithPriority(String path, Context mContext, ImageView mImageView, Priority priority) {

        // No placeholder or error image is set here, so the view keeps whatever it showed before
        // until the load finishes.
        Glide.with(mContext).load(path).priority(priority).into(mImageView);

    }


}
