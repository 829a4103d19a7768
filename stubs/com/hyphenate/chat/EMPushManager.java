package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK's push manager (com.hyphenate.chat; the served SDK needs
 * native code and its own server): keeps the nickname that offline pushes would show.
 */
public class EMPushManager {

    private String pushNickname;

    EMPushManager() {
    }

    public boolean updatePushNickname(String nickname) {
        pushNickname = nickname;
        return true;
    }
}
