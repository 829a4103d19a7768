/*
 * Carries four two-level string lists, area, type, sort and other, each with a getter and setter
 * that pass the list reference through unchanged.
 */
package com.calrira.base.app.zkgj.bean;

import java.util.List;

public class OrganizationSelectBean {

    /**
     * Each outer entry is itself a list of strings; every field stays null until its setter is
     * called.
     */
    private List<List<String>> area;
    private List<List<String>> type;
    private List<List<String>> sort;
    private List<List<String>> other;

    public List<List<String>> getArea() {
        return area;
    }

    public void setArea(List<List<String>> area) {
        this.area = area;
    }

    public List<List<String>> getOther() {
        return other;
    }

    public void setOther(List<List<String>> other) {
        this.other = other;
    }

    public List<List<String>> getSort() {
        return sort;
    }

    public void setSort(List<List<String>> sort) {
        this.sort = sort;
    }

    public List<List<String>> getType() {
        return type;
    }

    public void setType(List<List<String>> type) {
        this.type = type;
    }
   
}
