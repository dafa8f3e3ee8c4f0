package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK (its AAR holds only native code): a text message part. */
public class TIMTextElem extends TIMElem {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
