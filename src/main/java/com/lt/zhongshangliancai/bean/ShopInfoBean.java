/*
 * Holds the getShopInfo response in two parts: ShopBean with the shop's profile, contact, licence
 * and status fields, and StataBean with order counts. Both types have only getters, so screens
 * read them as returned. Every count in StataBean is a string, so a screen can show it directly
 * but must parse it before doing any maths.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 店铺信息 (cmd getShopInfo)：店铺资料和订单数量统计。
 */
public class ShopInfoBean extends BaseBean {

    private ShopBean shopBean;
    private StataBean stataBean;

    public ShopBean getShopBean() {
        return shopBean;
    }

    public StataBean getStataBean() {
        return stataBean;
    }

    public static class ShopBean {

        private String shopName;
        private String shopPhone;
        private String telephone;
        private String detailAddr;
        private String shopTypeName;
        private String creditcode;
        private String shopdesc;
        private String busiRemark;
        private String smallLogoUrl;
        /**
         * shopState and shopCheckState are ints, so a missing value reads as 0 and cannot be told
         * apart from a real 0.
         */
        private int shopState;
        private int shopCheckState;
        /**
         * License entries are plain strings, and the list is null if the field was never filled.
         */
        private List<String> licenses;

        public String getShopName() {
            return shopName;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getDetailAddr() {
            return detailAddr;
        }

        public String getShopTypeName() {
            return shopTypeName;
        }

        public String getCreditcode() {
            return creditcode;
        }

        public String getShopdesc() {
            return shopdesc;
        }

        public String getBusiRemark() {
            return busiRemark;
        }

        public String getSmallLogoUrl() {
            return smallLogoUrl;
        }

        public int getShopState() {
            return shopState;
        }

        public int getShopCheckState() {
            return shopCheckState;
        }

        public List<String> getLicenses() {
            return licenses;
        }
    }

    /**
     * Fourteen count fields, each a string whose meaning is carried only by its key. Use the names
     * as they stand.
     */
    public static class StataBean {

        /**
         * Five numbered wsc counts. The wscNum1 and wscNum2 fields below are separate fields with
         * a different key order.
         */
        private String wsc1Num;
        private String wsc2Num;
        private String wsc3Num;
        private String wsc4Num;
        private String wsc5Num;
        private String cstrNum;
        /**
         * These differ from wsc1Num and wsc2Num only in where the digit sits, so pick the getter
         * carefully.
         */
        private String wscNum1;
        private String wscNum2;
        private String codNum;
        private String asNum;
        /**
         * Four numbered ms counts, read as text like the others. A null means the field was
         * absent.
         */
        private String ms1Num;
        private String ms2Num;
        private String ms3Num;
        private String ms4Num;

        public String getWsc1Num() {
            return wsc1Num;
        }

        public String getWsc2Num() {
            return wsc2Num;
        }

        public String getWsc3Num() {
            return wsc3Num;
        }

        public String getWsc4Num() {
            return wsc4Num;
        }

        public String getWsc5Num() {
            return wsc5Num;
        }

        public String getCstrNum() {
            return cstrNum;
        }

        public String getWscNum1() {
            return wscNum1;
        }

        public String getWscNum2() {
            return wscNum2;
        }

        public String getCodNum() {
            return codNum;
        }

        public String getAsNum() {
            return asNum;
        }

        public String getMs1Num() {
            return ms1Num;
        }

        public String getMs2Num() {
            return ms2Num;
        }

        public String getMs3Num() {
            return ms3Num;
        }

        public String getMs4Num() {
            return ms4Num;
        }
    }
}
