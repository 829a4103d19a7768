/*
 * Shows inspection reports for the signed-in user in a WebView, with a drop-down for switching
 * between the patients the server returns. onCreate requests the patient list. requestCallBack
 * stores that list in listOne, requests a report URL for the first entry and shows its name, and a
 * second callback loads the URL. Tapping layoutAllGrounp opens showPopupWindow over listOne, and
 * picking a row repeats the URL request for that patient. Both requests go through the base
 * class's sendRequest, and the RequestType passed tells the shared callback which branch to run.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.SimpterAdapter;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 检验报告
 */
public class JyReportActivity extends BaseAutoActivity {

	@BindView(R.id.layout_topbar_btn_left)
	Button btn_left;
	@BindView(R.id.layout_topbar_textview_title)
	TextView txt_title;
	@BindView(R.id.tv_show_ce_name)
	TextView tvShowCeName;
	@BindView(R.id.tv_show_ce_name_show)
	TextView tvShowCeNam1e;
	@BindView(R.id.img_go_ce)
	ImageView imgGoCe;
	@BindView(R.id.layout_all_grounp)
	RelativeLayout layoutAllGrounp;
	@BindView(R.id.web_view)
	WebView webView;
	/**
	 * One adapter serves every drop-down, and its list is replaced each time the popup opens.
	 */
	SimpterAdapter simpleAdapter;
	/**
	 * Starts as an empty list, so opening the drop-down before the patient list arrives shows no
	 * rows. The parsed server list later replaces it as a whole.
	 */
	List<Map<String,String>> listOne ;
	/**
	 * Created on the first drop-down and kept for later ones.
	 */
	PopupWindow mPopup;//popupWindow

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jy_report);
		ExitSystemTask.getInstance().putActivity("FeedbackActivity", this);
		// Binding must follow setContentView, because the views are looked up in the window's
		// decor view and would not exist yet.
		ButterKnife.bind(this);
		simpleAdapter = new SimpterAdapter(this);
		listOne = new LinkedList<>();
		txt_title.setText("检验报告");
		btn_left.setVisibility(View.VISIBLE);
		// Starts the chain in which the list response triggers changeUrl, and that response loads
		// the page.
		changeTj();
		WebSettings webSettings = webView.getSettings();
		// JavaScript is on before any page can load, since loadUrl runs only in the later
		// getReportUrl callback.
		webSettings.setJavaScriptEnabled(true);
	}

	/**
	 * Asks for the report page address of one patient. The reply comes back to requestCallBack
	 * under getReportUrl as a plain URL string.
	 */
	private void changeUrl(String patientCode){
		Map<String,String> map = new HashMap<>();
		map.put("id", MyApplication.sApp.getUserInfo().getUserId());
		map.put("patientCode",patientCode);
		sendRequest(client.getReportUrl(map),RequestType.getReportUrl,true);
	}

	private void changeTj(){
		Map<String,String> map = new HashMap<>();
		map.put("id", MyApplication.sApp.getUserInfo().getUserId());
		sendRequest(client.getInspectList(map),RequestType.getInspectList,true);
	}

	@OnClick({R.id.layout_topbar_btn_left,R.id.layout_all_grounp})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.layout_topbar_btn_left:
				this.onBackPressed();
				break;
			case R.id.layout_all_grounp:
				this.showPopupWindow(listOne);
				break;
		}
	}

	@Override
	public void configActionBar() {

	}

	@Override
	public void requestCallBack(String result, RequestType requestType) {
		switch (requestType){
		    case getInspectList:
				// Expects a JSON array of flat string maps, for example
				// [{"patientcode":"A1","patientname":"Li"}], read through the keys patientcode and
				// patientname.
				ArrayList<Map<String,String>> lists = mGson.fromJson(result,new TypeToken<ArrayList<Map<String,String>>>() {}.getType());
				// A null or empty list keeps the previous listOne and sends no URL request, so the
				// page stays as it was.
				if (lists != null && lists.size() != 0){
				    listOne = lists;
				    this.changeUrl(lists.get(0).get("patientcode"));
				    tvShowCeNam1e.setText(lists.get(0).get("patientname"));
                }
				break;
			case getReportUrl:
				webView.loadUrl(result);
				// The client loads each clicked link itself and returns true, so links inside the
				// report stay in this WebView. Each response installs a new client, which replaces
				// the old one.
				webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}
				});
				break;
		}
	}

	@Override
	public void requestFailed(String error, RequestType requestType) {

	}

	/**
	 * 弹出下拉框
	 */
	protected void showPopupWindow(List<Map<String,String>> arrayList) {
		// 加载布局
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// A fresh layout is inflated on every call and becomes the popup's content below.
		View popupView = layoutInflater.inflate(R.layout.popup_dropdown, null);
		// 找到listview
		ListView listView = popupView.findViewById(R.id.list);
		// 实例化popupwindow
		if (mPopup == null) {
			mPopup = new PopupWindow(this);
		}
		// listview的设置适配器
		simpleAdapter.setmArrayList(arrayList);
		simpleAdapter.notifyDataSetChanged();
		listView.setAdapter(simpleAdapter);
		mPopup.setBackgroundDrawable(new BitmapDrawable());
		mPopup.setTouchable(true);
		mPopup.setOutsideTouchable(false);
		// 设置点击menu以外其他地方以及返回键弹出层消失
		mPopup.setFocusable(true);
		mPopup.setContentView(popupView);
		// 设置宽度
		mPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置高度
		mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 显示在下拉在底下diaplay的anchor位置开始

		mPopup.showAsDropDown(layoutAllGrounp);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the tapped row back from the adapter and shows the new name at once, while
				// the report URL is still being requested.
				changeUrl(simpleAdapter.getmArrayList().get(position).get("patientcode"));
				tvShowCeNam1e.setText(simpleAdapter.getmArrayList().get(position).get("patientname"));
				mPopup.dismiss();
			}
		});
		mPopup.update();
	}
}
