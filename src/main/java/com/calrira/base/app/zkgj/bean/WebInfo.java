package com.calrira.base.app.zkgj.bean;

/**
 * WeChat prepay data returned by payTheMeal, copied into a PayReq.
 */
public class WebInfo {

	/**
	 * There are no setters, so these names must match the incoming keys for reflection to fill
	 * them.
	 */
	private String appId;
	private String partnerId;
	private String prepayId;
	private String nonceStr;
	private String timeStamp;

	public String getAppId() {
		return appId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

}
