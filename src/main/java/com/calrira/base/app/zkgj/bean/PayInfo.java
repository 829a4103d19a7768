package com.calrira.base.app.zkgj.bean;

/**
 * Alipay order data returned by payTheMeal. sign is handed to AlipayPay as the private key.
 */
public class PayInfo {

	/**
	 * With no setters, these fields are filled by reflection, so their names must match the
	 * incoming keys.
	 */
	private String out_trade_no;
	private String partner;
	private String seller_id;
	private String sign;
	private String subject;
	private String body;
	private String notify_url;

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public String getPartner() {
		return partner;
	}

	public String getSeller_id() {
		return seller_id;
	}

	public String getSign() {
		return sign;
	}

	public String getSubject() {
		return subject;
	}

	public String getBody() {
		return body;
	}

	public String getNotify_url() {
		return notify_url;
	}

}
