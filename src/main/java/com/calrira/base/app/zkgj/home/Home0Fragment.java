/*
 * Shows the first home tab: an auto-scrolling advert banner fed from the server, a contact phone
 * number, and tiles that open other screens or web pages. On creation it binds views, requests
 * adverts with loc "1" and fills the phone label from the stored user info. The reply comes back
 * through requestCallBack, which parses the adverts into bannerList and only then configures the
 * banner. Banner clicks open the advert's url in WebActivity, while all tile clicks go through one
 * onClick switch on the view id.
 */
package com.calrira.base.app.zkgj.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.calrira.base.app.zkgj.home.home1.OrganizationActivity;
import com.calrira.base.app.zkgj.home.home1.SelfTestActivity;
import com.calrira.base.app.zkgj.home.home3.SelectCityActivity;
import com.calrira.base.app.zkgj.view.NetworkImageHolderView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Home0Fragment extends BaseFragment {
    /**
     * Generic over Map<String, String> because each banner page is one advert map, as parsed from
     * the server reply.
     */
    @BindView(R.id.convenientBanner) ConvenientBanner<Map<String, String>> convenientBanner;
    @BindView(R.id.tv_tel) TextView mTvTel;
    /**
     * Starts as an empty list in onBindContentView and is replaced, not appended to, when the
     * advert reply arrives; banner click positions index into it.
     */
    List<Map<String, String>> bannerList;
    public static Home0Fragment newInstance() {
        return new Home0Fragment();
    }

    @Override
    protected View onBindContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home0, container, false);
        // Must run before anything touches convenientBanner or mTvTel, since the binding is what
        // fills those fields.
        ButterKnife.bind(this, view);
        bannerList = new LinkedList<>();
        // Sent before the view is returned; the banner stays unconfigured until the reply reaches
        // requestCallBack.
        sendBannerRequest();
        // The label keeps its layout text when no home number is stored, because TextUtils.isEmpty
        // is true for null as well as for an empty string.
        if (!TextUtils.isEmpty(MyApplication.sApp.getUserInfo().getHomeTel())){
            mTvTel.setText(MyApplication.sApp.getUserInfo().getHomeTel());
        }
        return view;
    }

    @Override
    protected void initdata() {

    }

    @Override
    public void configActionBar() {

    }

    /**
     * Hands bannerList to the banner, which builds one NetworkImageHolderView per page, puts the
     * page dots on the right and flips pages every 5000 ms, that is every five seconds.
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
                // position is the page index, so with three adverts it runs from 0 to 2 and maps
                // straight onto bannerList; the advert's "url" entry becomes the page to open.
                Map<String, String> map = bannerList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", "首页图片");
                bundle.putString("url", map.get("url"));
                startNextActivity(bundle, WebActivity.class);
            }
        });

    }
    /**
     * Each listed id must exist in the layout, because the binding looks every one of them up as
     * required.
     */
    @OnClick({R.id.ll_archive, R.id.ll_organization, R.id.ll_book, R.id.ll_customization,
            R.id.tv_self_test, R.id.tv_abort, R.id.tv_ylcy, R.id.tv_yljk, R.id.tv_inpuiry,
            R.id.tv_jkpg, R.id.ll_contact})
    public void onClick(View v) {
        // Used by the web-page cases, which each fill a title, a url and a click value of "1" for
        // WebActivity; banner clicks do not send the click value.
        Bundle bundle = new Bundle();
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
            case R.id.ll_organization:
                startNextActivity(null, OrganizationActivity.class);
                break;
            case R.id.tv_self_test:
                // With no stored cid the user first goes to SelectCityActivity with flag 5;
                // otherwise the stored cid and cname go straight to SelfTestActivity as fzxId and
                // fzxName.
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
            case R.id.tv_abort:
                bundle.clear();
                bundle.putString("title", "关于宁远");
                bundle.putString("click", "1");
                bundle.putString("url", "http://www.medical-group.example/PHONE/About.aspx?id=2 ");
                startNextActivity(bundle, WebActivity.class);
                break;

            case R.id.tv_ylcy:
                bundle.clear();
                bundle.putString("click", "1");
                bundle.putString("title", "养老产业");
                bundle.putString("url","http://www.eldercare.example/plus/list.php?tid=2");
                startNextActivity(bundle, WebActivity.class);
                break;

            case R.id.tv_yljk:
                bundle.clear();
                bundle.putString("click", "1");
                bundle.putString("title", "医疗集团");
                bundle.putString("url","http://www.medical-group.example/Phone/yiliao.aspx?id=48 ");
                startNextActivity(bundle, WebActivity.class);
                break;

            case R.id.tv_inpuiry:
                startNextActivity(null, ArchivesActivity.class);
                break;

            case R.id.tv_jkpg:
                bundle.clear();
                bundle.putString("title", "健康评估");
                bundle.putString("click", "1");
                bundle.putString("url","http://203.0.113.11:8083/Web/Login");
                startNextActivity(bundle, WebActivity.class);
                break;

            // Shows a toast instead of opening the dialer when no home number is stored.
            case R.id.ll_contact:
                if (TextUtils.isEmpty(MyApplication.sApp.getUserInfo().getHomeTel())){
                    showToast("暂时无手机号");
                } else {
                    call(MyApplication.sApp.getUserInfo().getHomeTel());
                }
                break;
        }
    }

    private void sendBannerRequest() {
        Map<String,String> map = new HashMap<>();
        // The loc value is the only difference from the advert request in Home1Fragment, which
        // sends "2".
        map.put("loc","1");
        sendRequest(client.getAds(map), RequestType.getAds, false);
    }

    @Override
    public void requestCallBack(String content, RequestType requestType) {
        switch (requestType) {
            case getAds:
                // Expects a JSON array of string-to-string objects; each object becomes one banner
                // page and should carry a "url" key for clicks.
                bannerList = mGson.fromJson(content, new TypeToken<LinkedList<Map<String, String>>>(){}.getType());
                initBanner();
                break;
        }
    }

    @Override
    public void requestFailed(String msg, RequestType requestType) {
        switch (requestType) {

        }
    }

    private void call(String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
        // press call. For example, tel 12345 gives the data URI tel:12345.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    @Override
    protected boolean onBackPressed() {
        return false;
    }


}
