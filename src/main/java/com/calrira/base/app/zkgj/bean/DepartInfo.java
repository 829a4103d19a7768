package com.calrira.base.app.zkgj.bean;

/**
 * Area or exam-centre entry shown in the wheel picker. For exam centres the caller copies fzx into name.
 */
public class DepartInfo {

	private String id;
	private String name;
	private String fzx;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * This is the only setter. For exam-centre entries, fzx is copied in here so the picker shows
	 * it.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getFzx() {
		return fzx;
	}

}
