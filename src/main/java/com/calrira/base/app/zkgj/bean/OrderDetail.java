/*
 * Mutable holder for one order's details: fifteen String fields plus tjxm, a list of
 * string-to-string maps. Setters store references exactly as given, with no checks, and getters
 * hand back the same references. Every value here is text, so callers must parse any number or
 * date themselves.
 */
package com.calrira.base.app.zkgj.bean;

import java.util.List;
import java.util.Map;

public class OrderDetail {

	/**
	 * tongLimit is a String here, while TuanjianTypeBean keeps a field of the same name as a
	 * double, so moving the value between them needs a conversion.
	 */
	private String  tongLimit;
	private String	yyrq	;
	private String	tjsj	;
	private String	yyphone	;
	private String	tjh		;
	private String	yfje	;
	private String	yybh	;
	private String	tcmc	;
	private String	sfje	;
	private String	yysj	;
	private String	xdsj	;
	private String	tjzhjg;
	private String	sfts;
	private String	branchTel;
	private String	tjzxId;

	/**
	 * Each entry is a map from String keys to String values; a key absent from a map yields null
	 * on lookup.
	 */
	private List<Map<String, String>> tjxm;

	public String getTongLimit() {
		return tongLimit;
	}

	public void setTongLimit(String tongLimit) {
		this.tongLimit = tongLimit;
	}

	public String getTjzhjg() {
		return tjzhjg;
	}

	public void setTjzhjg(String tjzhjg) {
		this.tjzhjg = tjzhjg;
	}

	public String getSfts() {
		return sfts;
	}

	public void setSfts(String sfts) {
		this.sfts = sfts;
	}

	public String getTjzxId() {
		return tjzxId;
	}

	public void setTjzxId(String tjzxId) {
		this.tjzxId = tjzxId;
	}

	public String getBranchTel() {
		return branchTel;
	}

	public void setBranchTel(String branchTel) {
		this.branchTel = branchTel;
	}

	public String getYyrq() {
		return yyrq;
	}

	public void setYyrq(String yyrq) {
		this.yyrq = yyrq;
	}

	public String getTjsj() {
		return tjsj;
	}

	public void setTjsj(String tjsj) {
		this.tjsj = tjsj;
	}

	public String getYyphone() {
		return yyphone;
	}

	public void setYyphone(String yyphone) {
		this.yyphone = yyphone;
	}

	public String getTjh() {
		return tjh;
	}

	public void setTjh(String tjh) {
		this.tjh = tjh;
	}

	public String getYfje() {
		return yfje;
	}

	public void setYfje(String yfje) {
		this.yfje = yfje;
	}

	public String getYybh() {
		return yybh;
	}

	public void setYybh(String yybh) {
		this.yybh = yybh;
	}

	public String getTcmc() {
		return tcmc;
	}

	public void setTcmc(String tcmc) {
		this.tcmc = tcmc;
	}

	public String getSfje() {
		return sfje;
	}

	public void setSfje(String sfje) {
		this.sfje = sfje;
	}

	public String getYysj() {
		return yysj;
	}

	public void setYysj(String yysj) {
		this.yysj = yysj;
	}

	public String getXdsj() {
		return xdsj;
	}

	public void setXdsj(String xdsj) {
		this.xdsj = xdsj;
	}

	public List<Map<String, String>> getTjxm() {
		return tjxm;
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to it show through
	 * getTjxm.
	 */
	public void setTjxm(List<Map<String, String>> tjxm) {
		this.tjxm = tjxm;
	}

}
