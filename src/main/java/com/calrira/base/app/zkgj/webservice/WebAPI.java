/*
 * Describes the server's HTTP endpoints as a Retrofit service interface. A Retrofit instance
 * builds a proxy that implements it, and each method call returns an unexecuted Call. The caller
 * runs that Call with execute() on the current thread or with enqueue() for a callback. Most
 * methods send a form-encoded POST whose fields come from the caller's map, to a relative path
 * under the common!, mine! or medical! action groups. They receive a BaseBean built by the
 * converter registered on that Retrofit instance. The two GET methods instead take a complete URL
 * through @Url and return the raw ResponseBody, so the bytes can be read as a stream.
 */
package com.calrira.base.app.zkgj.webservice;

import com.calrira.base.app.zkgj.bean.BaseBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit 作为异步请求，如果将Call<T>中的类型T改为ResponseBody可以获取返回的二进制字节数组，
 * ResponseBody responseBody = response.body();
 * InputStream is = responseBody.byteStream();
 */
public interface WebAPI {

    //用户登录
    @FormUrlEncoded
    @POST("common!login.action")
    Call<BaseBean> login(@FieldMap Map<String, String> params);

    //获取验证码
    @FormUrlEncoded
    @POST("common!sendAuthcode.action")
    Call<BaseBean> sendAuthcode(@FieldMap Map<String, String> params);

    //注册用户
    @FormUrlEncoded
    @POST("common!regist.action")
    Call<BaseBean> regist(@FieldMap Map<String, String> params);

    //广告位
    @FormUrlEncoded
    @POST("common!getAds.action")
    Call<BaseBean> getAds(@FieldMap Map<String, String> params);

    //获取套餐列表
    @FormUrlEncoded
    @POST("mine!getMealsList.action")
    Call<BaseBean> getMealsList(@FieldMap Map<String, String> params);

    //检测是否可以支付
    @FormUrlEncoded
    @POST("medical!canPay.action")
    Call<BaseBean> canPay(@FieldMap Map<String, String> params);

    //更新头像
    @FormUrlEncoded
    @POST("common!changeAvatar.action")
    Call<BaseBean> changeAvatar(@FieldMap Map<String, String> params);

    //更换电话
    @FormUrlEncoded
    @POST("common!changeTel.action")
    Call<BaseBean> changeTel(@FieldMap Map<String, String> params);

    //绑定体检卡(绑定档案)
    @FormUrlEncoded
    @POST("mine!bindArchive.action")
    Call<BaseBean> bindArchive(@FieldMap Map<String, String> params);

    //绑定体检卡(绑定会员)
    @FormUrlEncoded
    @POST("mine!bindCard.action")
    Call<BaseBean> bindCard(@FieldMap Map<String, String> params);

    //通过体检卡号获取体检卡信息
    @FormUrlEncoded
    @POST("mine!getBindCode.action")
    Call<BaseBean> getBindCode(@FieldMap Map<String, String> params);

    //获取绑定的体检卡信息
    @FormUrlEncoded
    @POST("mine!getBindList.action")
    Call<BaseBean> getBindList(@FieldMap Map<String, String> params);

    //获取绑定体检卡信息(体检进度)
    @FormUrlEncoded
    @POST("medical!getMeidcalStateList.action")
    Call<BaseBean> getMeidcalStateList(@FieldMap Map<String, String> params);

    //获取绑定体检卡信息(预约列表)
    @FormUrlEncoded
    @POST("medical!getPreDateList.action")
    Call<BaseBean> getPreDateList(@FieldMap Map<String, String> params);

    //获取优惠券可使用列表
    @FormUrlEncoded
    @POST("mine!getCouponsList.action")
    Call<BaseBean> getCouponsList(@FieldMap Map<String, String> params);

    //获取预付的体检卡
    @FormUrlEncoded
    @POST("mine!getCardsList.action")
    Call<BaseBean> getCardsList(@FieldMap Map<String, String> params);

    //获取订单明细
    @FormUrlEncoded
    @POST("mine!getOrderDetails.action")
    Call<BaseBean> getOrderDetails(@FieldMap Map<String, String> params);

    //根据条件娶TC号
    @FormUrlEncoded
    @POST("medical!getTcType.action")
    Call<BaseBean> getTcType(@FieldMap Map<String, String> params);

    //1.体检卡预预约(短时间内可用体检卡号下单),2.套餐预预约(短时间内可用套餐编码下单)
    @FormUrlEncoded
    @POST("medical!getItemsList.action")
    Call<BaseBean> getItemsList(@FieldMap Map<String, String> params);

    /**
     * Same form-POST shape as getItemsList above, but it goes to a separate server action. Each
     * map entry becomes one URL-encoded name=value field of the request body, and a null key or
     * value makes Retrofit throw when the request is built.
     */
    @FormUrlEncoded
    @POST("medical!getItemsListAll.action")
    Call<BaseBean> getItemsListAll(@FieldMap Map<String, String> params);

