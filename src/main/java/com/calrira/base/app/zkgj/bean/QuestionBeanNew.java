/*
 * Mutable copy of a question, built field by field through setters. Unlike the source question,
 * each option is a map whose "click" value can change as the user taps.
 */
package com.calrira.base.app.zkgj.bean;

import java.util.List;
import java.util.Map;

/**
 * A QuestionBean copied for the question list; each option is a map with its text under
 * "content" and its selection flag ("0"/"1") under "click".
 */
public class QuestionBeanNew {

	private String flag;
	private String multiSelect;
	private String questionId;
	private String questionType;
	private String description;
	/**
	 * The getter returns this same list, so flipping an option's "click" entry through it changes
	 * the bean directly; nothing here limits a single-choice question to one "1".
	 */
	private List<Map<String, String>> questionOptions;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getMultiSelect() {
		return multiSelect;
	}

	public void setMultiSelect(String multiSelect) {
		this.multiSelect = multiSelect;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<Map<String, String>> getQuestionOptions() {
		return questionOptions;
	}

	public void setQuestionOptions(List<Map<String, String>> questionOptions) {
		this.questionOptions = questionOptions;
	}

}
