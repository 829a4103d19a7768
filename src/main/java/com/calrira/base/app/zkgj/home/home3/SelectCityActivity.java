/*
 * Loads every examination center in one request and lets the user pick one; the flag extra decides
 * what happens next. Each row is a string map from the JSON response. Only its "fzx" value is
 * shown, while "id", "fzx" and, for flag 4, "tel" are passed on. Flags 3, 4 and 5 open a follow-up
 * screen with the center's id and name. Any other value, including a missing extra that reads as
 * 0, returns cid and cname to the caller as the result.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.home1.SelfTestActivity;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择体检中心。flag 3 自主定制，4 个性套餐，5 自我检测，6 把 cid、cname 返回给调用者
 */
public class SelectCityActivity extends BaseAutoActivity {

    private int flag;
    /**
     * Backing list handed to mAdapter in onCreate; it is filled in place so the adapter keeps
     * seeing the same object.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();
    private SimpleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ExitSystemTask.getInstance().putActivity("SelectCityActivity", this);
        flag = getIntent().getIntExtra("flag", 0);
        ListView listView = findViewById(R.id.list);
        mAdapter = new SimpleAdapter(this, dataList, R.layout.list_item_simple,
                new String[]{"fzx"}, new int[]{R.id.name});
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSelect(dataList.get(position));
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("area", "0");
        params.put("type", "0");
        params.put("sort", "0");
        params.put("other", "1");
        params.put("pageIndex", "1");
        // pageIndex 1 with pageSize 10000 fetches the list as a single page; this screen has no
        // load-more.
        params.put("pageSize", "10000");
        sendRequest(client.getBranchList(params), RequestType.getBranchList, true);
    }

    private void onSelect(Map<String, String> center) {
        Bundle bundle = new Bundle();
        bundle.putString("fzxId", center.get("id"));
        bundle.putString("fzxName", center.get("fzx"));
        // Example: flag 4 opens QuesTionActivity with fzxId, fzxName and tel; flag 0 falls through
        // to default and finishes with cid and cname.
        switch (flag) {
            case 3:
                bundle.putInt("flag", 1);
                startNextActivity(bundle, SelfOrderActivity.class, true);
                break;
            case 4:
                bundle.putString("tel", center.get("tel"));
                startNextActivity(bundle, QuesTionActivity.class, true);
                break;
            case 5:
                startNextActivity(bundle, SelfTestActivity.class, true);
                break;
            // Covers flag 6 and every value not listed above, including the default 0.
            default:
                Intent intent = new Intent();
                intent.putExtra("cid", center.get("id"));
                intent.putExtra("cname", center.get("fzx"));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void configActionBar() {
        showBackAndTitle("选择体检中心");
    }

    @Override
    public void requestCallBack(String result, RequestType type) {
        switch (type) {
            case getBranchList:
                List<Map<String, String>> list = mGson.fromJson(result, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                // Clear and addAll instead of assigning a new list, because SimpleAdapter still
                // holds the dataList reference it got in onCreate.
                dataList.clear();
                dataList.addAll(list);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void requestFailed(String result, RequestType type) {

    }
}
