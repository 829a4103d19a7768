package com.calrira.base.app.zkgj.bean;

/**
 * Exam card row; blanceLimit is the balance as text.
 */
public class TjInfo {

	private String id;
	private String cardNo;
	private String note;
	private String blanceLimit;

	public String getCardNo() {
		return cardNo;
	}

	public String getNote() {
		return note;
	}

	/**
	 * The balance is text; parse it before doing arithmetic.
	 */
	public String getBlanceLimit() {
		return blanceLimit;
	}

	public String getId() {
		return id;
	}

}
