/*
 * A mutable holder with the same fields and behaviour as BackInfo. It has price, count,
 * print-name, bxxm and selected-count strings, a LinkedList of SelectInfo and a click flag.
 * ChangceInfo keeps a list of these.
 */
package com.calrira.base.app.zkgj.bean;

import android.text.TextUtils;

import java.util.LinkedList;

public class ChangceBackInfo {

    private String allPrice;
    private String num;
    private String printName;
    private String bxxm;
    private String isSelectNum;
    /**
     * Kept by reference; getItems returns this same list object.
     */
    private LinkedList<SelectInfo> items;
    /**
     * False until setClick is called.
     */
    private boolean isClick;

    public String getIsSelectNum() {
        return isSelectNum;
    }

    public void setIsSelectNum(String isSelectNum) {
        this.isSelectNum = isSelectNum;
    }

    public String getAllPrice() {
        // A null or empty allPrice is replaced by "0" and stored, so callers always get a
        // non-empty string.
        if (TextUtils.isEmpty(allPrice)){
            allPrice = "0";
        }
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrintName() {
        return printName;
    }

    public void setPrintName(String printName) {
        this.printName = printName;
    }

    public void setItems(LinkedList<SelectInfo> items) {
        this.items = items;
    }

    public LinkedList<SelectInfo> getItems() {
        return items;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getBxxm() {
        return bxxm;
    }

    public void setBxxm(String bxxm) {
        this.bxxm = bxxm;
    }
}
