package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tencent IM SDK (its AAR holds only native code): a message, kept in memory only. */
public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    /** The conversation keeping this message, set when it is sent. */
    TIMConversation conversation;
    /** Seconds, set when the message is sent. */
    long timestamp;

    public void addElement(TIMElem elem) {
        elements.add(elem);
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public int getElementCount() {
        return elements.size();
    }

    public long timestamp() {
        return timestamp;
    }

    /** Deletes the message from the conversation that keeps it; false if none does. */
    public boolean remove() {
        return conversation != null && conversation.remove(this);
    }
}
