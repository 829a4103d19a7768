package com.calrira.base.app.zkgj.bean;

/**
 * Type of QuesTionActivity.option, which no code sets or reads.
 */
public class QuestionOptionBean {

}
