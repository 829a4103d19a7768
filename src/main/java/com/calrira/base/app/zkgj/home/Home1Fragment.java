/*
 * Shows another home tab with the same banner flow as Home0Fragment, plus six tiles that start
 * ArchivesActivity, BookingActivity, CustomizationActivity, InquiryActivity, StateNewActivity or
 * the self-test path. onBindContentView binds views and requests adverts with loc "2".
 * requestCallBack replaces bannerList with the parsed reply and then sets up the banner, whose
 * page clicks open the advert's url in WebActivity. No phone label or dialling is handled here.
 */
package com.calrira.base.app.zkgj.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseFragment;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.home1.ArchivesActivity;
import com.calrira.base.app.zkgj.home.home1.BookingActivity;
import com.calrira.base.app.zkgj.home.home1.CustomizationActivity;
import com.calrira.base.app.zkgj.home.home1.InquiryActivity;
import com.calrira.base.app.zkgj.home.home1.SelfTestActivity;
import com.calrira.base.app.zkgj.home.home1.StateNewActivity;
import com.calrira.base.app.zkgj.home.home3.SelectCityActivity;
import com.calrira.base.app.zkgj.view.NetworkImageHolderView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Home1Fragment extends BaseFragment {
    @BindView(R.id.convenientBanner) ConvenientBanner<Map<String, String>> convenientBanner;
    /**
     * Empty until the advert reply arrives, then swapped for the parsed list; banner click
     * positions index into whichever list is current.
     */
    List<Map<String, String>> bannerList;
    private static final String TAG = "calrira_fk";
    @Override
    protected View onBindContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        bannerList = new LinkedList<>();
        // The request goes out before the view is returned; the banner is configured only when the
        // reply reaches requestCallBack.
        sendBannerRequest();
        return view;
    }
    @Override
    protected void initdata() {

    }

    @Override
    public void configActionBar() {

    }

    /**
     * NetworkImageHolderView builds each page from one advert map, the page dots sit on the right,
     * and the banner turns every 5000 ms.
     */
    private void initBanner() {
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, bannerList).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .startTurning(5000);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // For example, tapping the second page gives position 1, so the "url" of the
                // second map in bannerList is opened.
                Map<String, String> map = bannerList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", "首页图片");
                bundle.putString("url", map.get("url"));
                startNextActivity(bundle, WebActivity.class);
            }
        });

    }
    /**
     * Only the listed ids are routed here, and each must exist in the layout, because the binding
     * looks them up as required.
     */
    @OnClick({R.id.ll_archive, R.id.ll_book, R.id.ll_customization, R.id.ll_chat,
            R.id.ll_selfcheck, R.id.ll_status})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_archive:
                startNextActivity(null, ArchivesActivity.class);
                break;
            case R.id.ll_book:
                startNextActivity(null, BookingActivity.class);
                break;
            case R.id.ll_customization:
                startNextActivity(null, CustomizationActivity.class);
                break;
            case R.id.ll_selfcheck:
                // Same choice as in Home0Fragment: a null or empty cid sends the user to
                // SelectCityActivity with flag 5; otherwise cid and cname go to SelfTestActivity
                // as fzxId and fzxName.
                if (TextUtils.isEmpty(MyApplication.sApp.getUserInfo().getCid())) {
                    Bundle extras = new Bundle();
                    extras.putInt("flag",5);
                    startNextActivity(extras, SelectCityActivity.class);
                } else {
                    Bundle extras = new Bundle();
                    extras.putString("fzxId", MyApplication.sApp.getUserInfo().getCid());
                    extras.putString("fzxName", MyApplication.sApp.getUserInfo().getCname());
                    startNextActivity(extras, SelfTestActivity.class);
                }
                break;
            case R.id.ll_chat:
                startNextActivity(null, InquiryActivity.class);
                break;
            case R.id.ll_status:
                startNextActivity(null, StateNewActivity.class);
                break;
        }
    }

    private void sendBannerRequest() {
        Map<String,String> map = new HashMap<>();
        // Only the loc value differs from the advert request in Home0Fragment, which sends "1".
        map.put("loc","2");
        sendRequest(client.getAds(map), RequestType.getAds, false);
    }

    @Override
    public void requestCallBack(String content, RequestType requestType) {
        switch (requestType) {
            case getAds:
                // Expects a JSON array of string maps; each map is one page and supplies the "url"
                // used on click.
                bannerList = mGson.fromJson(content, new TypeToken<LinkedList<Map<String, String>>>(){}.getType());
                initBanner();

                break;

        }
    }

    @Override
    public void requestFailed(String msg, RequestType requestType) {
    }
    @Override
    protected boolean onBackPressed() {
        return false;
    }
}
