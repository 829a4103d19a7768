/*
 * Holds a card id, the strings dj, jf, points and lv, and a linked list of CouponInfo entries.
 * Each setter stores the value it is given and each getter returns it unchanged.
 */
package com.calrira.base.app.zkgj.bean;

import java.util.LinkedList;

public class JfInfo {

	private String cardId;
	private String dj;
	private String jf;
	private String points;
	private String lv;

	/**
	 * Unlike the private fields, resultlist has package access, so classes in this package can
	 * read or replace it without the accessors.
	 */
	LinkedList<CouponInfo> resultlist;

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getDj() {
		return dj;
	}

	public void setDj(String dj) {
		this.dj = dj;
	}

	public String getJf() {
		return jf;
	}

	public void setJf(String jf) {
		this.jf = jf;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getLv() {
		return lv;
	}

	public void setLv(String lv) {
		this.lv = lv;
	}

	public LinkedList<CouponInfo> getResultlist() {
		return resultlist;
	}

	public void setResultlist(LinkedList<CouponInfo> resultlist) {
		this.resultlist = resultlist;
	}

}
