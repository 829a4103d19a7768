/*
 * Connects SelfTestWebviewActivity's top-bar button, title and WebView fields to views in the
 * layout, and forwards clicks on the left button and btn_confirm to the activity's onClick. The
 * two clickable views are kept in fields only so that unbind can remove their listeners. unbind
 * then nulls the target's fields and can be called only once.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class SelfTestWebviewActivity_ViewBinding implements Unbinder {
  private SelfTestWebviewActivity target;

  private View view7f090131;

  private View view7f090034;

  @UiThread
  public SelfTestWebviewActivity_ViewBinding(SelfTestWebviewActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfTestWebviewActivity_ViewBinding(final SelfTestWebviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    view7f090131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // btn_confirm is required: the lookup throws if the inflated layout has no such id, even
    // though the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view7f090034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfTestWebviewActivity target = this.target;
    // The target is cleared before anything else, so a second call fails here instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mWebView = null;

    // Dropping each listener also releases the activity captured by the anonymous listener.
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
    view7f090034.setOnClickListener(null);
    view7f090034 = null;
  }
}
