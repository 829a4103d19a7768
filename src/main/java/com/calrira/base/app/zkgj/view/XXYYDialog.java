/*
 * Plain Dialog built from dialog_xxyy in its constructor, where both buttons are wired to the
 * listener; the setters afterwards change only the texts and the listener. The type is fixed at
 * construction: ONE_BUTTON hides the cancel button and the divider.
 */
package com.calrira.base.app.zkgj.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;

/**
 * 确认对话框。setText 的第一个文字是触发 onConfirm 的按钮，第二个是触发 onCancle 的按钮；
 * ONE_BUTTON 只显示前者。点按钮不会自动关闭，由监听方 dismiss。
 */
public class XXYYDialog extends Dialog {

    public enum DialogType {
        ONE_BUTTON, TWO_BUTTON
    }

    public interface OnDialogListener {
        void onConfirm();

        void onCancle();
    }

    private TextView mTvDesc;
    private Button mBtnConfirm;
    private Button mBtnCancel;
    private OnDialogListener mListener;

    public XXYYDialog(Context context, DialogType type) {
        super(context);
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_xxyy);
        mTvDesc = findViewById(R.id.xxyy_tv_desc);
        mBtnConfirm = findViewById(R.id.xxyy_btn_confirm);
        mBtnCancel = findViewById(R.id.xxyy_btn_cancel);
        if (type == DialogType.ONE_BUTTON) {
            mBtnCancel.setVisibility(View.GONE);
            findViewById(R.id.xxyy_divider).setVisibility(View.GONE);
        }
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnDialogLister must be called before the dialog can be clicked, since a click
                // with no listener throws NullPointerException.
                mListener.onConfirm();
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCancle();
            }
        });
    }

    public void setText(String confirmText, String cancelText) {
        mBtnConfirm.setText(confirmText);
        mBtnCancel.setText(cancelText);
    }

    /**
     * Changes only the confirm text, which suits ONE_BUTTON, where the cancel button is hidden
     * anyway.
     */
    public void setText(String confirmText) {
        mBtnConfirm.setText(confirmText);
    }

    public void setDesc(String desc) {
        mTvDesc.setText(desc);
    }

    public void setOnDialogLister(OnDialogListener listener) {
        mListener = listener;
    }
}
