package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK's push manager (com.hyphenate.chat; the served SDK needs
 * native code and its own server). The in-process service sends no offline pushes, so the
 * nickname they would show is taken and not used.
 */
public class EMPushManager {

    EMPushManager() {
    }

    /**
     * Always reports success here; the SDK sends the nickname to its server.
     */
    public boolean updatePushNickname(String nickname) {
        return true;
    }
}
