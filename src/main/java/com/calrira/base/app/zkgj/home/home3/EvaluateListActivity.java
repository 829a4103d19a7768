/*
 * Shows a paged list of reviews and switches between the user's own reviews and other people's,
 * with pull-to-refresh and load-more. Refresh and load-more both set the page number and a
 * replace-or-append flag, then call the single request builder. The response handler reads that
 * flag to either swap or extend the adapter's rows. Each return to the screen resets it to the
 * own-reviews tab and reloads page one, and only rows in that tab open the review screen.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.EvaluateAdapter;
import com.calrira.base.app.zkgj.bean.EvaluateInfo;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.xlistview.XListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class EvaluateListActivity extends BaseAutoActivity implements XListView.IXListViewListener {

    @BindView(R.id.layout_topbar_btn_left)
    Button btn_left;
    @BindView(R.id.layout_topbar_textview_title)
    TextView txt_title;
    @BindView(R.id.list_view_ev)
    XListView mListev;
    @BindView(R.id.tv_show_left)
    TextView mTvLeft;
    @BindView(R.id.tv_show_right)
    TextView mTvRighr;

    /**
     * Page number sent to the server; refresh resets it to 1, load-more asks for the next page.
     */
    private int pageIndex = 1;
    /**
     * True replaces the list on response, false appends; load-more sets it to false.
     */
    private boolean refreshFlg = true;
    private String mType = "0";// 评论类型,0 自己评论 1其他人的评论
    private EvaluateAdapter mEvaluateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate2);
        ExitSystemTask.getInstance().putActivity("EvaluateListActivity", this);
        ButterKnife.bind(this);

        txt_title.setText("评价列表");
        btn_left.setVisibility(View.VISIBLE);

        mListev.setPullRefreshEnable(true);
        mListev.setPullLoadEnable(true);
        mListev.setXListViewListener(this);
        // The footer starts hidden, and the response handler makes it visible once a page comes
        // back full.
        mListev.mFooterView.setVisibility(View.GONE);
        mListev.setFooterDividersEnabled(false);//不显示最后一个分割线

        mEvaluateAdapter = new EvaluateAdapter(this);
        mEvaluateAdapter.notifyDataSetChanged();
        mListev.setAdapter(mEvaluateAdapter);
        mListev.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of the adapter's data, so tapping position 1 reads
                // item 0.
                EvaluateInfo evaluateInfo = mEvaluateAdapter.mArrayList.get(position - 1);
                // Only rows on the own-reviews tab open EvaluateActivity, which receives the
                // doctor, department and review ids of the tapped item.
                if (mType.equals("0")) {// 查看自己所评论的医生时
                    Bundle bundle = new Bundle();
                    bundle.putString("doctorId", evaluateInfo.getDoctorId());
                    bundle.putString("depId", evaluateInfo.getDepId());
                    bundle.putString("pjId", evaluateInfo.getPjid());
                    startNextActivity(bundle, EvaluateActivity.class);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the tab is reset here, coming back from EvaluateActivity always shows the user's
        // own reviews, reloaded from page one.
        mType = "0";
        mTvLeft.setTextColor(getResources().getColor(R.color.top_color));
        mTvRighr.setTextColor(getResources().getColor(R.color.top_ev_tv));
        onRefresh();// 网络请求评价列表
    }

    @Override
    public void configActionBar() {
    }

    @OnClick({R.id.layout_topbar_btn_left,
            R.id.tv_show_left,
            R.id.tv_show_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.tv_show_left:// 查询自己的评论列表
                mType = "0";
                mTvLeft.setTextColor(getResources().getColor(R.color.top_color));
                mTvRighr.setTextColor(getResources().getColor(R.color.top_ev_tv));
                // Switching tabs always reloads from page 1 using the newly selected type.
                onRefresh();// 网络请求评价列表
                break;
            case R.id.tv_show_right:
                mType = "1";
                onRefresh();// 网络请求评价列表
                mTvRighr.setTextColor(getResources().getColor(R.color.top_color));
                mTvLeft.setTextColor(getResources().getColor(R.color.top_ev_tv));
                break;
        }
    }

    private void getRuestDate() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", MyApplication.sApp.getUserInfo().getUserId());
        map.put("pageIndex", pageIndex + "");
        // The page size is fixed at 10, the same number the full-page check in requestCallBack
        // compares against.
        map.put("pageSize", "10");
        map.put("type", mType);
        sendRequest(client.getPjList(map), RequestType.getPjList, true);
    }

    @Override
    public void requestCallBack(String result, RequestType type) {
        // Gson returns null for an empty or "null" body; it counts as an empty page.
        LinkedList<EvaluateInfo> eivaInfoList = mGson.fromJson(result, new TypeToken<LinkedList<EvaluateInfo>>() {
        }.getType());
        if (eivaInfoList == null)
            eivaInfoList = new LinkedList<>();
        // A full page of 10 items reveals the load-more footer, while a shorter page leaves its
        // visibility as it was.
        if (eivaInfoList.size() >= 10)
            mListev.mFooterView.setVisibility(View.VISIBLE);// 显示listview的footerview
        // 判断是否是刷新操作，否则就是加载更多操作
        if (refreshFlg) {
            // On refresh the current rows are dropped and the new page is installed, even when
            // that page is empty.
            mEvaluateAdapter.getmArrayList().clear();
            mEvaluateAdapter.setmArrayList(eivaInfoList);
            mEvaluateAdapter.notifyDataSetChanged();
        } else {
            if (eivaInfoList == null || eivaInfoList.size() == 0) {
                showToast("数据已全部加载！");
                // Returns without touching the adapter, so the rows already shown stay in place.
                return;
            }
            mEvaluateAdapter.mArrayList.addAll(eivaInfoList);
            mEvaluateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestFailed(String result, RequestType type) {

    }

    @Override
    public void onRefresh() {
        // Any running refresh or load-more indicator is stopped before the new request is sent.
        mListev.stopLoadMore();
        mListev.stopRefresh();
        refreshFlg = true;
        // Refresh always starts over at page 1. For example, after a refresh and two load-mores
        // (pages 1, 2 and 3), the next refresh asks for page 1 again.
        pageIndex = 1;
        getRuestDate();
    }

    @Override
    public void onLoadMore() {
        mListev.stopLoadMore();
        mListev.stopRefresh();
        refreshFlg = false;
        // Each load-more moves one page forward from the last request, and refreshFlg false makes
        // the handler append rather than replace.
        pageIndex++;
        getRuestDate();
    }
}
