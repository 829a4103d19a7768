package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for AutoLayout's AutoUtils (com.zhy.autolayout, not served): autoSize scales a freshly
 * inflated view and everything in it (width, height, margins, padding, text size) from the design
 * size to the screen. The design size is the manifest's application meta-data "design_width" and
 * "design_height" in px, as AutoLayout reads it; where the manifest names none, the screen is its
 * own design and sizes stay as inflated.
 */
public class AutoUtils {

    public static void autoSize(View view) {
        Context context = view.getContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Without design_width and design_height in the manifest this stub leaves sizes as
        // inflated, unlike AutoLayout, which throws for want of them.
        int designWidth = dm.widthPixels;
        int designHeight = dm.heightPixels;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                designWidth = meta.getInt("design_width", designWidth);
                designHeight = meta.getInt("design_height", designHeight);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }
        scale(view, (float) dm.widthPixels / designWidth, (float) dm.heightPixels / designHeight);
    }

    /** Widths and horizontal spacing scale with the screen width, heights and vertical spacing with its height. */
    private static void scale(View view, float sx, float sy) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = Math.round(lp.width * sx);
            }
            if (lp.height > 0) {
                lp.height = Math.round(lp.height * sy);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = Math.round(mlp.leftMargin * sx);
                mlp.rightMargin = Math.round(mlp.rightMargin * sx);
                mlp.topMargin = Math.round(mlp.topMargin * sy);
                mlp.bottomMargin = Math.round(mlp.bottomMargin * sy);
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * sx), Math.round(view.getPaddingTop() * sy),
                Math.round(view.getPaddingRight() * sx), Math.round(view.getPaddingBottom() * sy));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * sx);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i), sx, sy);
            }
        }
    }
}
