/*
 * Holds group details: String fields, a double tongLimit, and two lists of maps whose values are
 * typed Object. Getters and setters pass each value through unchanged, with no checks or copies.
 */
package com.calrira.base.app.zkgj.bean;

import java.util.List;
import java.util.Map;

public class TuanjianTypeBean {

	/**
	 * Map values are Object, so callers must cast each value to the type they expect, and a wrong
	 * cast throws ClassCastException.
	 */
	private List<Map<String, Object>> fzxs;
	private String jktjlx;
	private String tcid;
	private String type;
	private String tjzhjg;
	private String sfts;
	private String tel;
	/**
	 * As a primitive double, tongLimit reads 0.0 when never set, unlike the String fields, which
	 * read null. OrderDetail keeps its tongLimit as a String.
	 */
	private double tongLimit;
	private String tjm;
	/**
	 * kxlx has the same list-of-maps shape as fzxs, with Object values that must be cast on use.
	 */
	private List<Map<String, Object>> kxlx;
	private String patientId;
	/**
	 * zxzk is text like the other String fields and stays null until setZxzk is called.
	 */
	private String zxzk;

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public List<Map<String, Object>> getKxlx() {
		return kxlx;
	}

	public void setKxlx(List<Map<String, Object>> kxlx) {
		this.kxlx = kxlx;
	}

	public String getTjm() {
		return tjm;
	}

	public void setTjm(String tjm) {
		this.tjm = tjm;
	}

	public double getTongLimit() {
		return tongLimit;
	}

	public void setTongLimit(double tongLimit) {
		this.tongLimit = tongLimit;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getSfts() {
		return sfts;
	}

	public void setSfts(String sfts) {
		this.sfts = sfts;
	}

	public String getTjzhjg() {
		return tjzhjg;
	}

	public void setTjzhjg(String tjzhjg) {
		this.tjzhjg = tjzhjg;
	}

	public String getTcid() {
		return tcid;
	}

	public void setTcid(String tcid) {
		this.tcid = tcid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getJktjlx() {
		return jktjlx;
	}

	public void setJktjlx(String jktjlx) {
		this.jktjlx = jktjlx;
	}

	public List<Map<String, Object>> getFzxs() {
		return fzxs;
	}

	public void setFzxs(List<Map<String, Object>> fzxs) {
		this.fzxs = fzxs;
	}

	public String getZxzk() {
		return zxzk;
	}

	public void setZxzk(String zxzk) {
		this.zxzk = zxzk;
	}

}
