/*
 * Shows the details of one booking passed in as JSON and offers the next step for its state.
 * newInstance stores the raw string in the arguments; onCreate parses it as a list of string maps
 * and keeps only the first entry in data. onCreateView binds the views, sets the top bar and calls
 * initdata to fill the labels. initdata sets the book button from sfgq: on "0" it shows the note
 * and the button closes the host activity, while "1" and "2" relabel the button to open
 * BookingNewActivity for the same branch. The inquiry button opens the dialer with the branch
 * phone number held in tel.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseFragment;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.RequestType;

import java.util.List;
import java.util.Map;

/**
 * -功能：预约详情
 */
public class BookingInfoFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the JSON string that onCreate reads back.
     */
    private static final String ARG_PARAM1 = "data";
    /**
     * First booking from the parsed list; stays null if the arguments are missing or the list is
     * empty.
     */
    private Map<String, String> data;
    /**
     * Branch phone number, copied from branchTel in initdata and used by the inquiry button; empty
     * until initdata runs.
     */
    String tel = "";
    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;
    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;
    @BindView(R.id.layout_topbar_btn_right)
    protected Button mbtnRight;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.iv_tick)
    ImageView mIvTick;
    @BindView(R.id.btn_book)
    Button mBtnBook;
    @BindView(R.id.tv_note)
    TextView mTvNote;
    @BindView(R.id.ll_note)
    LinearLayout mLlNote;

    public BookingInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment
     *
     * @return A new instance of fragment BookingInfoFragment.
     */
    public static BookingInfoFragment newInstance(String data) {
        BookingInfoFragment fragment = new BookingInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            List<Map<String, String>> bookings;
            bookings = mGson.fromJson(getArguments().getString(ARG_PARAM1), new TypeToken<List<Map<String, String>>>() {
            }.getType());
            if (bookings != null && bookings.size() > 0) {
                // Only the first element is used; any further entries are ignored.
                this.data = bookings.get(0);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking_info, container, false);
        // The views must be bound before initdata touches them.
        ButterKnife.bind(this, view);
        mbtnleft.setVisibility(View.VISIBLE);
        mTvtitle.setText("预约详情");
        initdata();
        return view;
    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.btn_inquiry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_btn_left:
                getActivity().onBackPressed();
                break;
            case R.id.btn_inquiry:
                // Uses the branchTel value that initdata stored.
                call(tel);
                break;

        }
    }

    @Override
    protected void initdata() {
        // sfgq selects the state: "0" keeps the default state view and shows the note, "1" marks
        // the booking as expired, and "2" marks it as not booked. Any other value sets no listener
        // here.
        switch (data.get("sfgq")) {
            case "0":
                mLlNote.setVisibility(View.VISIBLE);
                // For a current booking, the button only closes the host activity.
                mBtnBook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        getActivity().finish();
                    }
                });
                break;
            case "1":
                mIvTick.setVisibility(View.GONE);
                mTvState.setText("预约已过期");
                mBtnBook.setText("去预约");
                mBtnBook.setBackgroundColor(getResources().getColor(R.color.bg_red));
                // Passes the branch id and name as cid and cname so BookingNewActivity opens for
                // the same branch, then finishes the host activity.
                mBtnBook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("cid", data.get("fzxid"));
                        bundle.putString("cname", data.get("fzxname"));
                        startNextActivity(bundle, BookingNewActivity.class);
                        getActivity().finish();
                    }
                });
                break;
            case "2":
                mIvTick.setVisibility(View.GONE);
                mTvState.setText("未预约");
                mBtnBook.setText("去预约");
                mBtnBook.setBackgroundColor(getResources().getColor(R.color.bg_red));
                mBtnBook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("cid", data.get("fzxid"));
                        bundle.putString("cname", data.get("fzxname"));
                        startNextActivity(bundle, BookingNewActivity.class);
                        getActivity().finish();
                    }
                });
                break;
        }
        // These labels are filled for every sfgq value, after the switch.
        mTvDate.setText(data.get("preDatetime"));
        mTvTime.setText(data.get("pretime"));
        mTvNumber.setText(data.get("preNo"));
        mTvPhone.setText(data.get("tel"));
        mTvNote.setText(data.get("msg"));
        tel=data.get("branchTel");
    }

    private void call(String num) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    @Override
    public void configActionBar() {
    }

    @Override
    public void requestCallBack(String response, RequestType type) {

    }

    @Override
    public void requestFailed(String response, RequestType type) {

    }

    @Override
    protected boolean onBackPressed() {
        return false;
    }

    @Override
    protected View onBindContentView(LayoutInflater inflater, ViewGroup parent,
                                     Bundle savedInstanceState) {
        // Returns null; this fragment builds its view in onCreateView.
        return null;
    }


}
