/*
 * Connects OrganizationInfoActivity to its layout. The constructor looks up each annotated view
 * under the source view and assigns it to the activity's field. It also routes clicks on the back
 * button and the bottom view to the activity's onClick through debouncing listeners. unbind
 * reverses this by nulling the fields and detaching both listeners, and it can succeed only once.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.view.ListViewScroll;

public class OrganizationInfoActivity_ViewBinding implements Unbinder {
  private OrganizationInfoActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view2131296561;

  private View view2131296292;

  @UiThread
  public OrganizationInfoActivity_ViewBinding(OrganizationInfoActivity target) {
    // When only the activity is given, the window's decor view is the root searched for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationInfoActivity_ViewBinding(final OrganizationInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is not found under the source
    // view.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    view2131296561 = view;
    // The debouncing listener drops a click that arrives right after one it has just handled, so
    // rapid repeated taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListViewScroll.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    // The bottom view has a click method but no field, so only the listener and the reference kept
    // for unbind are set.
    view = Utils.findRequiredView(source, R.id.bottom, "method 'onClick'");
    view2131296292 = view;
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
    OrganizationInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mScrollView = null;
    target.mTvIntroduction = null;
    target.mTvNote = null;
    target.mListView = null;
    target.convenientBanner = null;

    // Listeners are cleared so these views stop calling into the activity.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296292.setOnClickListener(null);
    view2131296292 = null;
  }
}
