/*
 * Shows the start screen of the exam-booking flow. When the view is created it binds the views,
 * shows the back button, sets the title and asks the server for the current user's booking
 * information. The reply fills the notes text and stores the phone number that the call button
 * dials. The book button opens BookingOperationActivity and finishes the host activity, but only
 * when the agreement checkbox is ticked.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.base.app.zkgj.BaseFragment;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.RequestType;

import java.util.HashMap;
import java.util.Map;

public class BookingStartFragment extends BaseFragment {

	/**
	 * These argument keys are read in onCreate. newInstance never sets arguments, so mParam1 and
	 * mParam2 stay null unless a caller supplies a bundle.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	private String mParam1;
	private String mParam2;
	@BindView(R.id.layout_topbar_textview_title)
	protected TextView mTvtitle;

	@BindView(R.id.layout_topbar_btn_left)
	protected Button mbtnleft;

	@BindView(R.id.layout_topbar_btn_right)
	protected Button mbtnRight;

	@BindView(R.id.tv_note)
	TextView mTvNote;
	@BindView(R.id.ck_agree)
	CheckBox mCkAgree;

	public BookingStartFragment() {
	}

	public static BookingStartFragment newInstance() {
		return new BookingStartFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_booking_start, container, false);
		// Binding must come first, because mbtnleft and mTvtitle stay null until ButterKnife fills
		// them.
		ButterKnife.bind(this, view);
		mbtnleft.setVisibility(View.VISIBLE);
		mTvtitle.setText("体检预约");
		// The request is sent every time the view is created, so a recreated view fetches the
		// booking information again.
		sendRequest();


		return view;
	}

	@Override
	protected View onBindContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	protected void initdata() {

	}

	@Override
	protected boolean onBackPressed() {
		return false;
	}

	@Override
	public void configActionBar() {

	}

	@OnClick({R.id.layout_topbar_btn_left, R.id.btn_book, R.id.btn_call})
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.layout_topbar_btn_left:
				getActivity().onBackPressed();
				break;
			case R.id.btn_book:
				// The agreement checkbox gates the next step. After the start, finish() removes
				// the host activity, so going back from the operation screen does not return here.
				if (mCkAgree.isChecked()) {
					startNextActivity(null, BookingOperationActivity.class);
					getActivity().finish();
				}else {
					showToast("请先同意条款");
				}
				break;
			case R.id.btn_call:
				// tel stays empty until a reply arrives, so an early tap opens the dialer with
				// only "tel:".
				call(tel);
				break;
		}
	}

	private void sendRequest(){
		Map<String, String> params = new HashMap<>();
		params.put("id", MyApplication.sApp.getUserInfo().getUserId());
		sendRequest(client.getBookingInformation(params), RequestType.getBookingInformation, true);
	}

	/**
	 * Phone number taken from the "fzxtel" field of the latest reply. requestCallBack writes it
	 * and the call button reads it.
	 */
	String tel = "";
	@Override
	public void requestCallBack(String result, RequestType type) {
		switch (type){
			case getBookingInformation:
				// The reply must be a JSON object whose "pzwj" and "fzxtel" values are strings,
				// because they are used as Strings. A missing key gives null.
				Map<String, String> map = mGson.fromJson(result, Map.class);
				mTvNote.setText(map.get("pzwj"));
				tel = map.get("fzxtel");
				break;
		}
	}

	/**
	 * A failure is ignored, so the note keeps its layout text and tel stays empty.
	 */
	@Override
	public void requestFailed(String result, RequestType type) {
	}

	private void call(String tel){
		// ACTION_DIAL only opens the dialer with the number filled in. The user still has to place
		// the call.
		Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tel));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
