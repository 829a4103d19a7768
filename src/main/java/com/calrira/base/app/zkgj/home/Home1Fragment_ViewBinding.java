/*
 * Binds Home1Fragment to its layout. The banner goes into the fragment's field, and six tappable
 * views get debounced listeners that all call the fragment's onClick. Each tappable view is kept
 * in a field so that unbind can remove its listener. unbind clears the target first, so a second
 * call throws.
 */
package com.calrira.base.app.zkgj.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.calrira.base.app.zkgj.R;

public class Home1Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind reads it and then clears it.
   */
  private Home1Fragment target;

  /**
   * One field per clickable view, used only to detach its listener in unbind.
   */
  private View view2131296629;

  private View view2131296619;

  private View view2131296652;

  private View view2131296618;

  private View view2131296625;

  private View view2131296651;

  @UiThread
  public Home1Fragment_ViewBinding(final Home1Fragment target, View source) {
    this.target = target;

    View view;
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    // If the layout lacks this id, the lookup throws at bind time instead of leaving the tile
    // without a listener.
    view = Utils.findRequiredView(source, R.id.ll_customization, "method 'onClick'");
    view2131296629 = view;
    // Debouncing drops clicks that arrive before the current one has been handled, so a double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_book, "method 'onClick'");
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_status, "method 'onClick'");
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_archive, "method 'onClick'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'onClick'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selfcheck, "method 'onClick'");
    view2131296651 = view;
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
    Home1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the banner reference keeps the fragment from holding on to the old view tree after
    // unbinding.
    target.convenientBanner = null;

    // Each listener is removed before its field is nulled, since that field is the only handle on
    // the view here.
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
  }
}
