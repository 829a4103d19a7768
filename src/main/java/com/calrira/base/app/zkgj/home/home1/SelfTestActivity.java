/*
 * Lists self-test items fetched from getSelfHomelList. On a tap it opens the screen that matches
 * the item's "type", passing type, the item name as title, and the fzxId and fzxName extras it was
 * started with. Gson parses the reply as a JSON array of string maps into the adapter's list,
 * which the click handler indexes by row position. It registers itself with ExitSystemTask under
 * "SelfTestActivity".
 */
package com.calrira.base.app.zkgj.home.home1;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.SelfTestAdapter;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.List;
import java.util.Map;

/**
 * 自我检测列表；每一行的 type 决定打开哪种检测
 */
public class SelfTestActivity extends BaseAutoActivity {

    /**
     * Passed on unchanged to whichever test screen is opened.
     */
    private String fzxId;
    private String fzxName;
    private SelfTestAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_test);
        ExitSystemTask.getInstance().putActivity("SelfTestActivity", this);
        fzxId = getIntent().getStringExtra("fzxId");
        fzxName = getIntent().getStringExtra("fzxName");
        ListView listView = findViewById(R.id.list);
        mAdapter = new SelfTestAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row position is used directly as the list index, since no header views are added
                // to this ListView.
                Map<String, String> map = mAdapter.mArrayList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("type", map.get("type"));
                bundle.putString("fzxId", fzxId);
                bundle.putString("fzxName", fzxName);
                // The item's "name" becomes the next screen's title.
                bundle.putString("title", map.get("name"));
                // type 2 肥胖，3 压力，4 睡眠，其余按 type 显示指导套餐
                if ("2".equals(map.get("type"))) {
                    startNextActivity(bundle, ObesityTestActivity.class);
                } else if ("3".equals(map.get("type"))) {
                    startNextActivity(bundle, SelfTestCheckboxActivity.class);
                } else if ("4".equals(map.get("type"))) {
                    startNextActivity(bundle, SelfTestRadioboxActivity.class);
                } else {
                    startNextActivity(bundle, SelfTestWebviewActivity.class);
                }
            }
        });
        // Sent once at creation. The list fills only when requestCallBack receives
        // getSelfHomelList.
        sendRequest(client.getSelfHomelList(), RequestType.getSelfHomelList, true);
    }

    @Override
    public void configActionBar() {
        showBackAndTitle("自我检测");
    }

    @Override
    public void requestCallBack(String result, RequestType type) {
        switch (type) {
            case getSelfHomelList:
                // The TypeToken keeps the generic type at runtime, so Gson builds a List of String
                // maps that the click handler can read by key.
                List<Map<String, String>> list = mGson.fromJson(result, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                // The new list replaces the old one, and the notify call redraws the rows.
                mAdapter.setArrayList(list);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void requestFailed(String result, RequestType type) {

    }
}
