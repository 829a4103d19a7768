/*
 * Connects Home0Fragment to its inflated layout. The constructor looks up the banner and the phone
 * label into the fragment's fields, then gives each of the eleven tappable views a click handler
 * that forwards to the fragment's onClick. Each tappable view is kept in its own field so that
 * unbind can later detach exactly those listeners and drop the references. unbind may run only
 * once per binding; a second call throws.
 */
package com.calrira.base.app.zkgj.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.calrira.base.app.zkgj.R;

public class Home0Fragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private Home0Fragment target;

  /**
   * Holds the view whose listener was set, so unbind can remove it without looking it up again;
   * each view field below plays the same role for one clickable view.
   */
  private View view2131296619;

  private View view2131296629;

  private View view2131296618;

  private View view2131296644;

  private View view2131296970;

  private View view2131296844;

  private View view2131297028;

  private View view2131297029;

  private View view2131296900;

  private View view2131296903;

  private View view2131296626;

  @UiThread
  public Home0Fragment_ViewBinding(final Home0Fragment target, View source) {
    // Stored first, so that unbind can tell whether it has already run.
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the layout lacks the id, rather
    // than leaving the field null.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_book, "method 'onClick'");
    view2131296619 = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven handlers call the same onClick, which tells them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customization, "method 'onClick'");
    view2131296629 = view;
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
    view = Utils.findRequiredView(source, R.id.ll_organization, "method 'onClick'");
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_test, "method 'onClick'");
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abort, "method 'onClick'");
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ylcy, "method 'onClick'");
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yljk, "method 'onClick'");
    view2131297029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inpuiry, "method 'onClick'");
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jkpg, "method 'onClick'");
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "method 'onClick'");
    view2131296626 = view;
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
    // Copied to a local so the fields can still be cleared through it after this.target is nulled.
    Home0Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before anything else makes a repeated unbind hit the check above and
    // throw.
    this.target = null;

    // Releasing the fragment's view fields lets the old view tree be collected once the view is
    // gone.
    target.convenientBanner = null;
    target.mTvTel = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
  }
}
