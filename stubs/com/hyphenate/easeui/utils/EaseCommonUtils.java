package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMConversation;

/**
 * Stand-in for EaseUI's EaseCommonUtils (com.hyphenate.easeui, not served): maps EaseUI's chat
 * type numbers to conversation types; the in-process chat service has one-to-one chats only, so
 * every number maps to Chat.
 */
public class EaseCommonUtils {

    public static EMConversation.EMConversationType getConversationType(int chatType) {
        return EMConversation.EMConversationType.Chat;
    }
}
