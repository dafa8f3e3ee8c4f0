package com.lt.zhongshangliancai.utils;

import android.util.Base64;

import java.nio.charset.Charset;

public class Base64Util {

    /** Base64 of the UTF-8 bytes of data (no line breaks); null stays null. */
    public static String encodeData(String data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
