/*
 * Runs the checkout screen for a check-up package. It reads the total zhjg and the order details
 * from the launching Intent, loads the user's points balance, and lets the user combine a coupon,
 * a check-up card, points and one of Alipay, WeChat Pay or on-site cash. Each change to the points
 * box, the card or the coupon reruns one branch table. That table splits zhjg into coupon, points
 * (mZhfJf), card (mZhifTj) and the online remainder (mSheZhifu), then rewrites the summary labels.
 * The confirm button posts these parts to the order endpoint. Depending on the checked method and
 * on whether mSheZhifu is non-zero, the reply starts the Alipay client, starts WeChat Pay or shows
 * the booking prompt, whose callback closes this screen and the order screens registered in
 * ExitSystemTask.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.ErrorBean;
import com.calrira.base.app.zkgj.bean.JfInfo;
import com.calrira.base.app.zkgj.bean.PayInfo;
import com.calrira.base.app.zkgj.bean.WebInfo;
import com.calrira.base.app.zkgj.constant.Const;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.home3.CouponActivity;
import com.calrira.base.app.zkgj.home.home3.TijActivity;
import com.calrira.base.app.zkgj.pay.alipay.AlipayPay;
import com.calrira.base.app.zkgj.pay.alipay.PayResult;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.view.CustomAlertFragment;
import com.calrira.base.app.zkgj.view.XXYYDialog;
import com.calrira.base.app.zkgj.wxapi.MD5;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：支付页面  并且判断是否有体检卡或者优惠券
 */

public class PaySelectActivity extends BaseAutoActivity implements CustomAlertFragment.IOnMyClickListener {

    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;

    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;

    /**
     * Filled by the points reply in requestCallBack with the points balance rounded to a whole
     * number, or set to an empty string when the reply carries no points value.
     */
    @BindView(R.id.tv_all_jf)
    TextView mTvPoint;

    private double weixPrice;  //微信支付金额
    private double zhifPrice;  //支付宝金额

    /**
     * initView fills tvPay1 to tvPay6 in this order: the recommended tag, the package name,
     * fzxName, the struck-through original price, the current price and the amount-due line. Only
     * tvPay6 is rewritten later, after every recalculation of the split.
     */
    @BindView(R.id.tv_pay_1)
    TextView tvPay1;

    @BindView(R.id.tv_pay_2)
    TextView tvPay2;
    @BindView(R.id.tv_pay_3)
    TextView tvPay3;

    @BindView(R.id.tv_pay_4)
    TextView tvPay4;

    @BindView(R.id.tv_pay_5)
    TextView tvPay5;

    @BindView(R.id.tv_pay_6)
    TextView tvPay6;


