/*
 * Holds one order row as ten String fields, each with a plain getter and setter that store or
 * return the value unchanged.
 */
package com.calrira.base.app.zkgj.bean;

public class OrderInfo {

	private String id;
	private String tjtcmc;
	private String ss;
	private String fzx;
	private String tjzid;
	private String zhjg;
	/**
	 * state and type are free text, so checks on them must compare strings exactly, and an unset
	 * field reads as null.
	 */
	private String state;
	private String datetime;
	private String type;
	/**
	 * canEdit is a String, not a boolean, so callers test its text value; it is null until set.
	 */
	private String canEdit;

	public String getCanEdit() {
		return canEdit;
	}

	public void setCanEdit(String canEdit) {
		this.canEdit = canEdit;
	}

	public String getSs() {
		return ss;
	}

	public void setSs(String ss) {
		this.ss = ss;
	}

	public String getTjzid() {
		return tjzid;
	}

	public void setTjzid(String tjzid) {
		this.tjzid = tjzid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTjtcmc() {
		return tjtcmc;
	}

	public void setTjtcmc(String tjtcmc) {
		this.tjtcmc = tjtcmc;
	}

	public String getFzx() {
		return fzx;
	}

	public void setFzx(String fzx) {
		this.fzx = fzx;
	}

	public String getZhjg() {
		return zhjg;
	}

	public void setZhjg(String zhjg) {
		this.zhjg = zhjg;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
