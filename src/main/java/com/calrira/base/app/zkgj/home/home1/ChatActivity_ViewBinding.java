/*
 * Finds the views of the ChatActivity layout by resource id, stores the back button, title,
 * message list and input field in the activity, and sends clicks on the back button, the top-bar
 * text on the right and the send button to onClick(View). The one-argument constructor searches
 * the window's decor view and hands off to the two-argument constructor. Each clickable view is
 * kept here so that unbind() can detach its listener. unbind() may run once and then throws on a
 * repeat.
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

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() nulls it, and that null is how a repeated unbind() is caught.
   */
  private ChatActivity target;

  private View view2131296561;

  /**
   * The right top-bar text and the send button are kept only for unbind(). Neither has an activity
   * field.
   */
  private View view2131296564;

  private View view2131296324;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // The activity's content view must be set first, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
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
    target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", EaseChatMessageList.class);
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
    // A listener is attached here even though ChatActivity.onClick has no case for this id, so
    // taps on it do nothing.
    view = Utils.findRequiredView(source, R.id.layout_topbar_txt_right, "method 'onClick'");
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    view2131296324 = view;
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
    ChatActivity target = this.target;
    // A repeated unbind() throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.messageList = null;
    target.mEtMessage = null;

    // Each listener captures the final target. Clearing the listeners releases that reference from
    // the views.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
