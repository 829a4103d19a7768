package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK's group manager (com.hyphenate.chat; the served SDK needs
 * native code and its own server). The in-process service has no groups, so there is nothing to
 * load.
 */
public class EMGroupManager {

    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
