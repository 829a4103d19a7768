package com.calrira.base.app.zkgj.bean;

import java.util.List;

/**
 * One answered question of the question list: the question id and the texts of the chosen
 * options. Left empty (both null) for questions whose answer is not kept.
 */
public class AnswerHelperNew {

	private String questionId;
	private List<String> answer;

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	/**
	 * The list is stored as given, not copied.
	 */
	public void setAnswer(List<String> answer) {
		this.answer = answer;
	}

}
