package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK (its AAR holds only native code): a conversation whose messages
 * are kept in memory for the life of the process. Nothing is sent to Tencent.
 */
public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Keeps the message in this conversation (a message already kept is not added twice). */
    public synchronized void sendMessage(TIMMessage msg) {
        if (messages.contains(msg)) {
            return;
        }
        msg.conversation = this;
        msg.timestamp = System.currentTimeMillis() / 1000;
        messages.add(msg);
    }

    /** The kept messages, oldest first. */
    public synchronized List<TIMMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    synchronized boolean remove(TIMMessage msg) {
        return messages.remove(msg);
    }
}
