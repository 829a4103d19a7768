/*
 * Shows the suggested package built from the answer reply passed in the data extra, lets the user
 * change which items are ticked, and hands the selection to SelfOrderActivity. onCreate parses
 * that JSON into a SelfTestPersonalBean, which feeds the name text, a plain string list and a
 * checkable item list. A checkbox listener recomputes price and the label from the adapter's
 * status map, whose keys index dataListTwo. The confirm button reads the same map and price to
 * fill the order bundle. No request is sent from here, so the request callbacks are empty.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.MySimpleAdapter;
import com.calrira.base.app.zkgj.adapter.SelfTestSelectAdapter;
import com.calrira.base.app.zkgj.bean.SelectInfo;
import com.calrira.base.app.zkgj.bean.SelfTestPersonalBean;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.home3.SelfOrderActivity;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.view.CustomAlertFragment;
import com.calrira.base.app.zkgj.view.ListViewScroll;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SelfTestTaoCanActivity extends BaseAutoActivity implements CustomAlertFragment.IOnMyClickListener {
    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;
    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.list1)
    ListViewScroll mListViewOne;
    @BindView(R.id.list2)
    ListViewScroll mListViewTwo;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    List<String> dataListOne;
    List<SelfTestPersonalBean.ItemsBean> dataListTwo;
    MySimpleAdapter mAdapterOne;
    SelfTestSelectAdapter mAdapterTwo;
    @BindView(R.id.tv_name)
    TextView mTvName;
    SelfTestPersonalBean bean;
    String fzxId = "";
    String fzxName = "";
    /**
     * Sum of the ticked items' xmyhj values, recomputed by the checkbox listener and sent as zhjg
     * on confirm.
     */
    double price;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_test_tao_can);
        ExitSystemTask.getInstance().putActivity("SelfTestTaoCanActivity",this);
        // Binding must precede initView and initListView, which write to the bound views.
        ButterKnife.bind(this);
        String data  = getIntent().getStringExtra("data");
        fzxId = getIntent().getStringExtra("fzxId");
        fzxName = getIntent().getStringExtra("fzxName");
        // The bean must be parsed before the two init calls below read it.
        bean = mGson.fromJson(data, SelfTestPersonalBean.class);
        initView();
        initListView();
    }

    private void initView(){
        mTvName.setText(bean.getYcjy());
    }

    private void initListView(){
        // tj is a list of plain strings for the first list; items fill the second, checkable list.
        dataListOne = bean.getTj();
        mAdapterOne = new MySimpleAdapter(this);
        mAdapterOne.setData(dataListOne);
        mListViewOne.setAdapter(mAdapterOne);

        dataListTwo = bean.getItems();
        mAdapterTwo = new SelfTestSelectAdapter(this);
        mAdapterTwo.setData(dataListTwo);
        mListViewTwo.setAdapter(mAdapterTwo);
        mAdapterTwo.setCheckboxChangeListener(new SelfTestSelectAdapter.IOnMyCheckboxChangeListener() {
            @Override
            public void onMyCheckboxChange() {
                // The total is rebuilt from zero on each change rather than adjusted, so it
                // reflects only the current ticks.
                price = 0;
                HashMap<Integer, Boolean> status = mAdapterTwo.getStatus();
                int checkedCount = 0;
                for (Map.Entry<Integer, Boolean> entry : status.entrySet()) {
                    try {
                        // Status keys are positions in dataListTwo. An entry whose value is null
                        // or whose xmyhj does not parse throws, and the empty catch leaves it out
                        // of both the total and the count. For example, ticked items priced "120"
                        // and "80.5" give price 200.5 and the label 已选:2共￥200.5.
                        if (status.get(entry.getKey()) == true) {
                            price += Double.parseDouble(dataListTwo.get(entry.getKey()).getXmyhj());
                            checkedCount++;
                        }
                    } catch (Exception e) {
                    }
                }
                mTvPrice.setText("已选:"+checkedCount+"共￥"+price);
            }
        });
        // Until the first checkbox change, the label shows the full item count and the package's
        // own tcysjg; three items with tcysjg "300" show 已选:3共￥300.
        mTvPrice.setText("已选:"+dataListTwo.size()+"共￥"+bean.getTcysjg());
    }

    @Override
    public void configActionBar() {
        mbtnleft.setVisibility(View.VISIBLE);
        mTvtitle.setText("套餐建议");
    }

    @OnClick(value = {R.id.btn_confirm,R.id.layout_topbar_btn_left})
    void onClick(View v){
        switch (v.getId()){
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                Bundle bundle = new Bundle();
                bundle.putInt("flag",5);
                bundle.putString("fzxName",fzxName);
                bundle.putString("fzxId",fzxId);
                bundle.putString("tcId",bean.getTcid());
                // zhjg is the double's text form, so 200.5 is sent as "200.5".
                bundle.putString("zhjg",price+"");
                // TextUtils.isEmpty covers both null and "", and either falls back to the name
                // "自我检测" (self test).
                if (TextUtils.isEmpty(bean.getTcmc())){
                    bundle.putString("tjtcmc","自我检测");
                }else{
                    bundle.putString("tjtcmc",bean.getTcmc());
                }
                bundle.putString("tcysjg",bean.getTcysjg());
                bundle.putString("recommended","");
                List<SelectInfo> dataList = new LinkedList<SelectInfo>();
                Map<Integer, Boolean> status = mAdapterTwo.getStatus();
                // This is the same status map the price listener reads: each true entry's key
                // indexes dataListTwo and contributes that item's xmid with click set to true, and
                // unticked items are left out.
                for (Map.Entry<Integer, Boolean> entry : status.entrySet()) {
                    SelectInfo info = new SelectInfo();
                    if (entry.getValue()){
                        info.setId(dataListTwo.get(entry.getKey()).getXmid().toString());
                        info.setClick(entry.getValue());
                        dataList.add(info);
                    }
                }
                // The LinkedList is cast to Serializable to fit the Bundle; its elements are
                // serialized with it, so SelectInfo must be serializable too.
                bundle.putSerializable("dataList",(Serializable) dataList);
                startNextActivity(bundle, SelfOrderActivity.class);
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // 如果hasFocus为true，表示视图加载完毕，我们就调用ScrollView的scrollTo方法，让其自动滚到顶部。
        if (hasFocus) {
            // This runs on every focus gain, including a return from the order screen, so the page
            // jumps back to the top each time.
            mScrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void requestCallBack(String json, RequestType type) {
        // The switch has no cases because this screen sends no requests of its own.
        switch (type){

        }
    }

    @Override
    public void requestFailed(String error, RequestType type) {

    }


    /**
     * The dialog's button result is not acted on here.
     */
    @Override
    public void onClick(boolean isPoButtonClick) {

    }

    public void showConfirmDialog() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Any dialog left under the same tag is removed in the same transaction, so a second call
        // replaces the dialog rather than stacking another.
        Fragment fragment = getFragmentManager().findFragmentByTag("CustomAlertFragment");
        if (fragment != null) {
            ft.remove(fragment);
        }
        // Because the transaction is on the back stack, pressing Back reverses it and dismisses
        // the dialog.
        ft.addToBackStack(null);

        CustomAlertFragment newFragment = CustomAlertFragment.newInstance("取消", "确定", "您选择的套餐仅限开发区体检中心使用", "确定购买吗？");
        newFragment.show(ft, "CustomAlertFragment");
    }
}
