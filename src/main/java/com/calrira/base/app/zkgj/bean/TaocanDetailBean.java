/*
 * Holds a package's details as eight String fields plus items, a list of string-to-string maps. It
 * shares tcid, tcmc, ycjy, tcysjg and zhjg with SelfTestPersonalBean, but keeps items as maps
 * instead of typed objects.
 */
package com.calrira.base.app.zkgj.bean;

import java.util.List;
import java.util.Map;

public class TaocanDetailBean {

	private String  ycjy;
	private String  tcmc;
	private String  tcid;
	/**
	 * fzxs is a single String here, while TuanjianTypeBean keeps a field of the same name as a
	 * list of maps.
	 */
	private String  fzxs;
	private String  tcysjg;
	private String  zhjg;
	private String  tjtcjj;
	private String  type;
	/**
	 * Each item is a map keyed by String, so reading a key the map lacks returns null rather than
	 * failing.
	 */
	private List<Map<String, String>> items;

	public String getYcjy() {
		return ycjy;
	}

	public void setYcjy(String ycjy) {
		this.ycjy = ycjy;
	}

	public String getTcmc() {
		return tcmc;
	}

	public void setTcmc(String tcmc) {
		this.tcmc = tcmc;
	}

	public String getTcid() {
		return tcid;
	}

	public void setTcid(String tcid) {
		this.tcid = tcid;
	}

	public String getFzxs() {
		return fzxs;
	}

	public void setFzxs(String fzxs) {
		this.fzxs = fzxs;
	}

	public String getTcysjg() {
		return tcysjg;
	}

	public void setTcysjg(String tcysjg) {
		this.tcysjg = tcysjg;
	}

	public String getZhjg() {
		return zhjg;
	}

	public void setZhjg(String zhjg) {
		this.zhjg = zhjg;
	}

	public String getTjtcjj() {
		return tjtcjj;
	}

	public void setTjtcjj(String tjtcjj) {
		this.tjtcjj = tjtcjj;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<Map<String, String>> getItems() {
		return items;
	}

	public void setItems(List<Map<String, String>> items) {
		this.items = items;
	}

}
