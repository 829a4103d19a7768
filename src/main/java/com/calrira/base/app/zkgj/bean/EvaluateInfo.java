/*
 * Read-only evaluation row of nine text fields. With no setters, values arrive by direct field
 * access, and a field absent from the input stays null, so code that parses level as a number must
 * allow for null.
 */
package com.calrira.base.app.zkgj.bean;

/**
 * One evaluation row. level is text holding the star count ("1" to "5").
 */
public class EvaluateInfo {

	private String datetime;
	private String month;
	private String doctorName;
	private String depName;
	private String level;
	private String note;
	private String doctorId;
	private String depId;
	private String pjid;

	public String getDatetime() {
		return datetime;
	}

	public String getMonth() {
		return month;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getDepName() {
		return depName;
	}

	public String getLevel() {
		return level;
	}

	public String getNote() {
		return note;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public String getDepId() {
		return depId;
	}

	public String getPjid() {
		return pjid;
	}

}