    /**
     * Each LinearLayout row below is a click target in onClick that toggles the CheckBox bound
     * next to it. The CheckBox listeners set up in onCreate then apply the effects, such as
     * clearing other methods or recalculating the split.
     */
    @BindView(R.id.ll_card)
    LinearLayout llCard;

    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;

    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.cb_score)
    CheckBox cb_score;

    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.cb_wechat)
    CheckBox cb_wechat;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.cb_alipay)
    CheckBox cb_alipay;

    /**
     * tvPay8 shows either the card amount used or the card prompt, and tvPay9 either the coupon
     * amount or the coupon prompt. tvPay11 shows the points deduction and is visible only while
     * points take part in the split.
     */
    @BindView(R.id.tv_pay_8)
    TextView tvPay8;
    @BindView(R.id.tv_pay_9)
    TextView tvPay9;

    @BindView(R.id.tv_pay_11)
    TextView tvPay11;

    @BindView(R.id.ll_cash)
    LinearLayout llCash;
    @BindView(R.id.cb_cash)
    CheckBox cb_cash;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;


    @BindView(R.id.iv_location)
    ImageView ivLocation;


    /**
     * The unit-paid row is made visible only when the sfts extra is "1". onCreate then fills it
     * with tsLimit and shizhjg and locks its box checked.
     */
    @BindView(R.id.layout_danwei)
    LinearLayout layoutDanwei;


    @BindView(R.id.tv_danwei)
    TextView tvDanwei;
    @BindView(R.id.tv_danwei_limit)
    TextView mTvTongLimit;
    @BindView(R.id.cb_danwei)
    CheckBox cbDanwei;


    private int jfPrice;  //积分对应的价格
    private double jfXIao;   //积分对应的消耗



    /**
     * Created and registered with Const.APP_ID in onCreate; startPay sends the PayReq through it,
     * so it must not be used before onCreate has run.
     */
    private IWXAPI api;

    /**
     * Read from the "shizhjg" extra only when sfts is non-empty and shown as the amount already
     * paid by the unit; none of the split branches read it.
     */
    private double shizhjg;
    private String patientId;

    private String sfts;//是否统收（1为统收）
    private String tcAllzhjg;//体检包总价；
    /**
     * Read from the "tingsxe" extra, so 0.0 when that extra is absent, and shown next to the unit
     * label only when sfts is "1".
     */
    private double tsLimit;//团队限额 统收的才有


    private String recommended;
    private String fzxName;
    private String tjtcmc;
    private String tjid;
    /**
     * Parsed from the "zhjg" string extra. Every split branch subtracts from it, and sendRequest
     * sends it as total_fee and, unless sfts is "1", also as zhjg.
     */
    private double zhjg;  //支付总金额
    /**
     * Scratch difference used by the split branches; only its sign is read, a negative value
     * meaning the card or points cover everything left after the other parts.
     */
    private double sumPrice;  //实际支付金额
    /**
     * An empty cardId means no card applies. Several split branches clear it when the card portion
     * is not needed, and sendRequest sends whatever is left here as cardId.
     */
    String cardId = "";  //体检卡id
    /**
     * Balance returned by the card picker. It keeps its value after cardId is cleared, which is
     * why the split branches test cardId and not this amount.
     */
    double cardMoney = 0;  //体检卡抵现金额
    private String fzxId;
    String couponId = "";  //优惠券id
    /**
     * Set from the coupon picker and forced back to 0 by every split branch that finds couponId
     * empty, so a deselected coupon stops being subtracted.
     */
    double couponMoney = 0;  //优惠券金额
    private String tcysjg;// 套餐原始价格
    private String tjm;// 团队码
    /**
     * Read with getInt, so 0 when absent; the value 3 makes sendRequest send patientId as tjid in
     * place of the tjid field.
     */
    private int flag; //预约类型
    /**
     * Card id taken from the points reply and sent as jfkId; it stays null until that reply has
     * arrived.
     */
    private String mJFCardId;//积分卡ID
    /**
     * Points balance from the points reply, 0 until it arrives. The split treats one point as one
     * unit of money and spends only whole points, Math.floor(jfMoney), so a balance of 80.5 yields
     * at most 80.
     */
    double jfMoney = 0;//现有积分金额
    private String mPoint;//积分数额
    private double tjCarPrice = 0;//体检卡金额
    /**
     * Amount left for Alipay or WeChat Pay. It starts equal to zhjg and is rewritten by each
     * recalculation, then sendRequest sends it as alipay or wechart and requestCallBack charges
     * exactly this value.
     */
    private double mSheZhifu;//实际支付金额
    /**
     * mZhifTj and mZhfJf are the card and points parts of the same split, sent as cardMoney and
     * points. In the no-coupon branches mSheZhifu + mZhifTj + mZhfJf equals zhjg: for zhjg 300
     * with 80 points and a 100 card, 120 + 100 + 80 = 300.
     */
    private double mZhifTj;  // 使用体检卡支付
    private double mZhfJf;//使用借积分分支付

    /**
     * Request codes for the card and coupon pickers; onActivityResult switches on them to decide
     * which result extras to read.
     */
    public static final int CODE_TJK = 1;
    public static final int CODE_COUPON = 2;
    /*支付宝支付结果*/
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // requestCallBack hands this handler to AlipayPay through setmHandler. A what of 1
            // carries the result map that PayResult parses, and a what of 2 carries a value that
            // is only shown as a toast.
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PaySelectActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                        // Only the success status leads on to the booking prompt; every other
                        // status keeps the user on this screen with the same selections, so the
                        // order can be retried.
                        showConfirmDialog();

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PaySelectActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            if (TextUtils.equals(resultStatus, "6001")) {
                                Toast.makeText(PaySelectActivity.this, "支付取消", Toast.LENGTH_SHORT).show();

                                // Returning here skips the log call and the failure toast below,
                                // so a cancel shows only its own message.
                                return;
                            }
                            Log.d("API resultSSSSSSSSSSSSS", resultStatus);
                            // 其他值就可以判断为支付失败，包括用户点击了关闭的取消支付按钮
                            Toast.makeText(PaySelectActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case 2: {
                    Toast.makeText(PaySelectActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_select);
        // Registers this screen in ExitSystemTask under a fixed name, the same named registry this
        // class uses to close the order screens once payment ends.
        ExitSystemTask.getInstance().putActivity("PaySelectActivity", this);
        // Binding must happen before any bound view is touched; the unit-paid setup just below
        // already writes to mTvTongLimit, tvDanwei and cbDanwei.
        ButterKnife.bind(this);
        // The same APP_ID is used for creation and registration; startPay later sends through this
        // handle.
        api = WXAPIFactory.createWXAPI(this, Const.APP_ID);
        api.registerApp(Const.APP_ID);

        // getExtras() returns null for an Intent without extras, so this screen has to be started
        // with a Bundle; each string read supplies its own default when a key is missing.
        recommended = getIntent().getExtras().getString("recommended", "");
        fzxId = getIntent().getExtras().getString("fzxId", "");
        fzxName = getIntent().getExtras().getString("fzxName", "");
        tjtcmc = getIntent().getExtras().getString("tjtcmc", "自主定制");
        // Double.valueOf throws NumberFormatException for a non-numeric string; the "0" default
        // makes a missing total count as zero, which sendRequest accepts without any payment
        // method.
        zhjg = Double.valueOf(getIntent().getExtras().getString("zhjg", "0"));
        tjid = getIntent().getExtras().getString("tjId", "");
        tcysjg = getIntent().getExtras().getString("tcysjg", "");
        tjm = getIntent().getExtras().getString("tjm", "");

        flag = getIntent().getExtras().getInt("flag");
        sfts = getIntent().getExtras().getString("sfts", "");
        tcAllzhjg = getIntent().getExtras().getString("tcAllzhjg");


        tsLimit = getIntent().getExtras().getDouble("tingsxe");
        patientId = getIntent().getExtras().getString("patientId", "");


        // Until a recalculation runs, the whole total is what remains to pay online.
        this.mSheZhifu = zhjg;
        // Three cases: an empty sfts hides the unit row; "1" shows it checked and locked; any
        // other value hides it and sets its text to a zero amount.
        if (!TextUtils.isEmpty(sfts)) {
            shizhjg = getIntent().getExtras().getDouble("shizhjg");
            if ("1".equals(sfts)) {
                // String concatenation prints the double with Double.toString, so a tsLimit of 500
                // shows as "统收(￥500.0)" with one decimal digit, not two.
                mTvTongLimit.setText("统收(￥" + tsLimit + ")");
                tvDanwei.setText("单位已付：￥" + shizhjg);
                layoutDanwei.setVisibility(View.VISIBLE);
                // Checked and made unclickable together, so the user can neither clear nor toggle
                // the unit-paid box.
                cbDanwei.setChecked(true);
                cbDanwei.setClickable(false);
            } else {
                layoutDanwei.setVisibility(View.GONE);
                tvDanwei.setText("单位已付：0.00");
            }
        } else {
            layoutDanwei.setVisibility(View.GONE);
        }


        // The points query is asynchronous. Until its reply sets jfMoney, the points row click in
        // onClick returns at once because jfMoney is still 0.
        getRuestDate();
        // Runs after all extras are read because it formats zhjg, tjtcmc, fzxName and tcysjg into
        // the header labels.
        initView();

        // The three method listeners keep Alipay, WeChat Pay and cash mutually exclusive.
        // setChecked on a box already in that state fires no callback, and the boxes switched off
        // fire their listeners with false, which these listeners ignore, so no loop arises.
        cb_alipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_wechat.setChecked(false);
                    cb_alipay.setChecked(true);
                    cb_cash.setChecked(false);

                }
            }
        });

        cb_wechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_wechat.setChecked(true);
                    cb_alipay.setChecked(false);
                    cb_cash.setChecked(false);
                }
            }
        });


        // Choosing cash resets the split: card and coupon selections are cleared and nothing is
        // left for online payment.
        cb_cash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_alipay.setChecked(false);
                    cb_wechat.setChecked(false);
                    cb_cash.setChecked(true);
                    // A zero remainder lets sendRequest pass its final check without Alipay or
                    // WeChat Pay, and the checked cash box makes it send xczf "1".
                    mSheZhifu = 0;
                    mZhifTj = 0;
                    mZhfJf = 0;
                    couponId = "";
                    cardId = "";
                    tvPay9.setText("请选择优惠券");
                    tvPay8.setText("请选择体检卡");
                    // The label keeps showing the full zhjg while mSheZhifu is 0, so the amount
                    // due is displayed but none of it is charged online.
                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(zhjg) + "元");
                }
            }
        });


        // The main split table. It runs on every change of the points box; checking takes the
        // first half and unchecking the second. Both halves branch on coupon present, points on,
        // card present and the size of each part against zhjg.
        cb_score.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (TextUtils.isEmpty(couponId)) {
                        // Clears any coupon amount left from an earlier pick, since couponId is
                        // empty on this path.
                        couponMoney = 0;
                        //判断积分能否抵扣
                        if (cb_score.isChecked()) {
                            // Reached only with the box checked, so this points-on branch is the
                            // one taken while the user turns points on.
                            tvPay11.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(cardId)) {
                                //计算体检卡钱数
                                if (zhjg - jfMoney < 0) { //所需金额不足儿币抵扣
                                    // Fractional part of the total. For zhjg 120.50 and 200
                                    // points, points can cover only 120 whole units, leaving
                                    // Intmoney = 0.50 for the card or for online payment.
                                    double Intmoney = zhjg - Math.floor(zhjg);
                                    // Exact zero means a whole-number total: zhjg 120.00 with 200
                                    // points gives points 120 and nothing to pay, and the card is
                                    // dropped by clearing cardId so sendRequest does not send it.
                                    if (Intmoney == 0) {//没有小数
                                        //不需要体检卡付小数
                                        mSheZhifu = zhjg - Math.floor(zhjg);
                                        mZhfJf = Math.floor(zhjg);
                                        mZhifTj = 0;


                                        cardId = "";
                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("请选择体检卡");
                                        tvPay11.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(mZhfJf)));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                    } else if (Intmoney - cardMoney < 0) {
                                        // 体检卡不足以付小数
                                        mSheZhifu = 0;
                                        // The card balance exceeds the fractional part: with zhjg
                                        // 120.50 and a card of 10, the card pays 0.50, points pay
                                        // 120 and nothing is left online.
                                        mZhfJf = Math.floor(zhjg);
                                        mZhifTj = Intmoney;

                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    } else {
                                        // The card covers only part of the fraction: with zhjg
                                        // 120.50 and a card of 0.30, the card pays 0.30, points
                                        // pay 120 and 0.20 remains for online payment.
                                        mSheZhifu = Intmoney - cardMoney;
                                        mZhfJf = Math.floor(zhjg);
                                        mZhifTj = cardMoney;

                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");


                                    }
                                } else {//所需金额能够被儿币抵扣
                                    // TODO: 整数部分是否需要体检卡抵扣
                                    double interger = zhjg;//整数
                                    double juf = Math.floor(zhjg);//总可使用的积分

                                    // The test subtracts the unrounded jfMoney, but the amounts
                                    // below use Math.floor(jfMoney). With zhjg 300, 80.5 points
                                    // and a card of 100, sumPrice is 119.5, so the else branch
                                    // charges 300 - 80 - 100 = 120 online.
                                    sumPrice = zhjg - jfMoney - cardMoney;  //体检卡余额估计不足儿币全部付  但此刻不知道体检卡余额
                                    if (sumPrice < 0) { //原始金额大于儿币支付的金额  关键是判断体检卡是否足以支付
                                        mSheZhifu = 0;
                                        // The card takes everything points leave: zhjg 300, 80.5
                                        // points and a card of 500 give sumPrice -280.5, so the
                                        // card pays 220, points pay 80 and nothing is due online.
                                        mZhifTj = zhjg - Math.floor(jfMoney);
                                        mZhfJf = Math.floor(jfMoney);

                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                    } else {
                                        // Both card and points are spent in full and the rest is
                                        // due online.
                                        mSheZhifu = zhjg - Math.floor(jfMoney) - cardMoney;
                                        mZhifTj = cardMoney;
                                        mZhfJf = Math.floor(jfMoney);

                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                    }
                                }
                            } else {
                                //计算总共积分抵扣金额;
                                sumPrice = zhjg - Math.floor(jfMoney);  //差额  判断是否小于0
                                // No card on this path, so the card part is zero and the card
                                // label returns to its prompt.
                                mZhifTj = 0;
                                llScore.setClickable(false);
                                tvPay8.setText("请选择体检卡");
                                // Points exceed the total. With zhjg 99.80 and 150 points,
                                // sumPrice is -50.2, so points pay 99 and the 0.80 fraction stays
                                // due online, because only whole points are spent.
                                if (sumPrice < 0) {
                                    mSheZhifu = zhjg - Math.floor(zhjg);
                                    mZhfJf = Math.floor(zhjg);

                                    tvPay9.setText("请选择优惠券");
                                    tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                } else {
                                    // Points fall short: zhjg 300 with 80.5 points charges 220
                                    // online and uses 80 points.
                                    mSheZhifu = zhjg - Math.floor(jfMoney);
                                    mZhfJf = Math.floor(jfMoney);

                                    tvPay9.setText("请选择优惠券");
                                    tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                }
                            }
                        } else { //没有选择积分抵扣
                            // Without points the deduction label is hidden and the points part is
                            // zero; only card and coupon are left to split.
                            tvPay11.setVisibility(View.GONE);
                            mZhfJf = 0;
                            llScore.setClickable(false);
                            if (!TextUtils.isEmpty(cardId)) {  //存在体检卡
                                // Card only. zhjg 300 with a card of 500 makes sumPrice negative,
                                // so the card pays exactly 300; with a card of 120 the card is
                                // spent in full and 180 is due online.
                                sumPrice = zhjg - cardMoney;
                                if (sumPrice < 0) {
                                    mSheZhifu = 0;
                                    mZhifTj = zhjg;
                                    tvPay9.setText("请选择优惠券");
                                    tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                } else {
                                    mSheZhifu = zhjg - cardMoney;
                                    mZhifTj = cardMoney;

                                    tvPay9.setText("请选择优惠券");
                                    tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                }
                            } else {//没有有效体检卡
                                // Nothing selected: the full total is due online and the card
                                // label goes back to its prompt.
                                mSheZhifu = zhjg;
                                mZhifTj = 0;
                                cardId = "";

                                llScore.setClickable(false);

                                tvPay9.setText("请选择优惠券");
                                tvPay8.setText("请选择体检卡");
                                tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(zhjg) + "元");
                            }

                        }
                    } else {//存在有效的优惠券
                        // A coupon worth less than the total leaves something to split; a coupon
                        // of zhjg or more falls to the final else, where every other part becomes
                        // zero.
                        if (couponMoney < zhjg) {
                            if (cb_score.isChecked()) {
                                tvPay11.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(cardId)) {
                                    //计算体检卡钱数

                                    double Intmoney = zhjg - couponMoney - Math.floor(zhjg - couponMoney);


                                    // Fraction of what remains after the coupon. With zhjg 150.60
                                    // and a coupon of 20, Intmoney is about 0.60 of the 130.60
                                    // left; the test compares whole points against the same
                                    // remainder.
                                    if (zhjg - Math.floor(jfMoney) - couponMoney < 0) { //所需金额不足儿币抵扣
                                        if (Intmoney < 1) {
                                            //不需要体检卡付小数
                                            mSheZhifu = 0;
                                            mZhifTj = 0;
                                            // These assignments are provisional. The card test
                                            // just below overwrites the amounts and labels in both
                                            // of its cases, so what survives from here is the
                                            // cardId reset when Intmoney is exactly 0.
                                            mZhfJf = Math.floor(zhjg - couponMoney);


                                            if (Intmoney == 0) {
                                                cardId = "";
                                            }
                                            tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                            tvPay8.setText("请选择体检卡");
                                            tvPay11.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(mZhfJf)));
                                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                            // With zhjg 150.60, a coupon of 20, 200 points and a
                                            // card of 50, the card covers the 0.60 fraction,
                                            // points pay 130 and nothing is due online.
                                            if (Intmoney - cardMoney < 0) { //体检卡不足以支付小数
                                                mSheZhifu = 0;
                                                mZhifTj = zhjg - Math.floor(zhjg - couponMoney) - couponMoney;
                                                mZhfJf = Math.floor(zhjg - couponMoney);


                                                tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                                tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                                tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                                tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                            } else {
                                                // With the same order and a card of 0.25, the card
                                                // is spent in full, points pay 130 and about 0.35
                                                // remains online.
                                                mSheZhifu = zhjg - Math.floor(zhjg - couponMoney) - couponMoney - cardMoney;
                                                mZhfJf = Math.floor(zhjg - couponMoney);
                                                mZhifTj = cardMoney;


                                                tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                                tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                                tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                                tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");


                                            }
                                        } else {
                                            // 优惠券抵扣了大部分 儿币也不足了
                                            //不需要体检卡付小数
                                            mSheZhifu = 0;
                                            mZhifTj = 0;
                                            mZhfJf = Math.floor(zhjg - couponMoney);


                                            cardId = "";

                                            tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                            tvPay8.setText("请选择体检卡");
                                            tvPay11.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(mZhfJf)));
                                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                        }

                                    } else { //儿币满足匹配状态
                                        //计算总共积分抵扣金额;
                                        sumPrice = zhjg - Math.floor(jfMoney) - cardMoney - couponMoney;  //差额  判断是否小于0
                                        // Points alone don't reach the remainder. zhjg 300, a
                                        // coupon of 30, 50.7 points and a card of 500 give
                                        // sumPrice -280, so the card pays 220, points 50 and
                                        // nothing is due online.
                                        if (sumPrice < 0) {
                                            mSheZhifu = 0;
                                            mZhifTj = zhjg - Math.floor(jfMoney) - couponMoney;
                                            mZhfJf = Math.floor(jfMoney);

                                            tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                            tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                            tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                        } else {
                                            // With a card of 100 in the same order, sumPrice is
                                            // 120, so card and points are spent in full and 120 is
                                            // due online.
                                            mSheZhifu = zhjg - Math.floor(jfMoney) - cardMoney - couponMoney;
                                            mZhifTj = cardMoney;
                                            mZhfJf = Math.floor(jfMoney);


                                            tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                            tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                            tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                        }
                                    }

                                } else {
                                    //计算总共积分抵扣金额;
                                    sumPrice = zhjg - Math.floor(jfMoney) - couponMoney;  //差额  判断是否小于0
                                    // Points with a coupon and no card; cardId is cleared so no
                                    // stale card id reaches sendRequest.
                                    mZhifTj = 0;
                                    cardId = "";
                                    tvPay8.setText("请选择体检卡");
                                    if (sumPrice < 0) {
                                        // zhjg 100.50, a coupon of 20 and 200 points leave 80.50
                                        // after the coupon. Points pay 80 and the 0.50 fraction is
                                        // due online.
                                        mSheZhifu = zhjg - couponMoney - Math.floor(zhjg - couponMoney);
                                        mZhfJf = Math.floor(zhjg - couponMoney);

                                        tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    } else {
                                        // With 30 points for the same order, points pay 30 and
                                        // 100.50 - 30 - 20 = 50.50 is due online.
                                        mSheZhifu = zhjg - Math.floor(jfMoney) - couponMoney;
                                        mZhfJf = Math.floor(jfMoney);

                                        tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    }

                                }
                            } else { //没有选择使用积分
                                // Coupon without points; the deduction label is hidden and points
                                // play no part.
                                tvPay11.setVisibility(View.GONE);
                                mZhfJf = 0;
                                llScore.setClickable(false);


                                if (!TextUtils.isEmpty(cardId)) {  //存在体检卡
                                    // zhjg 300 with a coupon of 30 leaves 270. A card of 500 pays
                                    // all 270; a card of 100 is spent in full and 170 is due
                                    // online.
                                    sumPrice = zhjg - cardMoney - couponMoney;
                                    if (sumPrice < 0) {
                                        mSheZhifu = 0;
                                        mZhifTj = zhjg - couponMoney;
                                        tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    } else {
                                        mSheZhifu = zhjg - cardMoney - couponMoney;
                                        mZhifTj = cardMoney;


                                        tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    }
                                } else { //没有体检卡
                                    // Coupon alone: the remainder after the coupon is due online,
                                    // for example 300 - 30 = 270.
                                    mSheZhifu = zhjg - couponMoney;
                                    mZhifTj = 0;
                                    cardId = "";
                                    llScore.setClickable(false);

                                    tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                    tvPay8.setText("请选择体检卡");
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                }

                            }

                        } else { //优惠券大于支付金额
                            // The coupon covers the whole total, so card, points and online parts
                            // are all zero and the card is dropped. For zhjg 40 and a coupon of
                            // 50, the coupon label still shows 50.00.
                            tvPay11.setVisibility(View.GONE);
                            mSheZhifu = 0;
                            mZhifTj = 0;
                            mZhfJf = 0;
                            cardId = "";
                            llScore.setClickable(false);

                            tvPay8.setText("请选择体检卡");
                            tvPay9.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(couponMoney));
                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                        }


                    }
                    // Points that end up unused uncheck the box. This fires the listener again
                    // with isChecked false, which reruns the table on the no-points branches.
                    // Example: zhjg 0.80 with 100 points floors to 0 points, so the box clears and
                    // 0.80 is due online.
                    if (mZhfJf == 0) { //如果儿币抵现为零则自动取消选中
                        cb_score.setChecked(false);
                    }

                } else {
                    // The unchecked half follows the same branch structure. Because the box is now
                    // clear, cb_score.isChecked() is false here and the no-points branches below
                    // set the parts.
                    if (TextUtils.isEmpty(couponId)) {
                        couponMoney = 0;
                        //判断积分能否抵扣
                        if (cb_score.isChecked()) {
                            // Points-on branch of this half; it is entered only while cb_score
                            // reads checked when this half runs.
                            tvPay11.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(cardId)) {
                                //计算体检卡钱数
                                if (zhjg - jfMoney < 0) { //所需金额不足儿币抵扣
                                    // With zhjg 88.25 and 100 points, Intmoney is 0.25, the part
                                    // that whole points cannot pay.
                                    double Intmoney = zhjg - Math.floor(zhjg);
                                    if (Intmoney == 0) {//没有小数
                                        //不需要体检卡付小数
                                        mSheZhifu = zhjg - Math.floor(zhjg);
                                        mZhfJf = Math.floor(zhjg);
                                        mZhifTj = 0;


                                        cardId = "";
                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("请选择体检卡");
                                        tvPay11.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(mZhfJf)));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                    } else if (Intmoney - cardMoney < 0) {
                                        // 体检卡不足以付小数
                                        mSheZhifu = 0;
                                        // A card larger than the fraction pays all of it, for
                                        // example the 0.25 above with any card of more than 0.25.
                                        mZhfJf = Math.floor(zhjg);
                                        mZhifTj = Intmoney;

                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    } else {
                                        // A card of 0.10 against the 0.25 fraction leaves 0.15
                                        // online, with points paying 88.
                                        mSheZhifu = Intmoney - cardMoney;
                                        mZhfJf = Math.floor(zhjg);
                                        mZhifTj = cardMoney;

                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(zhjg));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");


                                    }
                                } else {//所需金额能够被儿币抵扣
                                    // TODO: 整数部分是否需要体检卡抵扣
                                    double interger = zhjg;//整数
                                    double juf = Math.floor(zhjg);//总可使用的积分

                                    // The boundary case where points equal the total also lands
                                    // here: zhjg 100 with 100 points makes zhjg - jfMoney exactly
                                    // 0, so this branch runs and any card makes sumPrice negative.
                                    sumPrice = zhjg - jfMoney - cardMoney;  //体检卡余额估计不足儿币全部付  但此刻不知道体检卡余额
                                    // zhjg 500, 120.9 points and a card of 400 give sumPrice
                                    // -20.9, so the card pays 380 and points 120; a card of 200
                                    // would instead leave 180 online.
                                    if (sumPrice < 0) { //原始金额大于儿币支付的金额  关键是判断体检卡是否足以支付
                                        mSheZhifu = 0;
                                        mZhifTj = zhjg - Math.floor(jfMoney);
                                        mZhfJf = Math.floor(jfMoney);

                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                    } else {
                                        mSheZhifu = zhjg - Math.floor(jfMoney) - cardMoney;
                                        mZhifTj = cardMoney;
                                        mZhfJf = Math.floor(jfMoney);

                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                    }
                                }
                            } else {
                                //计算总共积分抵扣金额;
                                sumPrice = zhjg - Math.floor(jfMoney);  //差额  判断是否小于0
                                // No card while points are on, so the card label is reset and only
                                // points reduce the total.
                                mZhifTj = 0;
                                llScore.setClickable(false);
                                tvPay8.setText("请选择体检卡");
                                // zhjg 56.30 with 60 points: sumPrice -3.7, points pay 56 and 0.30
                                // is due online.
                                if (sumPrice < 0) {
                                    mSheZhifu = zhjg - Math.floor(zhjg);
                                    mZhfJf = Math.floor(zhjg);

                                    tvPay9.setText("请选择优惠券");
                                    tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                } else {
                                    // zhjg 56.30 with 30.2 points: points pay 30 and 26.30 is due
                                    // online.
                                    mSheZhifu = zhjg - Math.floor(jfMoney);
                                    mZhfJf = Math.floor(jfMoney);

                                    tvPay9.setText("请选择优惠券");
                                    tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                }
                            }
                        } else { //没有选择积分抵扣
                            // This is the branch that normally runs after unchecking: the points
                            // part is cleared before card and coupon are re-split.
                            tvPay11.setVisibility(View.GONE);
                            mZhfJf = 0;
                            llScore.setClickable(false);
                            // zhjg 300 with a card of 500 puts the whole 300 on the card; a card
                            // of 120 leaves 180 online.
                            if (!TextUtils.isEmpty(cardId)) {  //存在体检卡
                                sumPrice = zhjg - cardMoney;
                                if (sumPrice < 0) {
                                    mSheZhifu = 0;
                                    mZhifTj = zhjg;
                                    tvPay9.setText("请选择优惠券");
                                    tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                } else {
                                    mSheZhifu = zhjg - cardMoney;
                                    mZhifTj = cardMoney;

                                    tvPay9.setText("请选择优惠券");
                                    tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                }
                            } else {//没有有效体检卡
                                // No card and no coupon, so the full total returns to online
                                // payment.
                                mSheZhifu = zhjg;
                                mZhifTj = 0;
                                cardId = "";
                                llScore.setClickable(false);
                                tvPay9.setText("请选择优惠券");
                                tvPay8.setText("请选择体检卡");
                                tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(zhjg) + "元");
                            }

                        }
                    } else {//存在有效的优惠券
                        // Same coupon test as in the checked half: only a coupon below zhjg leaves
                        // anything for card, points or online payment.
                        if (couponMoney < zhjg) {
                            if (cb_score.isChecked()) {
                                tvPay11.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(cardId)) {
                                    //计算体检卡钱数

                                    double Intmoney = zhjg - couponMoney - Math.floor(zhjg - couponMoney);


                                    // Compares whole points with what the coupon leaves; a
                                    // negative result means points could cover all of it.
                                    if (zhjg - Math.floor(jfMoney) - couponMoney < 0) { //所需金额不足儿币抵扣
                                        // Intmoney is the fractional part of zhjg - couponMoney,
                                        // so it lies between 0 and 1.
                                        if (Intmoney < 1) {
                                            //不需要体检卡付小数
                                            mSheZhifu = 0;
                                            mZhifTj = 0;
                                            mZhfJf = Math.floor(zhjg - couponMoney);


                                            cardId = "";
                                            tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                            tvPay8.setText("请选择体检卡");
                                            tvPay11.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(mZhfJf)));
                                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                            // As in the checked half, this card test decides the
                                            // final card, points and online amounts, replacing the
                                            // values set just above.
                                            if (Intmoney - cardMoney < 0) { //体检卡不足以支付小数
                                                mSheZhifu = 0;
                                                mZhifTj = zhjg - Math.floor(zhjg - couponMoney) - couponMoney;
                                                mZhfJf = Math.floor(zhjg - couponMoney);


                                                tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                                tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                                tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                                tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                            } else {
                                                mSheZhifu = zhjg - Math.floor(zhjg - couponMoney) - couponMoney - cardMoney;
                                                mZhfJf = Math.floor(zhjg - couponMoney);
                                                mZhifTj = cardMoney;


                                                tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                                tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                                tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                                tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");


                                            }
                                        } else {
                                            // 优惠券抵扣了大部分 儿币也不足了
                                            //不需要体检卡付小数
                                            mSheZhifu = 0;
                                            mZhifTj = 0;
                                            mZhfJf = Math.floor(zhjg - couponMoney);


                                            cardId = "";

                                            tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                            tvPay8.setText("请选择体检卡");
                                            tvPay11.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(mZhfJf)));
                                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                        }

                                    } else { //儿币满足匹配状态
                                        //计算总共积分抵扣金额;
                                        sumPrice = zhjg - Math.floor(jfMoney) - cardMoney - couponMoney;  //差额  判断是否小于0
                                        // zhjg 300, a coupon of 30, 50.7 points and a card of 500
                                        // give sumPrice -280, so the card pays 220 and points 50.
                                        if (sumPrice < 0) {
                                            mSheZhifu = 0;
                                            mZhifTj = zhjg - Math.floor(jfMoney) - couponMoney;
                                            mZhfJf = Math.floor(jfMoney);

                                            tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                            tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                            tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                        } else {
                                            mSheZhifu = zhjg - Math.floor(jfMoney) - cardMoney - couponMoney;
                                            mZhifTj = cardMoney;
                                            mZhfJf = Math.floor(jfMoney);


                                            tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                            tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                            tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                        }
                                    }

                                } else {
                                    //计算总共积分抵扣金额;
                                    sumPrice = zhjg - Math.floor(jfMoney) - couponMoney;  //差额  判断是否小于0
                                    // Points with a coupon and no card; cardId is emptied and the
                                    // card label reset before the amounts are set.
                                    mZhifTj = 0;
                                    cardId = "";
                                    tvPay8.setText("请选择体检卡");
                                    if (sumPrice < 0) {
                                        mSheZhifu = zhjg - Math.floor(zhjg);
                                        mZhfJf = Math.floor(zhjg - couponMoney);

                                        tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    } else {
                                        mSheZhifu = zhjg - Math.floor(jfMoney) - couponMoney;
                                        mZhfJf = Math.floor(jfMoney);

                                        tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    }

                                }
                            } else { //没有选择使用积分
                                tvPay11.setVisibility(View.GONE);
                                mZhfJf = 0;
                                llScore.setClickable(false);


                                // zhjg 300, a coupon of 30 and a card of 500 put 270 on the card;
                                // a card of 100 leaves 170 online.
                                if (!TextUtils.isEmpty(cardId)) {  //存在体检卡
                                    sumPrice = zhjg - cardMoney - couponMoney;
                                    if (sumPrice < 0) {
                                        mSheZhifu = 0;
                                        mZhifTj = zhjg - couponMoney;
                                        tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    } else {
                                        mSheZhifu = zhjg - cardMoney - couponMoney;
                                        mZhifTj = cardMoney;


                                        tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    }
                                } else { //没有体检卡
                                    // Coupon only, so the online amount is zhjg minus the coupon.
                                    mSheZhifu = zhjg - couponMoney;
                                    mZhifTj = 0;
                                    cardId = "";
                                    llScore.setClickable(false);
                                    tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                    tvPay8.setText("请选择体检卡");
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                }

                            }

                        } else { //优惠券大于支付金额
                            // A coupon covering the total zeroes every other part and drops the
                            // card, as in the checked half.
                            tvPay11.setVisibility(View.GONE);
                            mSheZhifu = 0;
                            mZhifTj = 0;
                            mZhfJf = 0;
                            cardId = "";
                            llScore.setClickable(false);
                            tvPay8.setText("请选择体检卡");
                            tvPay9.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(couponMoney));
                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                        }


                    }
                    // Here the box is already clear, so setChecked(false) changes nothing and
                    // fires no further callback.
                    if (mZhfJf == 0) { //如果儿币抵现为零则自动取消选中
                        cb_score.setChecked(false);
                    }

                }

            }
        });
    }

    /**
     * Asks for the first page of ten points records for the logged-in user. requestCallBack
     * handles the reply under getJfList, setting jfMoney, mPoint and mJFCardId.
     */
    private void getRuestDate() {

        Map<String, String> params = new HashMap<>();
        params.put("id", MyApplication.sApp.getUserInfo().getUserId());
        params.put("pageIndex", "1");
        params.put("pageSize", "10");
        sendRequest(client.getJfList(params), RequestType.getJfList,true);
    }

    private void initView() {
        // Paint.setFlags replaces the whole flag set, so after this call strike-through is the
        // only paint flag on this label.
        tvPay4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // The tag shows only for the exact value "1"; an empty or absent extra hides it.
        if (!TextUtils.isEmpty(recommended) && recommended.equals("1")) {
            tvPay1.setVisibility(View.VISIBLE);
        } else {
            tvPay1.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(tjtcmc)) {
            tvPay2.setText("自主定制");
        } else {
            tvPay2.setText(tjtcmc);
        }
        tvPay3.setText(fzxName);
        tvPay5.setText("¥ " + new DecimalFormat("0.00").format(zhjg));
        if (TextUtils.isEmpty(tcysjg)) {
            // INVISIBLE keeps the label's space in the layout, so the price row does not shift
            // when no original price is given.
            tvPay4.setVisibility(View.INVISIBLE);
        } else {
            tvPay4.setText("¥ " + tcysjg);
        }
        tvPay6.setText("共需支付¥ " + new DecimalFormat("0.00").format(zhjg) + "元");
        // Repeats the starting remainder so a later points click compares against the full total.
        mSheZhifu = zhjg;
    }

    /**
     * A global flag of 2 makes the screen open the booking prompt when it comes back to the
     * foreground. onClick(boolean) resets the flag to 0, so the prompt is not shown again on the
     * next resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (2 == MyApplication.getMflag()) {
            showConfirmDialog();
        }
    }

    /**
     * Shows the back button and sets the title "套餐购买" for the top bar.
     */
    @Override
    public void configActionBar() {
        mbtnleft.setVisibility(View.VISIBLE);
        mTvtitle.setText("套餐购买");
    }

    /**
     * One handler for the confirm button, the back button and every option row; a fresh Bundle is
     * built on each click and only the picker cases use it.
     */
    @OnClick({R.id.btn_confirm, R.id.layout_topbar_btn_left, R.id.ll_alipay, R.id.ll_card, R.id.ll_cash, R.id.ll_coupon, R.id.ll_score, R.id.ll_wechat})
    void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Calls the no-argument sendRequest of this class, which checks the choices and
                // builds the order; the three-argument sendRequest inherited from the base class
                // does the network call.
                sendRequest();

                break;
            case R.id.layout_topbar_btn_left:
                // Removes the order screens from the ExitSystemTask registry before leaving, so
                // they are closed together with this screen.
                ExitSystemTask.getInstance().removeActivity("MyOrderDetailActivity");
                ExitSystemTask.getInstance().removeActivity("ZZOrderDetailActivity");
                ExitSystemTask.getInstance().removeActivity("SelfOrderActivity");
                ExitSystemTask.getInstance().removeActivity("CorrectOrderActivity");
                ExitSystemTask.getInstance().removeActivity("MyOrderDetailActivity");
                ExitSystemTask.getInstance().removeActivity("ChangeOrderActivity");
                onBackPressed();

                break;
            case R.id.ll_card:
                // Opens the card picker with type 2; a RESULT_OK reply comes back to
                // onActivityResult under CODE_TJK with "id" and "money" extras.
                bundle.putInt("type", 2);
                startNextActivityForResult(bundle, TijActivity.class, CODE_TJK);
                break;
            case R.id.ll_coupon:
                bundle.putInt("type", 2);
                // The coupon picker also receives the total as "jg"; its reply comes back under
                // CODE_COUPON with the same "id" and "money" extras.
                bundle.putDouble("jg", zhjg);
                startNextActivityForResult(bundle, CouponActivity.class, CODE_COUPON);
                break;
            case R.id.ll_score:
                // No points balance, or no reply yet, makes the row do nothing.
                if (jfMoney == 0) {
                    return;
                }
                // Points can be turned on only while at least 1 is left to pay: with mSheZhifu at
                // 0.60 the toast is shown and the box stays clear. Turning points off is always
                // allowed.
                if (mSheZhifu < 1 && !cb_score.isChecked()) {
                    showToast("金额不满1元，不能用积分");
                    return;
                }
                // Toggling the box fires the points listener, which recalculates the split.
                cb_score.setChecked(!cb_score.isChecked());
                break;
            case R.id.ll_wechat:
                // Toggles WeChat Pay and clears the other two methods; the checkbox listeners keep
                // the three exclusive.
                cb_wechat.setChecked(!cb_wechat.isChecked());
                cb_alipay.setChecked(false);
                cb_cash.setChecked(false);
                break;
            case R.id.ll_alipay:
                cb_alipay.setChecked(!cb_alipay.isChecked());
                cb_wechat.setChecked(false);
                cb_cash.setChecked(false);
                break;
            case R.id.ll_cash:

                // Order matters here. Checking cash fires its listener, which clears card and
                // coupon. Unchecking points then fires the points listener, which can put the full
                // total back into mSheZhifu. The assignment below runs last and sets the final
                // remainder.
                cb_cash.setChecked(!cb_cash.isChecked());
                cb_alipay.setChecked(false);
                cb_wechat.setChecked(false);
                cb_score.setChecked(false);
                // Checked cash leaves nothing to pay online; unchecked cash puts the full total
                // back, for example 300.00 for zhjg 300.
                mSheZhifu = cb_cash.isChecked() ? 0 : zhjg;
                mZhifTj = 0;
                mZhfJf = 0;
                couponId = "";
                cardId = "";
                tvPay9.setText("请选择优惠券");
                tvPay8.setText("请选择体检卡");
                tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(zhjg) + "元");
                break;

            default:
                break;
        }
    }

    private void sendRequest() {

        // zhjg == t and cardMoney != t unbox t, because the other operand is a primitive double,
        // so both compare numeric values.
        Double t = 0.0;


        // The empty if-body lets the order go on when any one holds: a zero total, a checked
        // method, a non-zero card balance, a coupon or points. A coupon alone passes here, and the
        // remainder check further down then demands an online method if money is still due.
        if (zhjg == t || cb_alipay.isChecked() || cb_wechat.isChecked() || cb_cash.isChecked() || cardMoney != t || !TextUtils.isEmpty(couponId) || cb_score.isChecked() || cb_cash.isChecked()) {

        } else {
            showToast("请选择支付方式");
            return;
        }
        // xczf is "1" only when cash is checked and "0" otherwise.
        String xczf = "0";
        if(cb_cash.isChecked()){
            xczf = "1";
        }


        Map<String, String> params = new HashMap<>();
        if (cb_alipay.isChecked()) {
            // The online remainder goes under the key of the checked method, and the other method
            // is sent as "0.00".
            params.put("alipay", "" + new DecimalFormat("0.00").format(mSheZhifu));    // 支付宝
        } else {
            params.put("alipay", "" + "0.00");    // 支付宝
        }
        if (cb_wechat.isChecked()) {
            // The WeChat client is checked before any request is sent, so no order is created when
            // it is missing.
            if (WXAPIFactory.createWXAPI(this, Const.APP_ID, false).isWXAppInstalled()) {
                params.put("wechart", "" + new DecimalFormat("0.00").format(mSheZhifu));    //微信支付
            } else {
                showToast("请安装微信客户端或者选择其他支付方式");
                return;
            }

        } else {
            params.put("wechart", "" + "0.00");    //微信支付
        }
        // couponId and cardId are empty strings when nothing is chosen; the points and card
        // amounts are sent with two decimals.
        params.put("couPonId", couponId);     //优惠券id
        params.put("points", "" + new DecimalFormat("0.00").format(mZhfJf));           // 积分
        params.put("cardId", cardId);  //体检卡id
        params.put("jfkId", mJFCardId);  //积分卡id

        params.put("cardMoney", "" + new DecimalFormat("0.00").format(mZhifTj));      //体检卡金额
        // "" + zhjg uses Double.toString, so 120.5 is sent as "120.5", unlike the two-decimal
        // amounts around it.
        params.put("total_fee", "" + zhjg);      //消费总金额
        params.put("id", MyApplication.sApp.getUserInfo().getUserId());    // 用户id
        // flag 3 sends patientId under tjid in place of the tjid extra.
        if (flag == 3) {  //家庭成员页面的
            params.put("tjid", patientId);    // 套餐id
        } else {
            params.put("tjid", tjid);    // 套餐id
        }
        params.put("tel", MyApplication.sApp.getUserInfo().getTel());    // 用户手机号
        params.put("xczf", xczf);    // 是否是统收现场支付

        // When sfts is "1", zhjg is sent as the original price tcysjg instead of the computed
        // total.
        if (!TextUtils.isEmpty(sfts) && "1".equals(sfts)) { //统收的支付的是原价 直接支付
            params.put("zhjg", tcysjg);    //原始价格
        } else {
            params.put("zhjg", "" + zhjg);    //综合价格
        }

        // A non-zero remainder needs Alipay or WeChat Pay. A card, coupon or points combination
        // that leaves 0 passes, while cash gets through because its listener sets mSheZhifu to 0.
        if (0 != mSheZhifu) {
            if (!cb_alipay.isChecked() && !cb_wechat.isChecked()) {
                showToast("请选择支付方式");
                return;
            }
        }


        // The reply comes back to requestCallBack, or to requestFailed, under payTheMeal.
        sendRequest(client.payTheMeal(params), RequestType.payTheMeal,true);
    }


    @Override
    public void requestCallBack(String result, RequestType type) {
        switch (type) {
            case getJfList:
                Type jftype = new TypeToken<JfInfo>() {
                }.getType();
                // Parses the points reply into JfInfo; mPoint and mJFCardId are taken as returned,
                // even when empty.
                JfInfo jfInfo = mGson.fromJson(result, jftype);
                mPoint = jfInfo.getJf();
                mJFCardId = jfInfo.getCardId();  //积分卡ID
                if (TextUtils.isEmpty(jfInfo.getJf())) {
                    mTvPoint.setText("");
                } else {
                    // Double.valueOf reads the balance. The "0" pattern rounds half-even for
                    // display, so 80.5 shows as 80 and 81.5 as 82.
                    jfMoney = Double.valueOf(jfInfo.getJf());//可用积分数量
                    mTvPoint.setText("(共" + new DecimalFormat("0").format(jfMoney) + "积分）");
                }

                break;
            case payTheMeal:
                // The checked method and the remainder pick the path: Alipay for a non-zero
                // remainder, WeChat Pay for a non-zero remainder, and the booking prompt
                // otherwise.
                if (cb_alipay.isChecked()) { //支付宝支付
                    if(mSheZhifu != 0){

                        Type type1 = new TypeToken<PayInfo>() {
                        }.getType();
                        PayInfo info = mGson.fromJson(result, type1);

                        AlipayPay pay = new AlipayPay(this);

                        // The trade number is set on this instance, while partner, seller and the
                        // signing value go through class-level setters on AlipayPay, all taken
                        // from the server reply.
                        pay.setOut_trade_no(info.getOut_trade_no());
                        AlipayPay.setPartner(info.getPartner());
                        AlipayPay.setSeller(info.getSeller_id());
                        AlipayPay.setRsa_private(info.getSign());

                        // The handler must be set before pay(), since the payment result comes
                        // back through mHandler with what 1.
                        pay.setmHandler(mHandler);
                        // The amount is the same two-decimal mSheZhifu sent to the server as
                        // alipay.
                        String orderInfo = pay.getOrderInfo(info.getSubject(), info.getBody(),
                                "" + new DecimalFormat("0.00").format(mSheZhifu), info.getNotify_url());
                        pay.pay(orderInfo);
                    }
                } else if (cb_wechat.isChecked() && mSheZhifu != 0) { //微信支付
                    Type type1 = new TypeToken<WebInfo>() {
                    }.getType();
                    // The reply carries the fields startPay copies into the PayReq.
                    WebInfo webInfo = mGson.fromJson(result, type1);
                    startPay(webInfo);
                } else {
                    // Cash orders and orders fully covered by coupon, card or points go straight
                    // to the booking prompt.
                    showConfirmDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void requestFailed(String result, RequestType type) {
        switch (type) {
            case payTheMeal:
                Type type1 = new TypeToken<ErrorBean>() {
                }.getType();
                // Only error code "002" opens the closing dialog; every other failed order reply
                // leaves this screen as it is.
                ErrorBean errorBean = mGson.fromJson(result, type1);
                if ("002".equals(errorBean.getErrorCode())) {
                    dailogVersionAdvice(errorBean.getErrorInfo());
                }
                break;
            default:
                break;
        }
    }

    //提示弹窗是否预约体检

    public void showConfirmDialog() {
        // Removes any earlier prompt with the same tag first, so two prompts never stack.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("CustomAlertFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        // Adding to the back stack lets the back key dismiss the prompt before leaving the screen.
        ft.addToBackStack(null);
        // The user's choice comes back through onClick(boolean) of IOnMyClickListener.
        CustomAlertFragment.newInstance("暂不预约", "立即预约", "支付成功", "是否预约体检，告别排队等待").
                show(ft, "CustomAlertFragment");
    }

    //下单失败的提示弹框，关闭后退出支付页面
    private void dailogVersionAdvice(String msg) {

        // Both buttons dismiss the dialog, finish this screen and remove the order screens from
        // the registry, so a failed order always leaves checkout.
        final XXYYDialog dialog = new XXYYDialog(this,
                XXYYDialog.DialogType.ONE_BUTTON);
        dialog.setText("确认", "取消");
        dialog.setDesc(msg);
        dialog.setOnDialogLister(new XXYYDialog.OnDialogListener() {

            @Override
            public void onConfirm() {
                dialog.dismiss();
                PaySelectActivity.this.finish();
                ExitSystemTask.getInstance().removeActivity("MyOrderDetailActivity");
                ExitSystemTask.getInstance().removeActivity("ZZOrderDetailActivity");
                ExitSystemTask.getInstance().removeActivity("SelfOrderActivity");
                ExitSystemTask.getInstance().removeActivity("CorrectOrderActivity");
            }

            @Override
            public void onCancle() {
                dialog.dismiss();
                PaySelectActivity.this.finish();
                ExitSystemTask.getInstance().removeActivity("MyOrderDetailActivity");
                ExitSystemTask.getInstance().removeActivity("ZZOrderDetailActivity");
                ExitSystemTask.getInstance().removeActivity("SelfOrderActivity");
                ExitSystemTask.getInstance().removeActivity("CorrectOrderActivity");
            }
        });
        dialog.show();

    }


    /**
     * Resets the global flag first so onResume does not reopen the prompt, then finishes. Confirm
     * also starts BookingNewActivity, passing fzxId and fzxName as "cid" and "cname".
     */
    @Override
    public void onClick(boolean confirm) {
        MyApplication.setMflag(0);
        if (confirm) {
            finish();
            ExitSystemTask.getInstance().removeActivity("ZZOrderDetailActivity");
            ExitSystemTask.getInstance().removeActivity("CorrectOrderActivity");
            ExitSystemTask.getInstance().removeActivity("SelfOrderActivity");
            ExitSystemTask.getInstance().removeActivity("MyOrderDetailActivity");
            Bundle bundle = new Bundle();
            bundle.putString("cid", fzxId);
            bundle.putString("cname", fzxName);
            startNextActivity(bundle, BookingNewActivity.class);
        } else {
            finish();
            ExitSystemTask.getInstance().removeActivity("MyOrderDetailActivity");
            ExitSystemTask.getInstance().removeActivity("ZZOrderDetailActivity");
            ExitSystemTask.getInstance().removeActivity("SelfOrderActivity");
            ExitSystemTask.getInstance().removeActivity("CorrectOrderActivity");
        }
    }

    /**
     * Only RESULT_OK replies change anything. Such a reply must carry data with an "id" extra and
     * a "money" string, and the split is then recalculated with the new card or coupon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_TJK: //体检卡操作
                    // An empty id means the card was deselected, and the branches below then take
                    // their no-card paths.
                    cardId = data.getStringExtra("id");
                    // The money extra is a string parsed with Double.valueOf, with "0" when
                    // absent.
                    cardMoney = Double.valueOf(data.getExtras().getString("money", "0"));

                    // The same branch structure as the points listener, run with the card just
                    // picked.
                    if (TextUtils.isEmpty(couponId)) {
                        couponMoney = 0;
                        //判断积分能否抵扣
                        if (cb_score.isChecked()) {
                            // Points are still on, so the new card is split together with whole
                            // points.
                            tvPay11.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(cardId)) {
                                //计算体检卡钱数
                                if (zhjg - jfMoney < 0) { //所需金额不足儿币抵扣
                                    // With zhjg 75.40, 100 points and a new card of 5, Intmoney is
                                    // 0.40; the card pays the 0.40 and points pay 75.
                                    double Intmoney = zhjg - Math.floor(zhjg);
                                    if (Intmoney == 0) {//没有小数
                                        //不需要体检卡付小数
                                        mSheZhifu = zhjg - Math.floor(zhjg);
                                        mZhfJf = Math.floor(zhjg);
                                        mZhifTj = 0;


                                        cardId = "";
                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("请选择体检卡");
                                        tvPay11.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(mZhfJf)));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                    } else if (Intmoney - cardMoney < 0) {
                                        // 体检卡不足以付小数
                                        mSheZhifu = 0;
                                        mZhfJf = Math.floor(zhjg);
                                        mZhifTj = Intmoney;

                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    } else {
                                        // A new card of 0.15 against a 0.40 fraction leaves 0.25
                                        // online.
                                        mSheZhifu = Intmoney - cardMoney;
                                        mZhfJf = Math.floor(zhjg);
                                        mZhifTj = cardMoney;

                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");


                                    }
                                } else {//所需金额能够被儿币抵扣
                                    // TODO: 整数部分是否需要体检卡抵扣
                                    double interger = zhjg;//整数
                                    double juf = Math.floor(zhjg);//总可使用的积分

                                    // With zhjg 200, 50 points and a new card of 100, sumPrice is
                                    // 50, so card and points are spent in full and 50 is due
                                    // online.
                                    sumPrice = zhjg - jfMoney - cardMoney;  //体检卡余额估计不足儿币全部付  但此刻不知道体检卡余额
                                    // A new card of 300 in the same order pays the 150 that points
                                    // leave, and nothing is due online.
                                    if (sumPrice < 0) { //原始金额大于儿币支付的金额  关键是判断体检卡是否足以支付
                                        mSheZhifu = 0;
                                        mZhifTj = zhjg - Math.floor(jfMoney);
                                        mZhfJf = Math.floor(jfMoney);

                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                    } else {
                                        mSheZhifu = zhjg - Math.floor(jfMoney) - cardMoney;
                                        mZhifTj = cardMoney;
                                        mZhfJf = Math.floor(jfMoney);

                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                    }
                                }
                            } else {
                                //计算总共积分抵扣金额;
                                sumPrice = zhjg - Math.floor(jfMoney);  //差额  判断是否小于0
                                mZhifTj = 0;
                                llScore.setClickable(false);
                                tvPay8.setText("请选择体检卡");
                                // No card on this path: whole points cover as much as they can,
                                // and any fraction stays online.
                                if (sumPrice < 0) {
                                    mSheZhifu = zhjg - Math.floor(zhjg);
                                    mZhfJf = Math.floor(zhjg);

                                    tvPay9.setText("请选择优惠券");
                                    tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                } else {
                                    mSheZhifu = zhjg - Math.floor(jfMoney);
                                    mZhfJf = Math.floor(jfMoney);

                                    tvPay9.setText("请选择优惠券");
                                    tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                }
                            }
                        } else { //没有选择积分抵扣
                            // Without points, the new card alone reduces the total.
                            tvPay11.setVisibility(View.GONE);
                            mZhfJf = 0;
                            llScore.setClickable(false);
                            if (!TextUtils.isEmpty(cardId)) {  //存在体检卡
                                // zhjg 200 with a new card of 250 puts all 200 on the card; a card
                                // of 80 leaves 120 online.
                                sumPrice = zhjg - cardMoney;
                                if (sumPrice < 0) {
                                    mSheZhifu = 0;
                                    mZhifTj = zhjg;
                                    tvPay9.setText("请选择优惠券");
                                    tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                } else {
                                    mSheZhifu = zhjg - cardMoney;
                                    mZhifTj = cardMoney;

                                    tvPay9.setText("请选择优惠券");
                                    tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                }
                            } else {//没有有效体检卡
                                // An empty card reply with no coupon and no points puts the full
                                // total back online.
                                mSheZhifu = zhjg;
                                mZhifTj = 0;
                                cardId = "";

                                llScore.setClickable(false);

                                tvPay9.setText("请选择优惠券");
                                tvPay8.setText("请选择体检卡");
                                tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(zhjg) + "元");
                            }

                        }
                    } else {//存在有效的优惠券
                        // With a coupon already chosen, the new card is split against what the
                        // coupon leaves.
                        if (couponMoney < zhjg) {
                            if (cb_score.isChecked()) {
                                tvPay11.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(cardId)) {
                                    //计算体检卡钱数

                                    double Intmoney = zhjg - couponMoney - Math.floor(zhjg - couponMoney);


                                    // Whole points against the post-coupon remainder: zhjg 60.75,
                                    // a coupon of 10 and 100 points give a negative value, so
                                    // points could cover the 50.75.
                                    if (zhjg - Math.floor(jfMoney) - couponMoney < 0) { //所需金额不足儿币抵扣
                                        if (Intmoney < 1) {
                                            //不需要体检卡付小数
                                            mSheZhifu = 0;
                                            mZhifTj = 0;
                                            mZhfJf = Math.floor(zhjg - couponMoney);


                                            if (Intmoney == 0) {
                                                cardId = "";
                                            }
                                            tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                            tvPay8.setText("请选择体检卡");
                                            tvPay11.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(mZhfJf)));
                                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                            // In that order a card of 1 covers the 0.75 fraction,
                                            // points pay 50 and nothing is due online; a card of
                                            // 0.50 would leave 0.25.
                                            if (Intmoney - cardMoney < 0) { //体检卡不足以支付小数
                                                mSheZhifu = 0;
                                                mZhifTj = zhjg - Math.floor(zhjg - couponMoney) - couponMoney;
                                                mZhfJf = Math.floor(zhjg - couponMoney);


                                                tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                                tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                                tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                                tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                            } else {
                                                mSheZhifu = zhjg - Math.floor(zhjg - couponMoney) - couponMoney - cardMoney;
                                                mZhfJf = Math.floor(zhjg - couponMoney);
                                                mZhifTj = cardMoney;


                                                tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                                tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                                tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                                tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");


                                            }
                                        } else {
                                            // 优惠券抵扣了大部分 儿币也不足了
                                            //不需要体检卡付小数
                                            mSheZhifu = 0;
                                            mZhifTj = 0;
                                            mZhfJf = Math.floor(zhjg - couponMoney);


                                            cardId = "";


                                            tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                            tvPay8.setText("请选择体检卡");
                                            tvPay11.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(mZhfJf)));
                                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                        }

                                    } else { //儿币满足匹配状态
                                        //计算总共积分抵扣金额;
                                        sumPrice = zhjg - Math.floor(jfMoney) - cardMoney - couponMoney;  //差额  判断是否小于0
                                        // zhjg 200, a coupon of 20, 50 points and a card of 300
                                        // give sumPrice -170, so the card pays 130.
                                        if (sumPrice < 0) {
                                            mSheZhifu = 0;
                                            mZhifTj = zhjg - Math.floor(jfMoney) - couponMoney;
                                            mZhfJf = Math.floor(jfMoney);

                                            tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                            tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                            tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                        } else {
                                            mSheZhifu = zhjg - Math.floor(jfMoney) - cardMoney - couponMoney;
                                            mZhifTj = cardMoney;
                                            mZhfJf = Math.floor(jfMoney);


                                            tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                            tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                            tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                        }
                                    }

                                } else {
                                    //计算总共积分抵扣金额;
                                    sumPrice = zhjg - Math.floor(jfMoney) - couponMoney;  //差额  判断是否小于0
                                    // With no card, cardId is emptied and only coupon and points
                                    // reduce the total.
                                    mZhifTj = 0;
                                    cardId = "";
                                    tvPay8.setText("请选择体检卡");
                                    if (sumPrice < 0) {
                                        mSheZhifu = zhjg - Math.floor(zhjg);
                                        mZhfJf = Math.floor(zhjg - couponMoney);

                                        tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    } else {
                                        mSheZhifu = zhjg - Math.floor(jfMoney) - couponMoney;
                                        mZhfJf = Math.floor(jfMoney);

                                        tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    }

                                }
                            } else { //没有选择使用积分
                                tvPay11.setVisibility(View.GONE);
                                mZhfJf = 0;
                                llScore.setClickable(false);


                                // Coupon plus new card without points: zhjg 200, a coupon of 20
                                // and a card of 100 leave 80 online.
                                if (!TextUtils.isEmpty(cardId)) {  //存在体检卡
                                    sumPrice = zhjg - cardMoney - couponMoney;
                                    if (sumPrice < 0) {
                                        mSheZhifu = 0;
                                        mZhifTj = zhjg - couponMoney;
                                        tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    } else {
                                        mSheZhifu = zhjg - cardMoney - couponMoney;
                                        mZhifTj = cardMoney;


                                        tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    }
                                } else { //没有体检卡
                                    // The card reply was empty, so only the coupon reduces the
                                    // total.
                                    mSheZhifu = zhjg - couponMoney;
                                    mZhifTj = 0;
                                    cardId = "";
                                    llScore.setClickable(false);
                                    tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                    tvPay8.setText("请选择体检卡");
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                }

                            }

                        } else { //优惠券大于支付金额
                            // The coupon already covers the total, so the new card is dropped
                            // again and nothing is due.
                            tvPay11.setVisibility(View.GONE);
                            mSheZhifu = 0;
                            mZhifTj = 0;
                            mZhfJf = 0;
                            cardId = "";
                            llScore.setClickable(false);
                            tvPay8.setText("请选择体检卡");
                            tvPay9.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(couponMoney));
                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                        }


                    }
                    // As in the listener, unused points uncheck the box, which reruns the table
                    // through the points listener with points off.
                    if (mZhfJf == 0) { //如果儿币抵现为零则自动取消选中
                        cb_score.setChecked(false);
                    }


                    break;
                case CODE_COUPON: //优惠券操作
                    // An empty id means the coupon was deselected; couponMoney is then forced to 0
                    // below.
                    couponId = data.getStringExtra("id");
                    // The coupon value arrives as a string and is parsed with Double.valueOf, "0"
                    // when absent.
                    couponMoney = Double.valueOf(data.getExtras().getString("money", "0"));

                    if (TextUtils.isEmpty(couponId)) {   //优惠券取消选中 所以所以的为0
                        couponMoney = 0;
                        //判断积分能否抵扣
                        if (cb_score.isChecked()) {
                            // Points are still on while the coupon changes, so the split is
                            // recalculated with whole points.
                            tvPay11.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(cardId)) {
                                //计算体检卡钱数
                                if (zhjg - jfMoney < 0) { //所需金额不足儿币抵扣
                                    // With zhjg 45.90, 60 points and a card, Intmoney is 0.90, the
                                    // part left for the card or online.
                                    double Intmoney = zhjg - Math.floor(zhjg);
                                    if (Intmoney == 0) {//没有小数
                                        //不需要体检卡付小数
                                        mSheZhifu = zhjg - Math.floor(zhjg);
                                        mZhfJf = Math.floor(zhjg);
                                        mZhifTj = 0;


                                        cardId = "";
                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("请选择体检卡");
                                        tvPay11.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(mZhfJf)));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                    } else if (Intmoney - cardMoney < 0) {
                                        // 体检卡不足以付小数
                                        mSheZhifu = 0;
                                        // A card of more than 0.90 pays the fraction and points
                                        // pay 45.
                                        mZhfJf = Math.floor(zhjg);
                                        mZhifTj = Intmoney;

                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    } else {
                                        // A card of 0.40 against the 0.90 fraction leaves 0.50
                                        // online.
                                        mSheZhifu = Intmoney - cardMoney;
                                        mZhfJf = Math.floor(zhjg);
                                        mZhifTj = cardMoney;

                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");


                                    }
                                } else {//所需金额能够被儿币抵扣
                                    // TODO: 整数部分是否需要体检卡抵扣
                                    double interger = zhjg;//整数
                                    double juf = Math.floor(zhjg);//总可使用的积分

                                    // With zhjg 150, 40 points and a card of 50, sumPrice is 60,
                                    // so 60 is due online; a card of 200 would pay 110 instead.
                                    sumPrice = zhjg - jfMoney - cardMoney;  //体检卡余额估计不足儿币全部付  但此刻不知道体检卡余额
                                    if (sumPrice < 0) { //原始金额大于儿币支付的金额  关键是判断体检卡是否足以支付
                                        mSheZhifu = 0;
                                        mZhifTj = zhjg - Math.floor(jfMoney);
                                        mZhfJf = Math.floor(jfMoney);

                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                    } else {
                                        mSheZhifu = zhjg - Math.floor(jfMoney) - cardMoney;
                                        mZhifTj = cardMoney;
                                        mZhfJf = Math.floor(jfMoney);

                                        tvPay9.setText("请选择优惠券");
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                    }
                                }
                            } else {
                                //计算总共积分抵扣金额;
                                sumPrice = zhjg - Math.floor(jfMoney);  //差额  判断是否小于0
                                mZhifTj = 0;
                                llScore.setClickable(false);
                                tvPay8.setText("请选择体检卡");
                                // zhjg 45.90 with 60 points and no card: points pay 45 and 0.90
                                // stays online.
                                if (sumPrice < 0) {
                                    mSheZhifu = zhjg - Math.floor(zhjg);
                                    mZhfJf = Math.floor(zhjg);

                                    tvPay9.setText("请选择优惠券");
                                    tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                } else {
                                    mSheZhifu = zhjg - Math.floor(jfMoney);
                                    mZhfJf = Math.floor(jfMoney);

                                    tvPay9.setText("请选择优惠券");
                                    tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                }
                            }
                        } else { //没有选择积分抵扣
                            // Points are off, so coupon and card alone reduce the total.
                            tvPay11.setVisibility(View.GONE);
                            mZhfJf = 0;
                            llScore.setClickable(false);
                            if (!TextUtils.isEmpty(cardId)) {  //存在体检卡
                                // zhjg 150 with a card of 200 puts all 150 on the card; a card of
                                // 50 leaves 100 online.
                                sumPrice = zhjg - cardMoney;
                                if (sumPrice < 0) {
                                    mSheZhifu = 0;
                                    mZhifTj = zhjg;
                                    tvPay9.setText("请选择优惠券");
                                    tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                } else {
                                    mSheZhifu = zhjg - cardMoney;
                                    mZhifTj = cardMoney;

                                    tvPay9.setText("请选择优惠券");
                                    tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                }
                            } else {//没有有效体检卡
                                // No coupon, card or points remain, so the full total is due
                                // online.
                                mSheZhifu = zhjg;
                                mZhifTj = 0;
                                cardId = "";
                                llScore.setClickable(false);
                                tvPay9.setText("请选择优惠券");
                                tvPay8.setText("请选择体检卡");
                                tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(zhjg) + "元");
                            }

                        }
                    } else {//存在有效的优惠券
                        // A coupon worth less than zhjg; the remainder after it is split among
                        // points, card and online.
                        if (couponMoney < zhjg) {
                            if (cb_score.isChecked()) {
                                tvPay11.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(cardId)) {
                                    //计算体检卡钱数

                                    double Intmoney = zhjg - couponMoney - Math.floor(zhjg - couponMoney);


                                    // zhjg 80.30, a coupon of 15 and 100 points: whole points
                                    // could cover the 65.30 left, and Intmoney is about 0.30.
                                    if (zhjg - Math.floor(jfMoney) - couponMoney < 0) { //所需金额不足儿币抵扣
                                        if (Intmoney < 1) {
                                            //不需要体检卡付小数
                                            mSheZhifu = 0;
                                            mZhifTj = 0;
                                            mZhfJf = Math.floor(zhjg - couponMoney);


                                            if (Intmoney == 0) {
                                                cardId = "";
                                            }
                                            tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                            tvPay8.setText("请选择体检卡");
                                            tvPay11.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(mZhfJf)));
                                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                            // In that order a card of 1 pays the 0.30, points pay
                                            // 65 and nothing is due online.
                                            if (Intmoney - cardMoney < 0) { //体检卡不足以支付小数
                                                mSheZhifu = 0;
                                                mZhifTj = zhjg - Math.floor(zhjg - couponMoney) - couponMoney;
                                                mZhfJf = Math.floor(zhjg - couponMoney);


                                                tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                                tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                                tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                                tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                            } else {
                                                mSheZhifu = zhjg - Math.floor(zhjg - couponMoney) - couponMoney - cardMoney;
                                                mZhfJf = Math.floor(zhjg - couponMoney);
                                                mZhifTj = cardMoney;


                                                tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                                tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                                tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                                tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");


                                            }
                                        } else {
                                            // 优惠券抵扣了大部分 儿币也不足了
                                            //不需要体检卡付小数
                                            mSheZhifu = 0;
                                            mZhifTj = 0;
                                            mZhfJf = Math.floor(zhjg - couponMoney);


                                            cardId = "";


                                            tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                            tvPay8.setText("请选择体检卡");
                                            tvPay11.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(mZhfJf)));
                                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                        }

                                    } else { //儿币满足匹配状态
                                        //计算总共积分抵扣金额;
                                        sumPrice = zhjg - Math.floor(jfMoney) - cardMoney - couponMoney;  //差额  判断是否小于0
                                        // zhjg 150, a coupon of 15, 40 points and a card of 200
                                        // give sumPrice -105, so the card pays 95 and points 40.
                                        if (sumPrice < 0) {
                                            mSheZhifu = 0;
                                            mZhifTj = zhjg - Math.floor(jfMoney) - couponMoney;
                                            mZhfJf = Math.floor(jfMoney);

                                            tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                            tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                            tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                        } else {
                                            mSheZhifu = zhjg - Math.floor(jfMoney) - cardMoney - couponMoney;
                                            mZhifTj = cardMoney;
                                            mZhfJf = Math.floor(jfMoney);


                                            tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                            tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                            tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                        }
                                    }

                                } else {
                                    //计算总共积分抵扣金额;
                                    sumPrice = zhjg - Math.floor(jfMoney) - couponMoney;  //差额  判断是否小于0
                                    // No card: cardId is emptied and only coupon and points count.
                                    mZhifTj = 0;
                                    cardId = "";
                                    tvPay8.setText("请选择体检卡");
                                    // zhjg 80.30, a coupon of 15 and 100 points: points pay 65 and
                                    // 0.30 is due online.
                                    if (sumPrice < 0) {
                                        mSheZhifu = zhjg - couponMoney - Math.floor(zhjg - couponMoney);
                                        mZhfJf = Math.floor(zhjg - couponMoney);

                                        tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    } else {
                                        mSheZhifu = zhjg - Math.floor(jfMoney) - couponMoney;
                                        mZhfJf = Math.floor(jfMoney);

                                        tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                        tvPay11.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(mZhfJf));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    }

                                }
                            } else { //没有选择使用积分
                                tvPay11.setVisibility(View.GONE);
                                mZhfJf = 0;
                                llScore.setClickable(false);


                                if (!TextUtils.isEmpty(cardId)) {  //存在体检卡
                                    // zhjg 150, a coupon of 15 and a card of 100 leave 35 online;
                                    // a card of 200 would pay the whole 135.
                                    sumPrice = zhjg - cardMoney - couponMoney;
                                    if (sumPrice < 0) {
                                        mSheZhifu = 0;
                                        mZhifTj = zhjg - couponMoney;
                                        tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    } else {
                                        mSheZhifu = zhjg - cardMoney - couponMoney;
                                        mZhifTj = cardMoney;


                                        tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                        tvPay8.setText("使用金额：¥" + new DecimalFormat("0.00").format(mZhifTj));
                                        tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");

                                    }
                                } else { //没有体检卡
                                    // Only the new coupon applies: 150 - 15 = 135 is due online.
                                    mSheZhifu = zhjg - couponMoney;
                                    mZhifTj = 0;
                                    cardId = "";
                                    llScore.setClickable(false);
                                    tvPay9.setText("抵扣金额：¥" + (new DecimalFormat("0.00").format(couponMoney)));
                                    tvPay8.setText("请选择体检卡");
                                    tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                                }

                            }

                        } else { //优惠券大于支付金额
                            // A coupon of zhjg or more zeroes every other part and drops the card.
                            tvPay11.setVisibility(View.GONE);
                            mSheZhifu = 0;
                            mZhifTj = 0;
                            mZhfJf = 0;
                            cardId = "";
                            llScore.setClickable(false);
                            tvPay8.setText("请选择体检卡");
                            tvPay9.setText("抵扣金额：¥" + new DecimalFormat("0.00").format(couponMoney));
                            tvPay6.setText("共需支付：¥" + new DecimalFormat("0.00").format(mSheZhifu) + "元");
                        }


                    }
                    // Unused points clear the box after a coupon change as well, which reruns the
                    // table with points off.
                    if (mZhfJf == 0) { //如果儿币抵现为零则自动取消选中
                        cb_score.setChecked(false);
                    }

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Copies the prepay fields from the server reply into a PayReq, signs them on the device and
     * hands the request to the WeChat client through the handle registered in onCreate.
     */
    private void startPay(WebInfo webInfo) {
        PayReq req = new PayReq();
        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信

        req.appId = webInfo.getAppId();
        req.partnerId = webInfo.getPartnerId();
        req.prepayId = webInfo.getPrepayId();
        // package is the fixed value "Sign=WXPay" and is part of the signed string, so changing it
        // changes the sign.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = webInfo.getNonceStr();
        req.timeStamp = webInfo.getTimeStamp();

        // The sign covers exactly the six fields set above, in the order signNum fixes.
        req.sign = signNum(req.appId, req.partnerId, req.prepayId, req.packageValue, req.nonceStr, req.timeStamp);

        Log.d("API result", req.sign);

        api.sendReq(req);
    }

    /**
     * Joins the six fields as name=value pairs with "&", names in ascending ASCII order, then
     * appends key=keyValue last. Example:
     * appid=A&noncestr=N&package=Sign=WXPay&partnerid=P&prepayid=R&timestamp=T&key=keyValue.
     * Reordering or renaming a pair gives a different sign.
     */
    private String signNum(String appId, String partnerId, String prepayId, String packageValue , String nonceStr, String timeStamp) {
        String separator = "&";
        String keyName = "key";
        String keyValue = "YOUR_WXPAY_API_KEY";

        String stringA = "appid" + "=" + appId + separator +
                "noncestr" + "=" + nonceStr + separator +
                "package" + "=" + packageValue + separator +
                "partnerid" + "=" + partnerId + separator +
                "prepayid" + "=" + prepayId + separator +
                "timestamp" + "=" + timeStamp + separator +
                keyName + "=" + keyValue;



        // The string returned by MD5.getMessageDigest for these bytes is uppercased before it is
        // used as the sign.
        return MD5.getMessageDigest(stringA.getBytes()).toUpperCase();
    }

    /**
     * Returns true only when the WeChat client is installed and reports a supported API level of
     * at least PAY_SUPPORTED_SDK_INT.
     */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
        return sIsWXAppInstalledAndSupported;
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
