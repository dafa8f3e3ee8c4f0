/*
 * Holds a list of goods types, each an id, a name and a sequence, all as text. No setters exist,
 * so only reflection, such as a JSON parser, fills the fields.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * Reply of getGoodsTypes: the shop's own goods types (商品分类).
 */
public class ClassifyBean extends BaseBean {

    /**
     * Stays null if nothing sets it, so callers check before iterating.
     */
    private List<GoodsTypesBean> goodsTypes;

    public List<GoodsTypesBean> getGoodsTypes() {
        return goodsTypes;
    }

    public static class GoodsTypesBean {
        private String goodsTypeId;
        private String goodsTypeName;
        /**
         * Kept as a String, so numeric ordering needs parsing first.
         */
        private String goodsTypeSeq;

        public String getGoodsTypeId() {
            return goodsTypeId;
        }

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public String getGoodsTypeSeq() {
            return goodsTypeSeq;
        }
    }
}