    /**
     * The relative path has no leading slash, so Retrofit appends it to the base URL's path, which
     * must end with a slash. A base ending in /app/ gives /app/medical!getItemsListAllEdit.action.
     */
    @FormUrlEncoded
    @POST("medical!getItemsListAllEdit.action")
    Call<BaseBean> getItemsListAllEdit(@FieldMap Map<String, String> params);

    @POST("medical!getSelfHomelList.action")
    Call<BaseBean> getSelfHomelList();

    /**
     * Like the other map-taking methods, it accepts an empty map, which yields a form body with no
     * fields.
     */
    @FormUrlEncoded
    @POST("medical!getTjm.action")
    Call<BaseBean> getTjm(@FieldMap Map<String, String> params);

    @POST("medical!findPressQuestions.action")
    Call<BaseBean> findPressQuestions();

    /**
     * Sibling of findPressQuestions with the same empty-body POST. The Call it returns can be
     * executed only once, so a retry needs call.clone().
     */
    @POST("medical!findSleepQuestions.action")
    Call<BaseBean> findSleepQuestions();

    //检查项是否被占用
    @FormUrlEncoded
    @POST("medical!getItemsListByMeal.action")
    Call<BaseBean> getItemsListByMeal(@FieldMap Map<String, String> params);

    //保存选择的检查项
    @FormUrlEncoded
    @POST("medical!saveItems.action")
    Call<BaseBean> saveItems(@FieldMap Map<String, String> params);

    /**
     * Returns Call<BaseBean>, so for 2xx codes response.body() holds the converted BaseBean. Error
     * codes leave body() null and put the payload in errorBody().
     */
    @FormUrlEncoded
    @POST("medical!getRepeatList.action")
    Call<BaseBean> getRepeatList(@FieldMap Map<String, String> params);

    //获取预置数据
    @FormUrlEncoded
    @POST("mine!getPreData.action")
    Call<BaseBean> getPreData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("medical!payTheMeal.action")
    Call<BaseBean> payTheMeal(@FieldMap Map<String, String> params);

    //获取预约信息
    @FormUrlEncoded
    @POST("medical!getBookingInformation.action")
    Call<BaseBean> getBookingInformation(@FieldMap Map<String, String> params);

    /**
     * Takes its input from a parameter map, unlike findPressQuestions and findSleepQuestions,
     * which post no fields.
     */
    @FormUrlEncoded
    @POST("medical!getQuestions.action")
    Call<BaseBean> getQuestions(@FieldMap Map<String, String> params);

    //保存评价信息(套餐问卷)
    @FormUrlEncoded
    @POST("mine!savePj.action")
    Call<BaseBean> savePj(@FieldMap Map<String, String> params);

    /**
     * The trailing M separates this medical!getOrderList.action call from getOrderList below,
     * which posts to mine!getOrderList.action. savePjM and getReportM follow the same naming for
     * their medical! actions.
     */
    @FormUrlEncoded
    @POST("medical!getOrderList.action")
    Call<BaseBean> getOrderListM(@FieldMap Map<String, String> params);

    //获取订单列表
    @FormUrlEncoded
    @POST("mine!getOrderList.action")
    Call<BaseBean> getOrderList(@FieldMap Map<String, String> params);

    //获取反馈列表
    @FormUrlEncoded
    @POST("common!getSystemMsgList.action")
    Call<BaseBean> getSystemMsgList(@FieldMap Map<String, String> params);

    //保存意见反馈
    @FormUrlEncoded
    @POST("common!feedback.action")
    Call<BaseBean> feedback(@FieldMap Map<String, String> params);

    //我的专属医生
    @POST("medical!getDoctor.action")
    Call<BaseBean> getDoctor();

    //入職申請或取消
    @FormUrlEncoded
    @POST("common!allotService.action")
    Call<BaseBean> allotService(@FieldMap Map<String, String> params);

    // 检查报告解析
    @FormUrlEncoded
    @POST("medical!getReport.action")
    Call<BaseBean> getReportM(@FieldMap Map<String, String> params);

    // 结束服务
    @FormUrlEncoded
    @POST("common!endService.action")
    Call<BaseBean> endService(@FieldMap Map<String, String> params);

    // 获取个人资料
    @FormUrlEncoded
    @POST("common!getPersonInfo.action")
    Call<BaseBean> getPersonInfo(@FieldMap Map<String, String> params);

    // 个人资料修改
    @FormUrlEncoded
    @POST("common!editPersonInfo.action")
    Call<BaseBean> editPersonInfo(@FieldMap Map<String, String> params);

    // 版本信息
    @POST("common!getVersionInfo.action")
    Call<BaseBean> getVersionInfo();

    @FormUrlEncoded
    @POST("common!forgetPassword.action")
    Call<BaseBean> forgetPassword(@FieldMap Map<String, String> params);

    /**
     * Response.isSuccessful() reflects only the HTTP status code, 200 to 299. Any outcome the
     * server reports in the body is available only through the converted BaseBean.
     */
    @FormUrlEncoded
    @POST("common!modifyPassword.action")
    Call<BaseBean> modifyPassword(@FieldMap Map<String, String> params);

