/*
 * A mutable holder of eight string fields, each with a plain getter and setter. There are no
 * defaults, checks or conversions, so every field reads null until it is set. Values such as zhjg
 * and datetiem stay as text; code that needs numbers or times must parse them itself.
 */
package com.calrira.base.app.zkgj.bean;

public class CheckInfo {


    private String authcode;
    private String tjtcmc;
    private String preNo;
    private String fzx;
    private String id;
    private String zhjg;
    /**
     * Stored as a string with no parsing or format check; the accessors are getDatetiem and
     * setDatetiem.
     */
    private String datetiem;
    private String barcode;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public String getPreNo() {
        return preNo;
    }

    public void setPreNo(String preNo) {
        this.preNo = preNo;
    }

    public String getTjtcmc() {
        return tjtcmc;
    }

    public void setTjtcmc(String tjtcmc) {
        this.tjtcmc = tjtcmc;
    }

    public String getFzx() {
        return fzx;
    }

    public void setFzx(String fzx) {
        this.fzx = fzx;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZhjg() {
        return zhjg;
    }

    public void setZhjg(String zhjg) {
        this.zhjg = zhjg;
    }

    public String getDatetiem() {
        return datetiem;
    }

    public void setDatetiem(String datetiem) {
        this.datetiem = datetiem;
    }
}
