/*
 * Plain holder of one contact's fields with getters and setters. The full constructor fills all
 * five at once, and the empty one lets a bean be created first and filled through setters.
 */
package com.calrira.base.app.zkgj.bean;

/**
 * 聊天联系人（昵称、头像、是否置顶），由 ContactBeanDao 存入 CONTACT_BEAN 表。
 */
public class ContactBean {

    private String userId;
    private String nickname;
    private String avatar;
    /**
     * Boxed so a missing value stays null; unboxing it into an int without a check throws.
     */
    private Integer type;
    /**
     * Boxed Boolean: null is distinct from false, so test it with Boolean.TRUE.equals rather than
     * unboxing it.
     */
    private Boolean isStick;

    public ContactBean(String userId, String nickname, String avatar, Integer type, Boolean isStick) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.type = type;
        this.isStick = isStick;
    }

    public ContactBean() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Boolean getIsStick() {
        return isStick;
    }

    public void setIsStick(Boolean isStick) {
        this.isStick = isStick;
    }
}
