/*
 * Chooses which booking screen to show after asking the server for the user's booking data.
 * onCreate binds the view and sends getPreData with the user id. requestCallBack then puts
 * BookingStartFragment into fragment_container when the response is empty or "[]", and otherwise
 * BookingInfoFragment with the raw response. The container stays empty until that response
 * arrives.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.HashMap;
import java.util.Map;

public class BookingActivity extends BaseAutoActivity {

    @BindView(R.id.fragment_container)
    FrameLayout mFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        ExitSystemTask.getInstance().putActivity("BookingActivity", this);
        ButterKnife.bind(this);
        // The fragment is only chosen in requestCallBack, so the screen shows no content until the
        // server answers.
        sendRequest();

    }

    private void showFrameBookingStart() {
        BookingStartFragment fragment = BookingStartFragment.newInstance();
        // replace() takes out any earlier fragment, e.g. one restored after a rotation, so the
        // container holds one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * The JSON string is passed on unparsed; BookingInfoFragment parses it and keeps its first
     * element.
     */
    private void showFrameBookingInfo(String data) {
        BookingInfoFragment fragment = BookingInfoFragment.newInstance(data);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    private void sendRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("id", MyApplication.sApp.getUserInfo().getUserId());
        sendRequest(client.getPreData(map), RequestType.getPreData, true);
    }

    @Override
    public void requestCallBack(String response, RequestType type) {
        switch (type) {
            case getPreData:
                // An empty body and an empty JSON array both mean there is no booking. For
                // example, "[]" goes to the start fragment and "[{...}]" goes to the info
                // fragment.
                if (TextUtils.isEmpty(response) || response.equals("[]")) {
                    showFrameBookingStart();
                } else {
                    showFrameBookingInfo(response);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void requestFailed(String response, RequestType type) {

    }

    @Override
    public void configActionBar() {

    }
}
