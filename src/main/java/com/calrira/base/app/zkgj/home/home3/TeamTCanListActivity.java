/*
 * Lists the group-examination packages for the tcId it is given and returns the chosen package's
 * idss string to the caller. The list is fetched once in onCreate and handed to TeamTCanAdapter.
 * Each row has two actions, wired through adapter callbacks: one shows the package name and text
 * in a dialog, the other finishes with RESULT_OK. Both callbacks index the adapter's mArrayList by
 * position, so they rely on the list having been loaded.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.TeamTCanAdapter;
import com.calrira.base.app.zkgj.bean.TaoCanInfo;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 团检套餐：选中一个套餐，把它的项目 id（idss，逗号分隔）返回给调用者
 */
public class TeamTCanListActivity extends BaseAutoActivity {

    private TeamTCanAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_tcan_list);
        ExitSystemTask.getInstance().putActivity("TeamTCanListActivity", this);
        ListView listView = findViewById(R.id.list);
        mAdapter = new TeamTCanAdapter(this);
        // 左边按钮看套餐说明，右边按钮选中套餐
        mAdapter.setOnLeftItemClick(new TeamTCanAdapter.OnLeftItemClick() {
            @Override
            public void OnLeftItemClick(int position) {
                // position indexes mArrayList directly; this plain ListView has no header offset.
                TaoCanInfo info = mAdapter.mArrayList.get(position);
                new AlertDialog.Builder(TeamTCanListActivity.this)
                        .setTitle(info.getTcmc())
                        .setMessage(info.getText())
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
        mAdapter.setOnRightItemClick(new TeamTCanAdapter.OnRightItemClick() {
            @Override
            public void OnRightItemClick(int position) {
                Intent intent = new Intent();
                // The caller receives the package's comma-separated item ids as the "idss" extra.
                intent.putExtra("idss", mAdapter.mArrayList.get(position).getIdss());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        listView.setAdapter(mAdapter);
        Map<String, String> params = new HashMap<>();
        // tcId comes from the caller's intent; if the extra is absent, the map holds null for it.
        params.put("tcId", getIntent().getStringExtra("tcId"));
        sendRequest(client.getGroupMealList(params), RequestType.getGroupMealList, true);
    }

    @Override
    public void configActionBar() {
        showBackAndTitle("团检套餐");
    }

    @Override
    public void requestCallBack(String result, RequestType type) {
        switch (type) {
            case getGroupMealList:
                ArrayList<TaoCanInfo> list = mGson.fromJson(result, new TypeToken<ArrayList<TaoCanInfo>>() {
                }.getType());
                // Each response replaces the adapter's whole list; nothing is appended.
                mAdapter.setmArrayList(list);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void requestFailed(String result, RequestType type) {

    }
}
