package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK (its AAR holds only native code): a message part of app-defined bytes. */
public class TIMCustomElem extends TIMElem {

    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
