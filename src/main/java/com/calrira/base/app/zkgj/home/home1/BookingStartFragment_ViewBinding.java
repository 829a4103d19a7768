/*
 * Finds the views of the BookingStartFragment layout under a root view that the caller passes in,
 * stores them in the fragment's fields, and sends clicks on the back, book and call buttons to the
 * fragment's onClick(View). Unlike the activity bindings, there is no one-argument constructor,
 * because a fragment has no window. The root is the view inflated in onCreateView. unbind() may
 * run once: it nulls the fields and detaches the three listeners.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class BookingStartFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is nulled by unbind(), which makes a second call throw.
   */
  private BookingStartFragment target;

  private View view2131296561;

  /**
   * The book and call buttons are kept only so unbind() can clear their listeners. They have no
   * fragment field.
   */
  private View view2131296294;

  private View view2131296303;

  @UiThread
  public BookingStartFragment_ViewBinding(final BookingStartFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    target.mbtnRight = Utils.findRequiredViewAsType(source, R.id.layout_topbar_btn_right, "field 'mbtnRight'", Button.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    target.mCkAgree = Utils.findRequiredViewAsType(source, R.id.ck_agree, "field 'mCkAgree'", CheckBox.class);
    // The book and call buttons are wired to onClick, and onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_book, "method 'onClick'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onClick'");
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingStartFragment target = this.target;
    // A second unbind() throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mbtnRight = null;
    target.mTvNote = null;
    target.mCkAgree = null;

    // Removing the listeners ends the views' hold on the captured fragment reference.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
  }
}
