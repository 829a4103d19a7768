/*
 * Wires PrefectInfoActivity's view fields and click handling to a layout. The constructor looks up
 * each required view by id, casts it to the widget type given and stores it on the activity. Each
 * clickable view also gets a debounced listener that forwards to the activity's single
 * onClick(View). Those clickable views are kept in this object's own fields so unbind can detach
 * their listeners later. Construction needs the activity's content already inflated, and unbind
 * works once: a second call throws.
 */
package com.calrira.base.app.zkgj.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class PrefectInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is the guard against unbinding
   * twice.
   */
  private PrefectInfoActivity target;

  /**
   * Clickable views are held here apart from the activity's fields because unbind nulls those
   * fields first and still needs these references to remove the listeners.
   */
  private View btnLeftClickView;

  private View layoutPer4ClickView;

  private View layoutPer5ClickView;

  private View layoutPer6ClickView;

  private View layoutPer8ClickView;

  private View layoutPer10ClickView;

  private View btnSubClickView;

  /**
   * Uses the window's decor view as the search root, so any id anywhere in the activity's
   * hierarchy can be found, provided the content view is already set.
   */
  @UiThread
  public PrefectInfoActivity_ViewBinding(PrefectInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Each lookup is required, so a missing id or a view
   * of another type throws an exception whose message includes the description string, and binding
   * stops at that view.
   */
  @UiThread
  public PrefectInfoActivity_ViewBinding(final PrefectInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView, rather than findRequiredViewAsType, because the
    // untyped view is needed both for the field and for attaching the listener. The same pattern
    // repeats for each clickable view below.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'btn_left' and method 'onClick'");
    target.btn_left = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'btn_left'", Button.class);
    btnLeftClickView = view;
    // A tap arriving before the debouncing listener re-enables itself is dropped, so one burst of
    // taps runs onClick once. All seven listeners call the same onClick, which must tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'txt_title'", TextView.class);
    target.tvNamePer = Utils.findRequiredViewAsType(source, R.id.tv_name_per, "field 'tvNamePer'", TextView.class);
    target.etPerName = Utils.findRequiredViewAsType(source, R.id.et_per_name, "field 'etPerName'", EditText.class);
    target.layoutPer1 = Utils.findRequiredViewAsType(source, R.id.layout_per_1, "field 'layoutPer1'", RelativeLayout.class);
    // Cast as TextView, as etSexPer9 is below, so the activity's field type must accept a
    // TextView.
    target.etSexPer = Utils.findRequiredViewAsType(source, R.id.et_sex_per, "field 'etSexPer'", TextView.class);
    target.radioBtn1 = Utils.findRequiredViewAsType(source, R.id.radio_btn_1, "field 'radioBtn1'", RadioButton.class);
    target.radioBtn2 = Utils.findRequiredViewAsType(source, R.id.radio_btn_2, "field 'radioBtn2'", RadioButton.class);
    target.radioPer = Utils.findRequiredViewAsType(source, R.id.radio_per, "field 'radioPer'", RadioGroup.class);
    target.layoutPer2 = Utils.findRequiredViewAsType(source, R.id.layout_per_2, "field 'layoutPer2'", RelativeLayout.class);
    target.tvNamePer3 = Utils.findRequiredViewAsType(source, R.id.tv_name_per_3, "field 'tvNamePer3'", TextView.class);
    target.layoutPer3 = Utils.findRequiredViewAsType(source, R.id.layout_per_3, "field 'layoutPer3'", RelativeLayout.class);
    // The field name and the id differ here: mEtIds is filled from et_name_per_3, so renaming
    // either side must keep this pairing.
    target.mEtIds = Utils.findRequiredViewAsType(source, R.id.et_name_per_3, "field 'mEtIds'", EditText.class);
    target.tvP4 = Utils.findRequiredViewAsType(source, R.id.tv_p_4, "field 'tvP4'", TextView.class);
    target.tvP44 = Utils.findRequiredViewAsType(source, R.id.tv_p_44, "field 'tvP44'", TextView.class);
    // Rows 4, 5, 6, 8 and 10 are clickable. Rows 1, 2, 3, 7 and 9 are only bound as fields and get
    // no listener.
    view = Utils.findRequiredView(source, R.id.layout_per_4, "field 'layoutPer4' and method 'onClick'");
    target.layoutPer4 = Utils.castView(view, R.id.layout_per_4, "field 'layoutPer4'", RelativeLayout.class);
    layoutPer4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvP5 = Utils.findRequiredViewAsType(source, R.id.tv_p_5, "field 'tvP5'", TextView.class);
    target.tvP55 = Utils.findRequiredViewAsType(source, R.id.tv_p_55, "field 'tvP55'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_per_5, "field 'layoutPer5' and method 'onClick'");
    target.layoutPer5 = Utils.castView(view, R.id.layout_per_5, "field 'layoutPer5'", RelativeLayout.class);
    layoutPer5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvP6 = Utils.findRequiredViewAsType(source, R.id.tv_p_6, "field 'tvP6'", TextView.class);
    target.tvP66 = Utils.findRequiredViewAsType(source, R.id.tv_p_66, "field 'tvP66'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_per_6, "field 'layoutPer6' and method 'onClick'");
    target.layoutPer6 = Utils.castView(view, R.id.layout_per_6, "field 'layoutPer6'", RelativeLayout.class);
    layoutPer6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddressPer7 = Utils.findRequiredViewAsType(source, R.id.tv_address_per_7, "field 'tvAddressPer7'", TextView.class);
    target.etPerAddress7 = Utils.findRequiredViewAsType(source, R.id.et_per_address_7, "field 'etPerAddress7'", EditText.class);
    target.layoutPer7 = Utils.findRequiredViewAsType(source, R.id.layout_per_7, "field 'layoutPer7'", RelativeLayout.class);
    target.tvP8 = Utils.findRequiredViewAsType(source, R.id.tv_p_8, "field 'tvP8'", TextView.class);
    target.tvP88 = Utils.findRequiredViewAsType(source, R.id.tv_p_88, "field 'tvP88'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_per_8, "field 'layoutPer8' and method 'onClick'");
    target.layoutPer8 = Utils.castView(view, R.id.layout_per_8, "field 'layoutPer8'", RelativeLayout.class);
    layoutPer8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSexPer9 = Utils.findRequiredViewAsType(source, R.id.et_sex_per_9, "field 'etSexPer9'", TextView.class);
    target.radioBtn91 = Utils.findRequiredViewAsType(source, R.id.radio_btn_9_1, "field 'radioBtn91'", RadioButton.class);
    target.radioBtn92 = Utils.findRequiredViewAsType(source, R.id.radio_btn_9_2, "field 'radioBtn92'", RadioButton.class);
    // radioPer7 is taken from radio_per_7 while sitting among the row 9 views. The id, not the
    // field name, decides which group is bound.
    target.radioPer7 = Utils.findRequiredViewAsType(source, R.id.radio_per_7, "field 'radioPer7'", RadioGroup.class);
    target.layoutPer9 = Utils.findRequiredViewAsType(source, R.id.layout_per_9, "field 'layoutPer9'", RelativeLayout.class);
    target.tvP10 = Utils.findRequiredViewAsType(source, R.id.tv_p_10, "field 'tvP10'", TextView.class);
    target.tvP100 = Utils.findRequiredViewAsType(source, R.id.tv_p_100, "field 'tvP100'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_per_10, "field 'layoutPer10' and method 'onClick'");
    target.layoutPer10 = Utils.castView(view, R.id.layout_per_10, "field 'layoutPer10'", RelativeLayout.class);
    layoutPer10ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button gets the same forwarding listener as the row layouts, so onClick handles
    // it by its id as well.
    view = Utils.findRequiredView(source, R.id.btn_sub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btn_sub, "field 'btnSub'", Button.class);
    btnSubClickView = view;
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
    // Copies target to a local and clears this.target before anything else, so a second call hits
    // the null check and throws instead of touching released views.
    PrefectInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views. After this the activity
    // must not use these fields.
    target.btn_left = null;
    target.txt_title = null;
    target.tvNamePer = null;
    target.etPerName = null;
    target.layoutPer1 = null;
    target.etSexPer = null;
    target.radioBtn1 = null;
    target.radioBtn2 = null;
    target.radioPer = null;
    target.layoutPer2 = null;
    target.tvNamePer3 = null;
    target.layoutPer3 = null;
    target.mEtIds = null;
    target.tvP4 = null;
    target.tvP44 = null;
    target.layoutPer4 = null;
    target.tvP5 = null;
    target.tvP55 = null;
    target.layoutPer5 = null;
    target.tvP6 = null;
    target.tvP66 = null;
    target.layoutPer6 = null;
    target.tvAddressPer7 = null;
    target.etPerAddress7 = null;
    target.layoutPer7 = null;
    target.tvP8 = null;
    target.tvP88 = null;
    target.layoutPer8 = null;
    target.etSexPer9 = null;
    target.radioBtn91 = null;
    target.radioBtn92 = null;
    target.radioPer7 = null;
    target.layoutPer9 = null;
    target.tvP10 = null;
    target.tvP100 = null;
    target.layoutPer10 = null;
    target.btnSub = null;

    // Each anonymous listener captured target, so removing them breaks the link from the views
    // back to the activity. Clearing the holder fields also releases the views from this object.
    btnLeftClickView.setOnClickListener(null);
    btnLeftClickView = null;
    layoutPer4ClickView.setOnClickListener(null);
    layoutPer4ClickView = null;
    layoutPer5ClickView.setOnClickListener(null);
    layoutPer5ClickView = null;
    layoutPer6ClickView.setOnClickListener(null);
    layoutPer6ClickView = null;
    layoutPer8ClickView.setOnClickListener(null);
    layoutPer8ClickView = null;
    layoutPer10ClickView.setOnClickListener(null);
    layoutPer10ClickView = null;
    btnSubClickView.setOnClickListener(null);
    btnSubClickView = null;
  }
}
