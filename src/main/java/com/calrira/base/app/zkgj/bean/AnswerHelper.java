package com.calrira.base.app.zkgj.bean;

import java.util.List;

/**
 * One answered question of the paged questionnaire: the question id and the texts of the chosen
 * options. A list of these is sent as the "items" JSON of getPersonalityMeal.
 */
public class AnswerHelper {

	private String questionId;
	/**
	 * Holds option texts, not indexes, because texts are what the items JSON carries.
	 */
	private List<String> answer;

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setAnswer(List<String> answer) {
		this.answer = answer;
	}

}