    /**
     * With enqueue(), onFailure receives network errors and conversion errors, such as a body the
     * BaseBean converter cannot parse. onResponse receives every HTTP status, error codes
     * included.
     */
    @FormUrlEncoded
    @POST("common!uploadLog.action")
    Call<BaseBean> uploadLog(@FieldMap Map<String, String> params);

    // 体检中心列表
    @FormUrlEncoded
    @POST("medical!getBranchList.action")
    Call<BaseBean> getBranchList(@FieldMap Map<String, String> params);

    // 体检中心筛选条件
    @POST("medical!getBranchConditions.action")
    Call<BaseBean> getBranchConditions();

    // 体检中心信息
    @FormUrlEncoded
    @POST("medical!getBranchInfo.action")
    Call<BaseBean> getBranchInfo(@FieldMap Map<String, String> params);

    // 查询动态码
    @FormUrlEncoded
    @POST("mine!getCodes.action")
    Call<BaseBean> getCodes(@FieldMap Map<String, String> params);

    // 评价信息
    @FormUrlEncoded
    @POST("mine!getPjList.action")
    Call<BaseBean> getPjList(@FieldMap Map<String, String> params);

    // 积分明细
    @FormUrlEncoded
    @POST("mine!getJfList.action")
    Call<BaseBean> getJfList(@FieldMap Map<String, String> params);

    // 提交评价信息
    @FormUrlEncoded
    @POST("medical!savePj.action")
    Call<BaseBean> savePjM(@FieldMap Map<String, String> params);

    //预约体检
    @FormUrlEncoded
    @POST("medical!takeNo.action")
    Call<BaseBean> takeNo(@FieldMap Map<String, String> params);

    // 删除订单
    @FormUrlEncoded
    @POST("mine!deleteOrder.action")
    Call<BaseBean> deleteOrder(@FieldMap Map<String, String> params);

    //获取订单列表
    @FormUrlEncoded
    @POST("medical!getOrderCreateMealList.action")
    Call<BaseBean> getOrderCreateMealList(@FieldMap Map<String, String> params);

    //获取报告Url地址
    @FormUrlEncoded
    @POST("mine!getReportUrl.action")
    Call<BaseBean> getReportUrl(@FieldMap Map<String, String> params);

    //公供消息
    @FormUrlEncoded
    @POST("common!getInformationList.action")
    Call<BaseBean> getInformationList(@FieldMap Map<String, String> params);

    //消息查询
    @FormUrlEncoded
    @POST("mine!getPushMsgList.action")
    Call<BaseBean> getPushMsgList(@FieldMap Map<String, String> params);

    //下载图片
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    //根据ID获取套餐
    @FormUrlEncoded
    @POST("medical!getMealById.action")
    Call<BaseBean> getMealById(@FieldMap Map<String, String> params);

    //动态地址下载图片
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    //档案列表
    @FormUrlEncoded
    @POST("medical!getArchiveList.action")
    Call<BaseBean> getArchiveList(@FieldMap Map<String, String> params);

    //检查进度
    @FormUrlEncoded
    @POST("mine!getInspectList.action")
    Call<BaseBean> getInspectList(@FieldMap Map<String, String> params);

    //检查报告
    @FormUrlEncoded
    @POST("mine!getReport.action")
    Call<BaseBean> getReport(@FieldMap Map<String, String> params);

    //地区
    @FormUrlEncoded
    @POST("common!getAreaList.action")
    Call<BaseBean> getAreaList(@FieldMap Map<String, String> params);

    /**
     * Each invocation returns a fresh Call, so two invocations with the same map send two
     * independent requests; nothing here caches or merges them.
     */
    @FormUrlEncoded
    @POST("medical!getPrintTypeList.action")
    Call<BaseBean> getPrintTypeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("medical!getBaseGuideMeal.action")
    Call<BaseBean> getBaseGuideMeal(@FieldMap Map<String, String> params);

    /**
     * A Call run with execute() blocks the calling thread until the response is read or the
     * request fails.
     */
    @FormUrlEncoded
    @POST("medical!getActivityMealList.action")
    Call<BaseBean> getActivityMealList(@FieldMap Map<String, String> params);

    /**
     * Calling cancel() on the returned Call aborts the request, and an enqueued call then reports
     * the cancellation through onFailure.
     */
    @FormUrlEncoded
    @POST("medical!getTcByCode.action")
    Call<BaseBean> getTcByCode(@FieldMap Map<String, String> params);

    /**
     * The iteration order of the supplied map decides the order of fields in the body. A
     * LinkedHashMap keeps insertion order, while a HashMap fixes none.
     */
    @FormUrlEncoded
    @POST("medical!getGroupMealList.action")
    Call<BaseBean> getGroupMealList(@FieldMap Map<String, String> params);

    /**
     * Last of the medical! form-POST methods. Like the rest, it needs a converter for BaseBean on
     * the Retrofit instance, or invoking it throws IllegalArgumentException when Retrofit finds
     * none.
     */
    @FormUrlEncoded
    @POST("medical!getPersonalityMeal.action")
    Call<BaseBean> getPersonalityMeal(@FieldMap Map<String, String> params);

}
