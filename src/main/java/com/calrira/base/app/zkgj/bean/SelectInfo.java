/*
 * Serializable record of one selectable item: String fields for ids, name, price, discount,
 * payment, quantity and flags, plus two booleans. Each field has a plain getter and setter.
 */
package com.calrira.base.app.zkgj.bean;

import java.io.Serializable;
import java.util.LinkedList;

public class SelectInfo implements Serializable {

	private String idBx;// 模块id
	private String bxxm;// 是否必选项目id
	/**
	 * price, prices, num and discount are text, so any arithmetic needs parsing first, and a null,
	 * blank or non-numeric value makes the parse throw.
	 */
	private String price;// 单价
	private String name;// 项目名称
	private String id;// 项目id
	private boolean click;// 单选时是否选中 是选择哪一项 false代表不选 true代表选中
	private String sfbx;// 是否必选
	private String discount;// 默认折扣
	/**
	 * With the field named isDai, the accessors isDai and setDai give the JavaBeans boolean
	 * property dai.
	 */
	private boolean isDai;// 判断是否发生改变
	private String prices;// 支付
	private String num;// 购买数量
	private String defaultPartner;
	private String note;
	private String yhj;// 是否是优惠价
	/**
	 * cannotEdit and checked hold their flags as Strings, while click and isDai are booleans, so
	 * the two kinds are tested differently.
	 */
	private String cannotEdit;//0表示可编辑，1表示不可编辑
	private String checked;//1表示选中状态

	public String getCannotEdit() {
		return cannotEdit;
	}

	public void setCannotEdit(String cannotEdit) {
		this.cannotEdit = cannotEdit;
	}

	public String getChecked() {
		return checked;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	public String getYhj() {
		return yhj;
	}

	public void setYhj(String yhj) {
		this.yhj = yhj;
	}

	public String getSfbx() {
		return sfbx;
	}

	public void setSfbx(String sfbx) {
		this.sfbx = sfbx;
	}

	public String getIdBx() {
		return idBx;
	}

	public void setIdBx(String idBx) {
		this.idBx = idBx;
	}

	public String getBxxm() {
		return bxxm;
	}

	public void setBxxm(String bxxm) {
		this.bxxm = bxxm;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public boolean isDai() {
		return isDai;
	}

	public void setDai(boolean isDai) {
		this.isDai = isDai;
	}

	public String getPrices() {
		return prices;
	}

	public void setPrices(String prices) {
		this.prices = prices;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getDefaultPartner() {
		return defaultPartner;
	}

	public void setDefaultPartner(String defaultPartner) {
		this.defaultPartner = defaultPartner;
	}

	public boolean isClick() {
		return click;
	}

	public void setClick(boolean click) {
		this.click = click;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * mjj has the same type as its owner, and LinkedList is Serializable, so serializing an
	 * instance also writes any SelectInfo objects this list refers to.
	 */
	private LinkedList<SelectInfo> mjj;

}
