package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Hyphenate chat SDK's EMMessage (com.hyphenate.chat; the served SDK needs
 * native code and its own server): a one-to-one text message with string attributes. The sender
 * and the receiver each keep their own copy, with its own read mark.
 */
public class EMMessage {

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis() * 1000);

    private final String msgId;
    private final String from;
    private final String to;
    private final long msgTime;
    private final EMTextMessageBody body;
    private final Map<String, String> attributes;
    boolean unread;

    private EMMessage(String msgId, String from, String to, long msgTime, EMTextMessageBody body,
                      Map<String, String> attributes) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
        this.body = body;
        this.attributes = attributes;
    }

    /** A text message from the signed-in user to toChatUsername. */
    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        return new EMMessage(String.valueOf(ids.incrementAndGet()), EMClient.getInstance().getCurrentUser(),
                toChatUsername, System.currentTimeMillis(), new EMTextMessageBody(content),
                new HashMap<String, String>());
    }

    /** The receiver's copy: same id, time, text and attributes, not yet read. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(msgId, from, to, msgTime, body, new HashMap<>(attributes));
        copy.unread = true;
        return copy;
    }

    public void setAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getStringAttribute(String attribute, String defaultValue) {
        String value = attributes.get(attribute);
        return value != null ? value : defaultValue;
    }

    /**
     * Always Chat in this stub; the SDK gives the message's own chat type.
     */
    public ChatType getChatType() {
        return ChatType.Chat;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /** The other side of the chat, seen from the signed-in user. */
    public String getUserName() {
        return from != null && from.equals(EMClient.getInstance().getCurrentUser()) ? to : from;
    }

    public EMTextMessageBody getBody() {
        return body;
    }
}
