/*
 * Holds a static table from uppercase bank codes to the bank names shown to the user. initBanck
 * must run before the map is read, otherwise every lookup sees an empty map.
 */
package com.lt.zhongshangliancai.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Bank codes of the card-bin lookup mapped to the bank names shown to the user.
 */
public class BankUtils {

    /**
     * The map is shared, mutable and not synchronized. A code with no entry gives null from get,
     * so callers need their own fallback name.
     */
    public static Map<String, String> bankData = new HashMap<>();

    /** Fills bankData once. */
    public static void initBanck() {
        // Any content at all counts as filled, so a second call does nothing and never duplicates
        // or overwrites entries.
        if (!bankData.isEmpty()) {
            return;
        }
        bankData.put("ICBC", "中国工商银行");
        bankData.put("ABC", "中国农业银行");
        bankData.put("BOC", "中国银行");
        bankData.put("CCB", "中国建设银行");
        bankData.put("COMM", "交通银行");
        bankData.put("PSBC", "中国邮政储蓄银行");
        bankData.put("CMB", "招商银行");
        bankData.put("CMBC", "中国民生银行");
        bankData.put("CITIC", "中信银行");
        bankData.put("CEB", "中国光大银行");
        bankData.put("HXBANK", "华夏银行");
        bankData.put("SPDB", "上海浦东发展银行");
        bankData.put("CIB", "兴业银行");
        bankData.put("GDB", "广发银行");
        bankData.put("SPABANK", "平安银行");
        bankData.put("EGBANK", "恒丰银行");
        bankData.put("CZBANK", "浙商银行");
        bankData.put("BOHAIB", "渤海银行");
        bankData.put("BJBANK", "北京银行");
        bankData.put("SHBANK", "上海银行");
        bankData.put("JSBANK", "江苏银行");
        bankData.put("NJCB", "南京银行");
        bankData.put("NBBANK", "宁波银行");
        bankData.put("HZCB", "杭州银行");
        bankData.put("TCCB", "天津银行");
        bankData.put("CQBANK", "重庆银行");
        bankData.put("CDCB", "成都银行");
        bankData.put("HKB", "汉口银行");
        bankData.put("GCB", "广州银行");
        bankData.put("DLB", "大连银行");
        bankData.put("BJRCB", "北京农村商业银行");
        bankData.put("SRCB", "上海农村商业银行");
        bankData.put("CRCBANK", "重庆农村商业银行");
        bankData.put("GRCB", "广州农村商业银行");
    }
}
