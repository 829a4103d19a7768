/*
 * Gives each fragment its own WebAPI client and Gson, and sends request replies back to the
 * fragment through its Replies callbacks via BaseAutoActivity.enqueue. The host activity is stored
 * when the fragment attaches. onCreateView calls onBindContentView and then initdata, so
 * subclasses fill in data only after their views exist. Toasts and screen changes go through the
 * host activity.
 */
package com.calrira.base.app.zkgj;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calrira.base.app.zkgj.bean.BaseBean;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.webservice.WebAPI;
import com.google.gson.Gson;

import retrofit2.Call;

/**
 * Base of the tab and booking fragments: the same request plumbing as BaseAutoActivity, with the
 * replies going to the fragment. The host activity asks onBackPressed whether the fragment took
 * the back key.
 */
public abstract class BaseFragment extends Fragment implements Replies {

    /**
     * Built when the fragment object is constructed, before it is attached. It uses the same
     * shared HTTP client and main-thread replies as the activities.
     */
    protected WebAPI client = BaseAutoActivity.newClient();
    protected Gson mGson = new Gson();
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onBindContentView(inflater, container, savedInstanceState);
        // Runs after onBindContentView, so it can use the views just bound.
        initdata();
        return view;
    }

    protected abstract View onBindContentView(LayoutInflater inflater, ViewGroup container,
                                              Bundle savedInstanceState);

    protected abstract void initdata();

    protected abstract boolean onBackPressed();

    public abstract void configActionBar();

    public abstract void requestCallBack(String result, RequestType type);

    public abstract void requestFailed(String result, RequestType type);

    public void sendRequest(Call<BaseBean> call, RequestType type, boolean showLoading) {
        // The loading dialog shows in the host activity, while success and failure both come back
        // to this fragment's callbacks.
        BaseAutoActivity.enqueue(getActivity(), call, type, showLoading, this);
    }

    public void showToast(final String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void startNextActivity(Bundle extras, Class<?> cls) {
        BaseAutoActivity.startActivity(getActivity(), extras, cls);
    }
}
