/*
 * Shows one organization's details. On creation it reads the id, phone number and branch fields
 * from the launching Intent, fills the list with four empty placeholder rows, and asks the server
 * for branch info by id. When the getBranchInfo response arrives, Gson parses it into
 * OrganizationDetailBean. The introduction and notice texts are then set, the picture strings feed
 * an auto-turning banner, and the meal list replaces the placeholder rows in the adapter. Tapping
 * a row opens TaocanDetailActivity with that row as JSON, and tapping the bottom view opens the
 * dialer with the stored number.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.ComboAdapter;
import com.calrira.base.app.zkgj.bean.OrganizationDetailBean;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.BitmapAsset;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.view.ListViewScroll;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目说明：机构详情
 */
public class OrganizationInfoActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;

    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    @BindView(R.id.tv_introduction)
    TextView mTvIntroduction;
    @BindView(R.id.tv_note)
    TextView mTvNote;
    @BindView(R.id.list)
    protected ListViewScroll mListView;

    /**
     * Rows shared by the adapter and the item click handler. It is reassigned when the response
     * arrives, and the adapter is given the same list each time, so click positions match the rows
     * on screen.
     */
    List<Map<String, String>> dataList = new ArrayList<>();

    ComboAdapter mAdapter;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    /**
     * Phone number from the "tel" extra; when it is null or empty, the bottom view shows a toast
     * instead of dialing.
     */
    String tel;
    /**
     * Organization id, sent as the only request parameter.
     */
    String id;
    private String fzxId;
    private String fzxName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_info);
        ExitSystemTask.getInstance().putActivity("OrganizationInfoActivity", this);
        // Binding must follow setContentView so the annotated views already exist in the layout.
        ButterKnife.bind(this);

        // Extras are read before initView and sendRequest because the request needs id.
        id = getIntent().getStringExtra("id");
        tel = getIntent().getStringExtra("tel");
        fzxId = getIntent().getStringExtra("fzxId");
        fzxName = getIntent().getStringExtra("fzxName");

        initView();
        sendRequest();
    }

    private void initView(){
        dataList = getData();
        mAdapter = new ComboAdapter(this);
        mAdapter.setData(dataList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the current dataList, so the row is either an empty placeholder map or a
                // meal map from the response.
                Map<String, String> map = dataList.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // Passes this screen's own "id" extra under the fzxId key, not the fzxId field
                // read in onCreate.
                bundle.putString("fzxId", getIntent().getStringExtra("id"));
                bundle.putString("fzxName", fzxName);
                // The row is handed over as a JSON string; a placeholder row gives {}.
                bundle.putString("data", mGson.toJson(map));
                startNextActivity(bundle, TaocanDetailActivity.class);
            }
        });
    }


    /**
     * Gives the banner one page per picture string, each drawn by a new NetworkImageHolderView.
     * The page indicator sits at the right and pages turn every 5000 ms.
     */
    private void initBanner(String[] data){
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, Arrays.asList(data))
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .startTurning(5000);
    }

    @Override
    public void configActionBar() {
        mbtnleft.setVisibility(View.VISIBLE);
        mTvtitle.setText("机构详情");
    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.bottom})
    void onClick(View v){
        switch (v.getId()){
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.bottom:
                // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
                if (TextUtils.isEmpty(tel)){
                    showToast("无号码");
                }else {
                    call(tel);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Each time the window regains focus, including on return from a screen started here, the
        // scroll view goes back to the top.
        if (hasFocus){
            mScrollView.scrollTo(0,0);
        }
    }

    private void sendRequest(){
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        sendRequest(client.getBranchInfo(param), RequestType.getBranchInfo, true);
    }

    @Override
    public void requestFailed(String error_content, RequestType type) {

    }

    @Override
    public void requestCallBack(String content, RequestType type) {
        switch (type){
            case getBranchInfo:
                OrganizationDetailBean bean = mGson.fromJson(content, new TypeToken<OrganizationDetailBean>(){}.getType());
                mTvIntroduction.setText(bean.getIntroduce());
                mTvNote.setText(bean.getNotice());
                // initBanner is skipped when the response has no pictures array.
                if (bean.getPictures() != null)
                    initBanner(bean.getPictures());
                // The response meals replace the four placeholder rows, and the same list goes to
                // the adapter so item clicks map to the rows shown.
                dataList = bean.getMeals();
                mAdapter.setData(dataList);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Banner page holder. createView makes a single ImageView stretched to fill the page, and
     * UpdateUI loads that page's picture string into it, so UpdateUI depends on createView having
     * run on the same holder.
     */
    public class NetworkImageHolderView implements Holder<String> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            BitmapAsset.loadImage(context, data, imageView, R.drawable.img_def_2, R.drawable.img_de_1);
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, and the user still places the
     * call. For example, "123" becomes tel:123.
     */
    private void call(final String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Builds four empty maps so the list has rows to show before the response arrives.
     */
    private List<Map<String, String>> getData(){
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> map;
        for (int i = 0; i < 4; i++){
            map = new HashMap<>();
            list.add(map);
        }
        return list;
    }
}
