package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate chat SDK's chat manager (com.hyphenate.chat; the served SDK needs
 * native code and its own server): keeps each user's conversations and carries a sent message into
 * the receiver's conversation. The message listeners hear, on the main thread, of messages that
 * reach the signed-in user: at once, or when the receiver next signs in.
 */
public class EMChatManager {

    /** Conversations by owner, then by peer. */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    /** Messages not yet handed to the listeners, by receiver. */
    private final Map<String, List<EMMessage>> pending = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    private Map<String, EMConversation> of(String user) {
        Map<String, EMConversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(user, map);
        }
        return map;
    }

    private EMConversation conversation(String owner, String peer, boolean createIfNotExists) {
        Map<String, EMConversation> map = of(owner);
        EMConversation conversation = map.get(peer);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(peer);
            map.put(peer, conversation);
        }
        return conversation;
    }

    /** The signed-in user's conversation with username; only one-to-one chats exist here. */
    public EMConversation getConversation(String username, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        return conversation(EMClient.getInstance().getCurrentUser(), username, createIfNotExists);
    }

    /** The signed-in user's conversations by peer. */
    public Map<String, EMConversation> getAllConversations() {
        return of(EMClient.getInstance().getCurrentUser());
    }

    /**
     * deleteMessages is ignored: the conversation leaves memory either way, while the SDK keeps
     * the stored messages when it is false.
     */
    public boolean deleteConversation(String username, boolean deleteMessages) {
        return of(EMClient.getInstance().getCurrentUser()).remove(username) != null;
    }

    /** Conversations are kept in memory for the life of the process, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public void sendMessage(EMMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        conversation(from, to, true).add(message);
        EMMessage received = message.receivedCopy();
        conversation(to, from, true).add(received);
        List<EMMessage> list = pending.get(to);
        if (list == null) {
            list = new ArrayList<>();
            pending.put(to, list);
        }
        list.add(received);
        if (to.equals(EMClient.getInstance().getCurrentUser())) {
            deliverPending(to);
        }
    }

    /** Hands the messages waiting for user to the listeners. */
    void deliverPending(String user) {
        final List<EMMessage> list = pending.remove(user);
        if (list == null) {
            return;
        }
        EMClient.MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : listeners) {
                    listener.onMessageReceived(list);
                }
            }
        });
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
