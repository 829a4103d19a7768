/*
 * Carries the signed-in user's profile as twenty text fields, one per USER_BEAN column.
 * UserBeanDao reads the getters in declaration order when saving and calls the setters when
 * loading a row. The field set therefore has to stay in step with its Properties, createTable,
 * values and readEntity, because a field added here alone is never saved.
 */
package com.calrira.base.app.zkgj.bean;

/**
 * 登录用户的信息：接口 login、regist、getPersonInfo 返回的字段，由 UserBeanDao 存入 USER_BEAN 表。
 */
public class UserBean {

    /**
     * Primary key of USER_BEAN and NOT NULL there, so it must be set before the bean is inserted;
     * two saves with the same userId address the same row.
     */
    private String userId;
    private String tel;
    private String name;
    /**
     * Text, not an enum, so any value that arrives is kept.
     */
    private String sex;
    private String picture;
    private String cid;
    private String cname;
    private String homeTel;
    private String daId;
    private String areaId;
    private String password;
    private String idNo;
    private String provinceId;
    private String cityId;
    private String pname;
    private String aname;
    private String add;
    /**
     * Kept as text with no format check; whatever string arrives is stored as it is.
     */
    private String birthday;
    private String idMarriage;
    private String fzx;

    public String getUserId() {
        return userId;
    }

    /**
     * Changing the key on a loaded bean makes later writes address a different row rather than the
     * one the bean came from.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getHomeTel() {
        return homeTel;
    }

    public void setHomeTel(String homeTel) {
        this.homeTel = homeTel;
    }

    public String getDaId() {
        return daId;
    }

    public void setDaId(String daId) {
        this.daId = daId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIdMarriage() {
        return idMarriage;
    }

    public void setIdMarriage(String idMarriage) {
        this.idMarriage = idMarriage;
    }

    public String getFzx() {
        return fzx;
    }

    /**
     * fzx is the last property, ordinal 19 in UserBeanDao.
     */
    public void setFzx(String fzx) {
        this.fzx = fzx;
    }
}
