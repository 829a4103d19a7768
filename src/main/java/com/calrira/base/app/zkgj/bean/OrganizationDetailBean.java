package com.calrira.base.app.zkgj.bean;

import java.util.List;
import java.util.Map;

/**
 * Exam-centre details: text, banner picture addresses and the package rows shown below them.
 */
public class OrganizationDetailBean {

	private String introduce;
	private String notice;
	private String[] pictures;
	private List<Map<String, String>> meals;

	public String getIntroduce() {
		return introduce;
	}

	public String getNotice() {
		return notice;
	}

	public String[] getPictures() {
		// Returns the array itself, so changes made by the caller show here too.
		return pictures;
	}

	public List<Map<String, String>> getMeals() {
		return meals;
	}

}
