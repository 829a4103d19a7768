/*
 * Builds a no-title dialog with a message, an optional sub-message and one or two buttons from
 * four strings kept in its arguments. newInstance stores the strings, and onCreateView reads them
 * back and wires both buttons to onButtonClick. That method dismisses the dialog before passing
 * the choice on.
 */
package com.calrira.base.app.zkgj.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;

/**
 * 提示/确认弹框。按钮结果交给宿主 Activity 的 IOnMyClickListener：右按钮 true，左按钮 false。
 * 左按钮文字传 "1" 时只显示右按钮。
 */
public class CustomAlertFragment extends DialogFragment {

    public interface IOnMyClickListener {
        void onClick(boolean isRight);
    }

    /**
     * The strings travel in the arguments Bundle rather than in fields, so they are still there
     * when the system recreates the fragment.
     */
    public static CustomAlertFragment newInstance(String leftBtn, String rightBtn, String message, String subMessage) {
        CustomAlertFragment fragment = new CustomAlertFragment();
        Bundle args = new Bundle();
        args.putString("leftBtn", leftBtn);
        args.putString("rightBtn", rightBtn);
        args.putString("message", message);
        args.putString("subMessage", subMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_alert, container, false);
        TextView tvMessage = view.findViewById(R.id.tv_alert_message);
        TextView tvSubMessage = view.findViewById(R.id.tv_alert_sub_message);
        Button btnLeft = view.findViewById(R.id.btn_alert_left);
        Button btnRight = view.findViewById(R.id.btn_alert_right);

        Bundle args = getArguments();
        String leftBtn = args.getString("leftBtn");
        String subMessage = args.getString("subMessage");
        tvMessage.setText(args.getString("message"));
        // A null or empty sub-message removes its line with GONE, so the line takes no space.
        if (TextUtils.isEmpty(subMessage)) {
            tvSubMessage.setVisibility(View.GONE);
        } else {
            tvSubMessage.setText(subMessage);
        }
        if ("1".equals(leftBtn)) {
            btnLeft.setVisibility(View.GONE);
        } else {
            btnLeft.setText(leftBtn);
        }
        btnRight.setText(args.getString("rightBtn"));

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(false);
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(true);
            }
        });
        return view;
    }

    private void onButtonClick(boolean isRight) {
        Activity activity = getActivity();
        // The host activity must implement IOnMyClickListener; otherwise the cast throws
        // ClassCastException after the dialog has already been dismissed.
        dismiss();
        ((IOnMyClickListener) activity).onClick(isRight);
    }
}
