package com.calrira.base.app.zkgj.bean;

/**
 * Latest app version. verCode and updateFlag are text ("0" = optional update, anything else forced).
 */
public class VersionBean {

	private String url;
	private String verCode;
	private String updateFlag;
	private String verInfo;

	public String getUrl() {
		return url;
	}

	public String getVerCode() {
		return verCode;
	}

	public String getUpdateFlag() {
		return updateFlag;
	}

	public String getVerInfo() {
		return verInfo;
	}

}
