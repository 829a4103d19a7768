/*
 * A mutable holder of string fields such as tjid, fzxId, tcid and zhjg, plus a LinkedList of
 * ChangceBackInfo entries. Each getter returns its field as stored, except getZxzk, which supplies
 * a default.
 */
package com.calrira.base.app.zkgj.bean;

import java.util.LinkedList;

public class ChangceInfo {


    private String tjid;
    private String fzxId;
    private String zhjg;
    private String zxzk;
    private String tcid;
    private String sfts;
    /**
     * Null until setItems is called; nothing in this class creates the list.
     */
    private LinkedList<ChangceBackInfo> items;
    private String tongLimit;
    private String type;

    public String getTcid() {
        return tcid;
    }

    public void setTcid(String tcid) {
        this.tcid = tcid;
    }

    public String getSfts() {
        return sfts;
    }

    public void setSfts(String sfts) {
        this.sfts = sfts;
    }

    public LinkedList<ChangceBackInfo> getItems() {
        return items;
    }

    public void setItems(LinkedList<ChangceBackInfo> items) {
        this.items = items;
    }

    public String getZxzk() {
        // Only null triggers the default; an empty string is returned unchanged. This differs from
        // getAllPrice in ChangceBackInfo, which also replaces empty values. The default "1" is
        // stored in the field, so later reads return it too.
        if (zxzk == null)
            zxzk = "1";
        return zxzk;
    }

    public void setZxzk(String zxzk) {
        this.zxzk = zxzk;
    }

    public String getTongLimit() {
        return tongLimit;
    }

    public void setTongLimit(String tongLimit) {
        this.tongLimit = tongLimit;
    }

    public String getZhjg() {
        return zhjg;
    }

    public void setZhjg(String zhjg) {
        this.zhjg = zhjg;
    }

    public String getTjid() {
        return tjid;
    }

    public void setTjid(String tjid) {
        this.tjid = tjid;
    }

    public String getFzxId() {
        return fzxId;
    }

    public void setFzxId(String fzxId) {
        this.fzxId = fzxId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
