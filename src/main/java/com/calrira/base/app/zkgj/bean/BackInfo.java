/*
 * A mutable data holder. It has strings for a total price, a count, a print name, bxxm and a
 * selected count, plus a LinkedList of SelectInfo items and a click flag. All accessors are plain
 * except getAllPrice, which fills in a default.
 */
package com.calrira.base.app.zkgj.bean;

import android.text.TextUtils;

import java.util.LinkedList;

public class BackInfo {

    private String allPrice;
    private String num;
    private String printName;
    private String bxxm;
    private String isSelectNum;
    /**
     * Stored and returned by reference, so changes made through getItems change this object.
     */
    private LinkedList<SelectInfo> items;
    private boolean isClick;

    public String getIsSelectNum() {
        return isSelectNum;
    }

    public void setIsSelectNum(String isSelectNum) {
        this.isSelectNum = isSelectNum;
    }

    public String getAllPrice() {
        // Null and empty are both treated as missing. The field itself is overwritten with "0", so
        // the getter always returns a non-empty string.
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
