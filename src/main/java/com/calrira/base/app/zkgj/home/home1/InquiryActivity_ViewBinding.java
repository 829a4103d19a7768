/*
 * Binds InquiryActivity's views: the constructor finds the top bar's back button, title and right
 * text, the message list, the input field and the send button under the source view, fills the
 * activity's fields with them, and makes the back button, right text and send button call the
 * activity's onClick through debouncing listeners. unbind may run only once; it clears those
 * fields and listeners.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.calrira.base.app.zkgj.R;

public class InquiryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private InquiryActivity target;

  /**
   * Held only so unbind can detach the click listeners; the send button has no activity field, so
   * btnSendView is its only reference.
   */
  private View btnLeftView;
  private View txtRightView;
  private View btnSendView;

  @UiThread
  public InquiryActivity_ViewBinding(InquiryActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryActivity_ViewBinding(final InquiryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    btnLeftView = view;
    // The debouncing listener drops clicks that follow too quickly, so a double tap reaches
    // onClick once; onClick tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_topbar_txt_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.layout_topbar_txt_right, "field 'mTvRight'", TextView.class);
    txtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", EaseChatMessageList.class);
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    btnSendView = view;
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
    InquiryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mTvRight = null;
    target.messageList = null;
    target.mEtMessage = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    txtRightView.setOnClickListener(null);
    txtRightView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
