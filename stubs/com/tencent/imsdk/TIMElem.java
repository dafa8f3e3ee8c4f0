package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK (its AAR holds only native code): one part of a message. */
public abstract class TIMElem {
}
