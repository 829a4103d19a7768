package com.hyphenate.easeui.domain;

/**
 * Stand-in for EaseUI's EaseUser (com.hyphenate.easeui, not served; this app's build of it also
 * carried a stick flag): a chat contact's name, nickname, avatar and whether its conversation is
 * kept on top.
 */
public class EaseUser {

    private final String username;
    private String nickname;
    private String avatar;
    private boolean stick;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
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

    public boolean isStick() {
        return stick;
    }

    public void setStick(boolean stick) {
        this.stick = stick;
    }
}
