package com.calrira.base.app.zkgj.bean;

/**
 * Team package row: name and description.
 */
public class TaoCanInfo {

	/**
	 * There are no setters; these fields are filled by reflection under these exact names.
	 */
	private String idss;
	private String tcmc;
	private String text;

	public String getTcmc() {
		return tcmc;
	}

	public String getText() {
		return text;
	}

	public String getIdss() {
		return idss;
	}

}
