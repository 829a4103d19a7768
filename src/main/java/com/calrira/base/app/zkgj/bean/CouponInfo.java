/*
 * Read-only coupon row: nine text fields with getters only. Values come in through direct field
 * access, such as reflective JSON mapping, and any absent field reads back as null.
 */
package com.calrira.base.app.zkgj.bean;

/**
 * Coupon row of the coupon list; amount, note (minimum price) and the dates are text.
 */
public class CouponInfo {

	/**
	 * id is text, so compare it with equals, not ==.
	 */
	private String id;
	private String amount;
	private String state;
	private String note;
	private String remake;
	private String enddate;
	private String limit;
	private String operationTime;
	private String memotext;

	public String getId() {
		return id;
	}

	public String getAmount() {
		return amount;
	}

	public String getState() {
		return state;
	}

	public String getNote() {
		return note;
	}

	public String getRemake() {
		return remake;
	}

	public String getEnddate() {
		return enddate;
	}

	public String getLimit() {
		return limit;
	}

	public String getOperationTime() {
		return operationTime;
	}

	public String getMemotext() {
		return memotext;
	}

}
