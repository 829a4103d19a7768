/*
 * Names the kinds of server call the app tags its requests with. A screen passes one to
 * sendRequest, then switches on it in requestCallBack or requestFailed to tell replies apart.
 */
package com.calrira.base.app.zkgj.constant;

/**
 * 请求类型
 */
public enum RequestType {
    /**
     * Constant names serve directly as switch labels, so renaming one means updating every case
     * that matches on it.
     */
    login, getVersionInfo, modifyPassword, feedback, getPersonInfo, editPersonInfo, regist,
    forgetPassword, sendAuthcode, changeAvatar, getInformationList, getAds,
    changeTel, getSystemMsgList, getPreData, getOrderList, getInspectList, getReport, getCouponsList,
    getCardsList, bindCard, getJfList, getPjList, savePj, getMealsList, getCodes,
    getBookingInformation, getPreDateList, getOrderListM, takeNo, getActivityMealList,
    getItemsListByMeal, payTheMeal, getTjm, getTcType, getTcByCode, getGroupMealList, getPrintTypeList,
    getItemsList, getRepeatList, saveItems, getQuestions, getPersonalityMeal, getArchiveList, getReportM,
    getBranchConditions, getBranchList, getBranchInfo, getDoctor, savePjM, getMeidcalStateList,
    getAreaList, getItemsListAll, getMealById, getOrderCreateMealList, getOrderDetails, 
    findSleepQuestions, findPressQuestions, getSelfHomelList, getBaseGuideMeal, allotService, endService,
    canPay,getReportUrl, deleteOrder, getPushMsgList, getBindList, getBindCode, bindArchive
}
