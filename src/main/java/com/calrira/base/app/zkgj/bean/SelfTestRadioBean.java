package com.calrira.base.app.zkgj.bean;

/**
 * One yes/no self-test question. questionId is a number: it keys the answer map and is shown
 * before the text.
 */
public class SelfTestRadioBean {

	/**
	 * An int: if absent from the data, it stays 0.
	 */
	private int questionId;
	private String description;

	public int getQuestionId() {
		return questionId;
	}

	public String getDescription() {
		return description;
	}

}
