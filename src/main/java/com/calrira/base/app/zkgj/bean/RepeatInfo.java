/*
 * Serializable record of one item with String fields and a boolean flag, so instances can go
 * through Java serialization with every field included.
 */
package com.calrira.base.app.zkgj.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding or
 * removing fields changes it.
 */
public class RepeatInfo implements Serializable {
	private String itemName;// 检查项目名称
	private String itemId;// 检查项目id
	private String unitprice;// 工本费
	private String exams;// 检查细则
	private String note;// 注意事项
	private boolean isClick;// false表示默认选中 true表示用户选中
	/**
	 * Held as text, so checks compare the String value rather than a number.
	 */
	private String can_delete;// 0不可删除 1可删除

	public String getCan_delete() {
		return can_delete;
	}

	public void setCan_delete(String can_delete) {
		this.can_delete = can_delete;
	}

	/**
	 * The field is named isClick, but the accessors isClick and setClick expose it under the
	 * JavaBeans property name click.
	 */
	public boolean isClick() {
		return isClick;
	}

	public void setClick(boolean isClick) {
		this.isClick = isClick;
	}

	public String getUnitprice() {
		return unitprice;
	}

	public void setUnitprice(String unitprice) {
		this.unitprice = unitprice;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getExams() {
		return exams;
	}

	public void setExams(String exams) {
		this.exams = exams;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

}
