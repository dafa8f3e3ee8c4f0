/*
 * Gives the list of shop types from shopTypeList. Each entry is a shopTypeId and shopTypeName
 * pair, and the getter returns the stored list or null.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 店铺类型列表 (cmd shopTypeList)。
 */
public class ShopTypeBean extends BaseBean {

    private List<ShopTypeListBean> shopTypeList;

    public List<ShopTypeListBean> getShopTypeList() {
        return shopTypeList;
    }

    public static class ShopTypeListBean {

        private String shopTypeId;
        private String shopTypeName;

        public String getShopTypeId() {
            return shopTypeId;
        }

        public String getShopTypeName() {
            return shopTypeName;
        }
    }
}
