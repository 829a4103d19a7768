/*
 * Banner page holder. createView builds one FIT_XY ImageView per page and keeps it in a field, and
 * UpdateUI later loads that page's image into it, so createView must run first.
 */
package com.calrira.base.app.zkgj.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.utill.BitmapAsset;

import java.util.Map;

/**
 * 首页轮播图的一页，图片地址取 getAds 每项的 "url"。
 */
public class NetworkImageHolderView implements Holder<Map<String, String>> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Map<String, String> data) {
        // A map without "url" passes null to BitmapAsset.loadImage.
        BitmapAsset.loadImage(context, data.get("url"), imageView, R.drawable.img_def_2, R.drawable.img_de_1);
    }
}
