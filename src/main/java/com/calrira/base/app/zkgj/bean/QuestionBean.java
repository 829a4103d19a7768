package com.calrira.base.app.zkgj.bean;

import java.util.List;

/**
 * One question of getQuestions. multiSelect "1" means several options may be chosen; flag "1"
 * means the answer is kept. questionOptions holds the option texts.
 */
public class QuestionBean {

	/**
	 * Only "1" marks an answer as kept. Compare it as a string.
	 */
	private String flag;
	/**
	 * Only "1" allows several options to be chosen.
	 */
	private String multiSelect;
	private String questionId;
	private String questionType;
	private String description;
	/**
	 * Option texts in their given order; they may be null if absent from the data.
	 */
	private List<String> questionOptions;

	public String getFlag() {
		return flag;
	}

	public String getMultiSelect() {
		return multiSelect;
	}

	public String getQuestionId() {
		return questionId;
	}

	public String getQuestionType() {
		return questionType;
	}

	public String getDescription() {
		return description;
	}

	public List<String> getQuestionOptions() {
		return questionOptions;
	}

}
